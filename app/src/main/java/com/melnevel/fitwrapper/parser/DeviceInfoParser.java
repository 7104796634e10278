/*
 * Turns raw FIT bytes into a DeviceSettings by decoding them twice. The first pass is an integrity
 * check; the second is a full read whose listener hands each message to read. read copies the
 * fields it knows into one shared settings object. Fields absent from the file keep their zero or
 * false defaults, and a later message of the same kind overwrites earlier values.
 */
package com.melnevel.fitwrapper.parser;

import com.garmin.fit.BikeProfileMesg;
import com.garmin.fit.Decode;
import com.garmin.fit.DeviceInfoMesg;
import com.garmin.fit.DeviceSettingsMesg;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Gender;
import com.garmin.fit.Mesg;
import com.garmin.fit.MesgListener;
import com.garmin.fit.MesgNum;
import com.garmin.fit.UserProfileMesg;
import com.melnevel.fitwrapper.DeviceSettings;

import java.io.ByteArrayInputStream;

/**
 * Reads the device's settings file (the answer to GetDeviceInfoCommand and
 * DeviceInfoSettingCommand): serial number from the file id, software version from the device
 * info, rider from the user profile, bike from the bike profile, time zone from the device
 * settings.
 */
public class DeviceInfoParser {

    /**
     * The settings, or null when the bytes are not a whole, valid FIT file.
     */
    public DeviceSettings parse(byte[] fitBytes) {
        final DeviceSettings settings = new DeviceSettings();
        Decode decode = new Decode();
        try {
            // The whole check runs before any field is copied, so a damaged file yields null
            // rather than partial settings.
            if (!decode.checkFileIntegrity(new ByteArrayInputStream(fitBytes))) return null;
            // A new Decode and a new stream start the second pass from the first byte.
            decode = new Decode();
            decode.read(new ByteArrayInputStream(fitBytes), new MesgListener() {
                @Override
                public void onMesg(Mesg mesg) {
                    read(settings, mesg);
                }
            });
        } catch (RuntimeException e) {
            // A runtime failure during either pass discards the partly filled settings.
            return null;
        }
        return settings;
    }

    private static void read(DeviceSettings settings, Mesg mesg) {
        // Message kinds other than these five are ignored.
        switch (mesg.getNum()) {
            case MesgNum.FILE_ID: {
                Long serial = new FileIdMesg(mesg).getSerialNumber();
                if (serial != null) settings.setSerialNumber(serial);
                break;
            }
            case MesgNum.DEVICE_INFO: {
                Float version = new DeviceInfoMesg(mesg).getSoftwareVersion();
                if (version != null) settings.setSoftwareVersion(version);
                break;
            }
            case MesgNum.USER_PROFILE: {
                UserProfileMesg user = new UserProfileMesg(mesg);
                // Any gender other than MALE, including FEMALE, sets false.
                if (user.getGender() != null) settings.setGendar(user.getGender() == Gender.MALE);
                if (user.getAge() != null) settings.setAge(user.getAge());
                if (user.getHeight() != null) settings.setHeight(user.getHeight());
                if (user.getWeight() != null) settings.setWeight(user.getWeight());
                break;
            }
            case MesgNum.BIKE_PROFILE: {
                BikeProfileMesg bike = new BikeProfileMesg(mesg);
                if (bike.getCustomWheelsize() != null) settings.setWheelSize(bike.getCustomWheelsize());
                if (bike.getBikeWeight() != null) settings.setBikeWeight(bike.getBikeWeight());
                break;
            }
            case MesgNum.DEVICE_SETTINGS: {
                Float hours = new DeviceSettingsMesg(mesg).getTimeZoneOffset(0);
                // Offset index 0 holds hours; 5.5 becomes Math.round(19800.0f) = 19800 seconds.
                if (hours != null) settings.setTimezone(Math.round(hours * 3600));
                break;
            }
        }
    }
}
