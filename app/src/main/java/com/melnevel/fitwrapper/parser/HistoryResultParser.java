package com.melnevel.fitwrapper.parser;

import com.garmin.fit.Decode;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventMesgListener;
import com.garmin.fit.EventType;
import com.garmin.fit.MesgBroadcaster;
import com.melnevel.fitwrapper.HistoryActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's answer to GetHistoriesListCommand: a marker event per stored activity, its
 * timestamp the activity's local time and its data the file size in bytes.
 */
public class HistoryResultParser {

    /**
     * The activities found; an unreadable answer gives those read before the fault.
     */
    public List<HistoryActivity> parse(byte[] fitBytes) {
        final List<HistoryActivity> activities = new ArrayList<>();
        Decode decode = new Decode();
        MesgBroadcaster broadcaster = new MesgBroadcaster(decode);
        broadcaster.addListener(new EventMesgListener() {
            @Override
            public void onMesg(EventMesg mesg) {
                if (mesg.getEvent() != Event.USER_MARKER || mesg.getEventType() != EventType.MARKER
                        || mesg.getTimestamp() == null) return;
                Long bytes = mesg.getData();
                activities.add(new HistoryActivity(mesg.getTimestamp().getTimestamp(),
                        bytes == null ? 0 : bytes / 1024.0));
            }
        });
        try {
            decode.read(new ByteArrayInputStream(fitBytes), broadcaster, broadcaster);
        } catch (RuntimeException e) {
            // keeps what was read
        }
        return activities;
    }
}
