/*
 * Plain holder of an id, a bytes count and a command type.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import com.melnevel.fitwrapper.command.CommandType;

/**
 * 重连动作基本信息
 */

public class ReconnectAction {
    public long id;
    public long bytes;

    public CommandType commandType;
}
