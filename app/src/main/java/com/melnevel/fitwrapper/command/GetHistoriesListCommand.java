package com.melnevel.fitwrapper.command;

import com.garmin.fit.EventType;
import com.garmin.fit.File;

/**
 * Asks for the list of activities stored on the device: an activity-summary file with one begin
 * marker, as GetDeviceInfoCommand asks for the settings file.
 */
public class GetHistoriesListCommand extends CommandBase {

    private final String mCommandFile;

    public GetHistoriesListCommand(String commandFile) {
        mCommandFile = commandFile;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.getHistoryList;
    }

    @Override
    public byte[] getCommandData() {
        return write(mCommandFile, File.ACTIVITY_SUMMARY, marker(0, EventType.BEGIN_DEPRECIATED));
    }
}
