/*
 * A mutable holder for seven settings, each stored as an int with a getter and a setter. The
 * setters accept any int without a range check, so whatever encoding callers use passes through
 * unchanged. toString lists all seven fields in declaration order.
 */
package com.melnevel.globalapp.igs620.bean;

public class PersonalitySetting {
    /**
     * All fields start at 0 until a setter runs or they are filled by means outside the class.
     */
    private int MapOrientation;
    private int IntelligentNotice;
    private int RealtimeTracking;
    private int EmailShare;
    private int FriendShare;
    private int WifiUpload;
    private int Wifi;

    public int getMapOrientation() {
        return MapOrientation;
    }

    public int getIntelligentNotice() {
        return IntelligentNotice;
    }

    public int getRealtimeTracking() {
        return RealtimeTracking;
    }

    public int getEmailShare() {
        return EmailShare;
    }

    public int getFriendShare() {
        return FriendShare;
    }

    public int getWifiUpload() {
        return WifiUpload;
    }

    public int getWifi() {
        return Wifi;
    }

    /**
     * Each setter assigns its field directly. Nothing is notified or checked, and callers see the
     * change only on their next getter call.
     */
    public void setMapOrientation(int mapOrientation) {
        MapOrientation = mapOrientation;
    }

    public void setIntelligentNotice(int intelligentNotice) {
        IntelligentNotice = intelligentNotice;
    }

    public void setRealtimeTracking(int realtimeTracking) {
        RealtimeTracking = realtimeTracking;
    }

    public void setEmailShare(int emailShare) {
        EmailShare = emailShare;
    }

    public void setFriendShare(int friendShare) {
        FriendShare = friendShare;
    }

    public void setWifiUpload(int wifiUpload) {
        WifiUpload = wifiUpload;
    }

    public void setWifi(int wifi) {
        Wifi = wifi;
    }

    @Override
    public String toString() {
        return "PersonalitySetting{" +
                "MapOrientation=" + MapOrientation +
                ", IntelligentNotice=" + IntelligentNotice +
                ", RealtimeTracking=" + RealtimeTracking +
                ", EmailShare=" + EmailShare +
                ", FriendShare=" + FriendShare +
                ", WifiUpload=" + WifiUpload +
                ", Wifi=" + Wifi +
                '}';
    }
}
