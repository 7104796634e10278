/*
 * Holds one logging switch, logEnable, which starts false and changes only through its setter.
 */
package com.melnevel.ble;

public class SuperIgsBizSettings {
    private boolean logEnable = false;

    public boolean isLogEnable() {
        return logEnable;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }
}
