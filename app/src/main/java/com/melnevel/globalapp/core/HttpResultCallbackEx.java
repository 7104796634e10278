/*
 * Deprecated callback: onError gets a message, loadComplete the parsed entity.
 */
package com.melnevel.globalapp.core;

@Deprecated
public abstract class HttpResultCallbackEx<T> {
    public abstract void onError(String error);
    public abstract void loadComplete(T entity);
}
