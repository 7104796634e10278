/*
 * Tags each command; the shown command classes report theirs through getCommandType.
 */
package com.melnevel.fitwrapper.command;

public enum CommandType {
    getDeviceInfo,
    setDeviceInfo,
    getHistoryList,
    getMultiActivities,
    delteMultiActivities
}
