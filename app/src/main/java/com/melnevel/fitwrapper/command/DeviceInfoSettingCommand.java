package com.melnevel.fitwrapper.command;

import com.garmin.fit.BikeProfileMesg;
import com.garmin.fit.DeviceSettingsMesg;
import com.garmin.fit.File;
import com.garmin.fit.Gender;
import com.garmin.fit.UserProfileMesg;
import com.melnevel.fitwrapper.DeviceSettings;

/**
 * Writes the rider and bike settings to the device: a settings file holding the user profile,
 * the bike profile and the device's time zone, the same messages DeviceInfoParser reads back.
 */
public class DeviceInfoSettingCommand extends CommandBase {

    private final String mCommandFile;
    private final DeviceSettings mSettings;

    public DeviceInfoSettingCommand(String commandFile, DeviceSettings settings) {
        mCommandFile = commandFile;
        mSettings = settings;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.setDeviceInfo;
    }

    @Override
    public byte[] getCommandData() {
        UserProfileMesg user = new UserProfileMesg();
        user.setGender(mSettings.isGendar() ? Gender.MALE : Gender.FEMALE);
        user.setAge((short) mSettings.getAge());
        user.setHeight((float) mSettings.getHeight());
        user.setWeight((float) mSettings.getWeight());

        BikeProfileMesg bike = new BikeProfileMesg();
        bike.setCustomWheelsize((float) mSettings.getWheelSize());
        bike.setBikeWeight((float) mSettings.getBikeWeight());

        DeviceSettingsMesg device = new DeviceSettingsMesg();
        device.setTimeZoneOffset(0, mSettings.getTimezone() / 3600f);
        return write(mCommandFile, File.SETTINGS, user, bike, device);
    }
}
