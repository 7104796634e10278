package com.melnevel.ble;

import com.melnevel.fit.LibFit;
import com.melnevel.globalapp.core.ble.LibfitSingleton;

/**
 * The decoder the device replies are fed to: the app's one LibFit, so a reset there resets this.
 */
public enum LibFitSingleton {
    INSTANCE;

    public LibFit getInstance() {
        return LibfitSingleton.instance.getLibFit();
    }
}
