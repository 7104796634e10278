/*
 * Typed callback: one method receives an entity of type T, the other an error string.
 */
package com.melnevel.igpsportandroidapp.v2.core;

@Deprecated
public abstract class HttpResultCallbackEx<T> {
    public abstract void loadComplete(T entity);

    public abstract void onError(String strerr);
}
