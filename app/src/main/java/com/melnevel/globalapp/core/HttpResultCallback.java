/*
 * Deprecated callback that receives a raw response byte array or an error.
 */
package com.melnevel.globalapp.core;

/**
 * Http处理返回数据类
 */
@Deprecated
public abstract class HttpResultCallback {

    public abstract void onResponse(byte[] response, Throwable error);

}
