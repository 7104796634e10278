/*
 * Wraps one byte array, which is stored and returned by reference, not copied.
 */
package com.melnevel.globalapp.bean.v3;

public class ReceivedData {

    private byte[] data;

    public ReceivedData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
