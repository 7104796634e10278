/*
 * Enum singleton that builds one LibFit and calls initDecoder() on it once, when the enum is first
 * used.
 */
package com.melnevel.globalapp.core.ble;

import com.melnevel.fit.LibFit;

public enum LibfitSingleton {
    instance;

    private LibFit libFit;

    public LibFit getLibFit() {
        return libFit;
    }

    LibfitSingleton() {
        libFit = new LibFit();
        libFit.initDecoder();
    }
}
