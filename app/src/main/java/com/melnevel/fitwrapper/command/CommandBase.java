package com.melnevel.fitwrapper.command;

import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.Mesg;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A command is a small FIT file written to a path and sent to the device as its bytes: a FileId
 * naming the file type it is about, then the messages that say what to do with it.
 */
public abstract class CommandBase {

    public abstract CommandType getCommandType();

    /**
     * The command file's bytes, or null when it could not be written.
     */
    public abstract byte[] getCommandData();

    static EventMesg marker(long timestamp, EventType eventType) {
        EventMesg eventMesg = new EventMesg();
        eventMesg.setTimestamp(new DateTime(timestamp));
        eventMesg.setEvent(Event.USER_MARKER);
        eventMesg.setEventType(eventType);
        return eventMesg;
    }

    /**
     * One marker event per activity, its timestamp holding the activity's local time.
     */
    static Mesg[] markers(List<Long> localTimes, EventType eventType) {
        Mesg[] mesgs = new Mesg[localTimes.size()];
        for (int i = 0; i < mesgs.length; i++) {
            mesgs[i] = marker(localTimes.get(i), eventType);
        }
        return mesgs;
    }

    static byte[] write(String path, com.garmin.fit.File fileType, Mesg... mesgs) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileEncoder encode = new FileEncoder(file, Fit.ProtocolVersion.V1_0);
            FileIdMesg fileIdMesg = new FileIdMesg();
            fileIdMesg.setTimeCreated(new DateTime(0));
            fileIdMesg.setType(fileType);
            encode.write(fileIdMesg);
            for (Mesg mesg : mesgs) {
                encode.write(mesg);
            }
            encode.close();
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
