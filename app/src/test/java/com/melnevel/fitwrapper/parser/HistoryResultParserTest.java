/*
 * Builds a small FIT file in memory with the Garmin SDK's encoder and checks that
 * HistoryResultParser turns each MARKER event into one HistoryActivity, taking the event's
 * timestamp as the local time and its data as a size in KB.
 */
package com.melnevel.fitwrapper.parser;

import static org.junit.Assert.assertEquals;

import com.garmin.fit.BufferEncoder;
import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.melnevel.fitwrapper.HistoryActivity;

import org.junit.Test;

import java.util.List;

public class HistoryResultParserTest {

    /**
     * Every event made here is a USER_MARKER; only the timestamp, event type and data vary between
     * calls.
     */
    private static EventMesg event(long timestamp, EventType type, Long data) {
        EventMesg mesg = new EventMesg();
        mesg.setTimestamp(new DateTime(timestamp));
        mesg.setEvent(Event.USER_MARKER);
        mesg.setEventType(type);
        mesg.setData(data);
        return mesg;
    }

    @Test
    public void readsOneActivityPerMarkerWithItsSizeInKb() {
        BufferEncoder encoder = new BufferEncoder(Fit.ProtocolVersion.V1_0);
        FileIdMesg fileId = new FileIdMesg();
        fileId.setType(com.garmin.fit.File.ACTIVITY_SUMMARY);
        encoder.write(fileId);
        // This BEGIN event, with no data, yields no activity, which is why two activities are
        // expected rather than three.
        encoder.write(event(0, EventType.BEGIN_DEPRECIATED, null));
        encoder.write(event(1577836800L, EventType.MARKER, 51200L));
        encoder.write(event(1577923200L, EventType.MARKER, 1536L));

        List<HistoryActivity> list = new HistoryResultParser().parse(encoder.close());

        assertEquals(2, list.size());
        assertEquals(1577836800L, list.get(0).getLocalTime());
        // 51200 / 1024 = 50.0 and, below, 1536 / 1024 = 1.5, so the data value is read as a byte
        // count; the delta of 0 demands exact results.
        assertEquals(50.0, list.get(0).getSize(), 0);
        assertEquals(1577923200L, list.get(1).getLocalTime());
        assertEquals(1.5, list.get(1).getSize(), 0);
    }
}
