/*
 * Sends asynchronous form requests, building a new AsyncHttpClient for each call and passing each
 * outcome to one callback as the raw body plus an error. post and the map-based get build
 * RequestParams from the text map, and post also adds the files. The typed get is built on the
 * map-based get: it turns the bytes into a string and parses it with GsonHelper into one object or
 * a list, then hands the result to HttpResultCallbackEx. Calls share no state, and every callback
 * fires later from the client's response handler.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;
import com.melnevel.globalapp.core.HttpResultCallback;
import com.melnevel.globalapp.core.HttpResultCallbackEx;

/**
 * 异步HTTP请求帮助类
 */
@Deprecated
public class Http {

    /**
     * Params start from the text map and gain one multipart entry per file; when both maps are
     * null the request goes out with null params. If adding any file throws, the callback receives
     * (null, exception) at once and nothing is sent.
     */
    public static void post(Context context, final String url, final Map<String, String> paras, final Map<String, File> files, final HttpResultCallback httpResultCallback) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = null;
        if (paras != null) {
            requestParams = new RequestParams(paras);
        }
        if (files != null) {
            if (requestParams == null) {
                requestParams = new RequestParams();
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                try {
                    requestParams.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    httpResultCallback.onResponse(null, e);
                    return;
                }
            }
        }
        // Success and failure reach the same callback; on failure the server's body, if any,
        // travels with the error so callers can still read an error payload.
        asyncHttpClient.post(context, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                httpResultCallback.onResponse(responseBody, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                httpResultCallback.onResponse(responseBody, error);
            }
        });
    }

    public static void get(Context context, final String url, final Map<String, String> paras, final HttpResultCallback httpResultCallback) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = null;
        if (paras != null) {
            requestParams = new RequestParams(paras);
        }
        // Same forwarding as post: the body plus null on success, the body plus the error on
        // failure.
        asyncHttpClient.get(context, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                httpResultCallback.onResponse(responseBody, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                httpResultCallback.onResponse(responseBody, error);
            }
        });
    }

    @Deprecated
    public static void get(Context context, final String url, final HttpResultCallback callback) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(context, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onResponse(responseBody,null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the other overloads, a failure here drops the response body and passes
                // only the error.
                callback.onResponse(null,error);
            }
        });

    }

    /**
     * Every failure path reports through onError and then loadComplete(null). isList chooses
     * convertEntities for a JSON array or convertEntity for a single object.
     */
    @Deprecated
    public static <T> void get(Context context, final String url, final Map<String, String> paras, final Class<T> entityClass, final boolean isList, final HttpResultCallbackEx httpResultCallbackEx) {

        Http.get(context, url, paras, new HttpResultCallback() {
                    @Override
                    public void onResponse(byte[] resp, Throwable error) {
                        if (error != null) {
                            httpResultCallbackEx.onError(error.getMessage());
                            httpResultCallbackEx.loadComplete(null);
                        } else {
                            if (resp == null) {
                                httpResultCallbackEx.onError("服务器没有返回数据");
                                httpResultCallbackEx.loadComplete(null);
                            } else {
                                // The bytes are decoded with the platform default charset; a
                                // zero-length body is treated the same as a missing one.
                                String json = new String(resp);
                                if (json.length() < 1) {
                                    httpResultCallbackEx.onError("服务器没有返回数据");
                                    httpResultCallbackEx.loadComplete(null);
                                } else {
                                    if (isList) {
                                        try {
                                            List<T> entity = GsonHelper.convertEntities(json, entityClass);
                                            // On the list path onError(null) comes before the
                                            // result, while the single-object path below sends the
                                            // result first and onError(null) after it.
                                            httpResultCallbackEx.onError(null);
                                            httpResultCallbackEx.loadComplete(entity);
                                        } catch (Exception ex) {
                                            httpResultCallbackEx.onError(ex.getMessage());
                                            httpResultCallbackEx.loadComplete(null);
                                        }
                                    } else {
                                        try {
                                            T entity = GsonHelper.convertEntity(json, entityClass);
                                            // loadComplete runs inside the try, so an exception
                                            // thrown by the listener itself is also reported
                                            // through onError followed by loadComplete(null).
                                            httpResultCallbackEx.loadComplete(entity);
                                            httpResultCallbackEx.onError(null);
                                        } catch (Exception ex) {
                                            httpResultCallbackEx.onError(ex.getMessage());
                                            httpResultCallbackEx.loadComplete(null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }


}
