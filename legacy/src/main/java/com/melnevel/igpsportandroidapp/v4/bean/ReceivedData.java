/*
 * Wraps a byte array received from the host; the array reference is stored and returned without
 * copying.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 从主机收到的数据
 */
public class ReceivedData {
    private byte[] data;

    public ReceivedData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
