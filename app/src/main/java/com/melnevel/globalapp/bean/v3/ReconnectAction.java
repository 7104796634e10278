/*
 * Public mutable fields for a CommandType and two long values, id and bytes.
 */
package com.melnevel.globalapp.bean.v3;

import com.melnevel.fitwrapper.command.CommandType;

public class ReconnectAction {
    public CommandType commandType;
    public long id;
    public long bytes;
}
