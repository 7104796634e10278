/*
 * Lazily creates one shared LibFit and calls initDecoder on it once, on first use; getInstance is
 * synchronized so concurrent first calls cannot create two instances.
 */
package com.melnevel.globalapp.common;

import android.util.Log;

import com.melnevel.fit.LibFit;

public class LibFitHelper {
    private static LibFit sSingleton = null;

    public static synchronized LibFit getInstance(){

       if(sSingleton == null){
           sSingleton = new LibFit();
           sSingleton.initDecoder();
           Log.d("LibFitHelper","LibFit 执行初始化！ ");
       }
       return sSingleton;
    }
}
