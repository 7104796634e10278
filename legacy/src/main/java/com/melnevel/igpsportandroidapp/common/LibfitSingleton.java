/*
 * Holds a single process-wide LibFit instance whose decoder is initialized once, when the enum
 * constant is created.
 */
package com.melnevel.igpsportandroidapp.common;

import com.melnevel.fit.LibFit;

public enum LibfitSingleton {
    instance;
    private LibFit libFit = new LibFit();
    public LibFit getLibFit(){
        return this.libFit;
    }
    LibfitSingleton() {
        libFit.initDecoder();
    }


}
