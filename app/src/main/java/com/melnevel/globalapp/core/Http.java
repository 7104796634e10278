/*
 * Wraps the loopj AsyncHttpClient in static POST and GET helpers that report back through
 * HttpResultCallback with the response bytes and any error. Each call builds its own client, so
 * requests share no connection state. Form fields and files are merged into one RequestParams, and
 * a null map adds nothing. The typed GET sits on top of the parameterized GET. It decodes the body
 * as JSON through GsonHelper into one entity or a list, and reports through HttpResultCallbackEx's
 * onError and loadComplete pair.
 */
package com.melnevel.globalapp.core;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * HTTP请求操作
 * @deprecated
 */
@Deprecated
public class Http {
    /**
     * Http POST请求
     * @param context          上下文
     * @param url              请求地址
     * @param stringParameters 参数对象
     * @param fileParameters   文件对象
     * @param callback         回调监听器
     */
    public static void post(Context context, String url, Map<String, String> stringParameters, Map<String, File> fileParameters, final HttpResultCallback callback) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // Stays null when both maps are null, and is then handed to the client as null.
        RequestParams params = null;
        if (stringParameters != null) {
            params = new RequestParams(stringParameters);
        }

        if (fileParameters != null) {
            if (params == null) {
                params = new RequestParams();
            }
            for (Map.Entry<String, File> entry : fileParameters.entrySet()) {
                try {
                    // Adding a file can throw, for example for a missing file. The callback then
                    // gets a null body with the exception, and no request is sent.
                    params.put(entry.getKey(), entry.getValue());
                } catch (Exception exp) {
                    callback.onResponse(null, exp);
                    return;
                }
            }
        }

        httpClient.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("postSuccess", "statusCode = " + statusCode);
                callback.onResponse(responseBody, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the server's body, if any, is passed along with the error, so callers
                // may see both as non-null.
                Log.i("postFailure", "statusCode = " + statusCode);
                callback.onResponse(responseBody, error);
            }
        });
    }

    //Http Get请求
    public static void get(Context context, String url, Map<String, String> stringParameters, final HttpResultCallback callback) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams params = null;
        if (stringParameters != null) {
            params = new RequestParams(stringParameters);
        }

        // Same flow as post without files, but nothing is logged here.
        httpClient.get(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onResponse(responseBody, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onResponse(responseBody, error);
            }
        });
    }

    /**
     * Http Get请求
     * @param context
     * @param url
     * @param callback
     */
    @Deprecated
    public static void get(Context context, String url, final HttpResultCallback callback) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(context, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onResponse(responseBody, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the other GETs, a failure drops the response body and passes only the
                // error.
                callback.onResponse(null, error);
            }
        });
    }

    //Get 请求
    @Deprecated
    public static <T> void get(Context context, String url, Map<String, String> stringParameters, final Class<T> entityClass, final boolean isList, final HttpResultCallbackEx httpResultCallbackEx) {

        // Every path calls onError and then loadComplete, except a single-entity success, which
        // calls loadComplete first.
        Http.get(context, url, stringParameters, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] response, Throwable error) {
                if (error != null) {
                    httpResultCallbackEx.onError(error.getMessage());
                    httpResultCallbackEx.loadComplete(null);
                    return;
                }

                // A null body and an empty one are both reported with the same message and a null
                // result.
                if (response == null) {
                    httpResultCallbackEx.onError("服务器没有返回数据");
                    httpResultCallbackEx.loadComplete(null);
                    return;
                }

                // Decoded with the platform default charset, not an explicit UTF-8.
                String jsonText = new String(response);
                if (jsonText.length() < 1) {
                    httpResultCallbackEx.onError("服务器没有返回数据");
                    httpResultCallbackEx.loadComplete(null);
                    return;
                }

                if (isList == true) {
                    try {
                        List<T> list = GsonHelper.convertEntities(jsonText, entityClass);
                        // onError(null) signals success, so handlers must accept a null message.
                        httpResultCallbackEx.onError(null);
                        httpResultCallbackEx.loadComplete(list);
                    } catch (Exception exp) {
                        httpResultCallbackEx.onError(exp.getMessage());
                        httpResultCallbackEx.loadComplete(null);
                    }
                } else {
                    try {
                        T entity = GsonHelper.convertEntity(jsonText, entityClass);
                        // If loadComplete throws here, the catch reports that exception through
                        // onError and then calls loadComplete again with null.
                        httpResultCallbackEx.loadComplete(entity);
                        httpResultCallbackEx.onError(null);
                    } catch (Exception exp) {
                        httpResultCallbackEx.onError(exp.getMessage());
                        httpResultCallbackEx.loadComplete(null);
                    }
                }
            }
        });
    }

}
