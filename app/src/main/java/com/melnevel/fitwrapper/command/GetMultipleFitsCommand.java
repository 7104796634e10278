package com.melnevel.fitwrapper.command;

import com.garmin.fit.EventType;
import com.garmin.fit.File;

import java.util.List;

/**
 * Asks for the activity files with the given local times: an activity file with a begin marker
 * per wanted activity.
 */
public class GetMultipleFitsCommand extends CommandBase {

    private final String mCommandFile;
    private final List<Long> mLocalTimes;

    public GetMultipleFitsCommand(String commandFile, List<Long> localTimes) {
        mCommandFile = commandFile;
        mLocalTimes = localTimes;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.getMultiActivities;
    }

    @Override
    public byte[] getCommandData() {
        return write(mCommandFile, File.ACTIVITY, markers(mLocalTimes, EventType.BEGIN_DEPRECIATED));
    }
}
