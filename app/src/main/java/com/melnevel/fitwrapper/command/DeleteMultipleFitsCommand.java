package com.melnevel.fitwrapper.command;

import com.garmin.fit.EventType;
import com.garmin.fit.File;

import java.util.List;

/**
 * Deletes the activity files with the given local times: an activity file with a stop-disable
 * marker per activity to remove.
 */
public class DeleteMultipleFitsCommand extends CommandBase {

    private final String mCommandFile;
    private final List<Long> mLocalTimes;

    public DeleteMultipleFitsCommand(String commandFile, List<Long> localTimes) {
        mCommandFile = commandFile;
        mLocalTimes = localTimes;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.delteMultiActivities;
    }

    @Override
    public byte[] getCommandData() {
        return write(mCommandFile, File.ACTIVITY, markers(mLocalTimes, EventType.STOP_DISABLE));
    }
}
