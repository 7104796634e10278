/*
 * Tests the FIT files that the device commands write. GetDeviceInfoCommand must produce a settings
 * request that the SDK decodes as a file id plus a user-marker event. Settings written by
 * DeviceInfoSettingCommand must come back out of DeviceInfoParser, and a damaged file must be
 * rejected.
 */
package com.melnevel.fitwrapper.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmin.fit.Decode;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.File;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Mesg;
import com.melnevel.fitwrapper.DeviceSettings;
import com.melnevel.fitwrapper.parser.DeviceInfoParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class GetDeviceInfoCommandTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fails the test unless the file's header and CRC check out, then decodes every message into a
     * list.
     */
    private static List<Mesg> read(byte[] data) {
        final List<Mesg> mesgs = new ArrayList<>();
        assertTrue(new Decode().checkFileIntegrity(new ByteArrayInputStream(data)));
        new Decode().read(new ByteArrayInputStream(data), mesgs::add);
        return mesgs;
    }

    @Test
    public void writesSettingsRequestTheSdkReadsBack() throws Exception {
        java.io.File file = folder.newFile("command_getDeviceInfo.fit");
        GetDeviceInfoCommand command = new GetDeviceInfoCommand(file.getAbsolutePath());

        byte[] data = command.getCommandData();

        assertEquals(CommandType.getDeviceInfo, command.getCommandType());
        // getCommandData returns exactly the bytes written to the given file path.
        assertArrayEquals(Files.readAllBytes(file.toPath()), data);
        List<Mesg> mesgs = read(data);
        assertEquals(2, mesgs.size());
        assertEquals(File.SETTINGS, new FileIdMesg(mesgs.get(0)).getType());
        EventMesg event = new EventMesg(mesgs.get(1));
        assertEquals(Event.USER_MARKER, event.getEvent());
        assertEquals(EventType.BEGIN_DEPRECIATED, event.getEventType());
    }

    @Test
    public void settingsWrittenToTheDeviceAreReadBackFromItsAnswer() throws Exception {
        DeviceSettings settings = new DeviceSettings();
        settings.setGendar(false);
        settings.setAge(41);
        settings.setHeight(1.72);
        settings.setWeight(63.5);
        settings.setWheelSize(2.096);
        settings.setBikeWeight(8.2);
        // Timezone offset in seconds, where -12600 is minus three and a half hours.
        settings.setTimezone(-12600);

        // The parser reads the bytes the settings command wrote, so each field must survive the
        // round trip within the tolerances below.
        byte[] answer = new DeviceInfoSettingCommand(folder.newFile().getAbsolutePath(), settings).getCommandData();
        DeviceSettings read = new DeviceInfoParser().parse(answer);

        assertEquals(false, read.isGendar());
        assertEquals(41, read.getAge());
        assertEquals(1.72, read.getHeight(), 0.01);
        assertEquals(63.5, read.getWeight(), 0.1);
        assertEquals(2.096, read.getWheelSize(), 0.001);
        assertEquals(8.2, read.getBikeWeight(), 0.1);
        assertEquals(-12600, read.getTimezone());

        // XOR with 0x5A changes the last byte, which is part of the FIT file's trailing CRC, so
        // parse returns null.
        answer[answer.length - 1] ^= 0x5A;
        assertNull(new DeviceInfoParser().parse(answer));
    }
}
