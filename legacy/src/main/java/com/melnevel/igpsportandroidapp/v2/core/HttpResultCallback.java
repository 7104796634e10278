/*
 * Declares one callback that takes raw response bytes and an error.
 */
package com.melnevel.igpsportandroidapp.v2.core;

@Deprecated
public abstract class HttpResultCallback {
    public abstract void onResponse(byte[] resp, Throwable error);
}
