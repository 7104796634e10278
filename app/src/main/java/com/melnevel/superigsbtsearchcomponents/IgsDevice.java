package com.melnevel.superigsbtsearchcomponents;

/**
 * A device found by the scan: its advertised name, its Bluetooth address and the last RSSI seen.
 */
public class IgsDevice {
    private String name;
    private String address;
    private int rssi;

    public IgsDevice(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
