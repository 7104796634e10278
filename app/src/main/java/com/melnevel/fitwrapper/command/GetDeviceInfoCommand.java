/*
 * Builds a small FIT settings file on disk and returns its bytes as the payload for the
 * device-info command. getCommandData deletes any old file at the command path and writes a
 * file-id message and an event message with FileEncoder. After the encoder is closed it reads the
 * whole file back into a byte array. Any exception makes it print the stack trace and return null,
 * so callers must check for null.
 */
package com.melnevel.fitwrapper.command;

import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;

import java.io.File;
import java.io.FileInputStream;

public class GetDeviceInfoCommand extends CommandBase {

	/**
	 * Path of the scratch file that getCommandData rewrites on each call.
	 */
	private String mCommandFile = "";

	public GetDeviceInfoCommand(String commandFile) {
		mCommandFile = commandFile;
	}

	@Override
	public CommandType getCommandType() {
		return CommandType.getDeviceInfo;
	}

	/**
	 * 
	 * 根据mesg定义获取的mesg数据
	 */
	@Override
	public byte[] getCommandData() {
		try {
			File file = new File(mCommandFile);
			// Removing the old file first means the encoder starts from an empty file, so the
			// bytes returned hold only this encoding.
			if (file.exists()) {
				file.delete();
			}
			// Create the fit encoder.
			FileEncoder encode = new FileEncoder(file, Fit.ProtocolVersion.V1_0);
			// Write the header

			FileIdMesg fileIdMesg = new FileIdMesg();
			// Timestamp zero is written, so no wall-clock time goes into the payload.
			fileIdMesg.setTimeCreated(new DateTime(0));
			fileIdMesg.setType(com.garmin.fit.File.SETTINGS);
			encode.write(fileIdMesg);

			EventMesg eventMesg = new EventMesg();
			eventMesg.setTimestamp(new DateTime(0));
			eventMesg.setEvent(Event.USER_MARKER);
			eventMesg.setEventType(EventType.BEGIN_DEPRECIATED);
			encode.write(eventMesg);

			// Close the encoder (which completes the encode process and
			// writes to the file).
			encode.close();

			// The file is read back only after close, so the bytes include everything the encoder
			// wrote.
			FileInputStream inputStream = new FileInputStream(file);
			// The long length is cast to int, and the buffer is sized to the whole file.
			int length = (int) file.length();
			byte data[] = new byte[length];
			inputStream.read(data, 0, length);
			inputStream.close();

			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

}
