/*
 * Thin wrappers over AsyncHttpClient with a new client per call. The raw get and post pass the
 * response bytes and any Throwable to HttpCallback. The typed overloads send that pair through
 * didResponse, which uses JsonParser2 to turn the body into one object or a list and calls the
 * matching HttpResultCallback method. download streams a URL into a file and can report progress.
 * Failure bodies also go through JSON parsing, so a server error body that parses reaches the
 * caller together with its throwable.
 */
package com.melnevel.igpsportandroidapp.common;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Http2 {

    private static final String TAG = "HTTP2";

    /**
     * On success the throwable is null. On failure it is set, and the response holds whatever body
     * the server sent, which may be null.
     */
    public interface HttpCallback {
        void onResponse(byte[] response, Throwable throwable);
    }

    public static void get(Context context, String urlStr, Map<String, String> paras, HttpCallback callback) {
        AsyncHttpClient c = new AsyncHttpClient();
        // A null map sends the request without parameters.
        RequestParams p = null;
        if (paras != null) {
            p = new RequestParams(paras);
        }
        c.get(context, urlStr, p, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onResponse(responseBody, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The failure body is forwarded as well, so callers can read the server's error
                // text.
                callback.onResponse(responseBody, error);
            }
        });
    }


    /**
     * Each entry in files becomes a multipart part named by its key. If adding any file throws,
     * for example because it is missing, the callback gets (null, e) and nothing is sent.
     */
    public static void post(Context context, String urlStr, Map<String, String> paras, Map<String, File> files, HttpCallback callback) {
        AsyncHttpClient c = new AsyncHttpClient();
        RequestParams p = null;
        if (paras != null) {
            p = new RequestParams(paras);
        }
        if (files != null) {
            try {
                if (p == null) {
                    // Parameters are created here only when there are files but no paras, so a
                    // POST with neither sends null parameters.
                    p = new RequestParams();
                }
                for (Map.Entry<String, File> s : files.entrySet()) {
                    p.put(s.getKey(), s.getValue());
                }
            } catch (Exception e) {
                Log.e(TAG, "post: ", e);
                callback.onResponse(null, e);
                return;
            }
        }
        c.post(context, urlStr, p, new AsyncHttpResponseHandler() {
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
     * isArrayList chooses both the parser (convertEntities or convertEntity) and which
     * HttpResultCallback method receives the result.
     */
    public static <T> void get(Context context, String urlStr, Map<String, String> paras, final Class<T> tClass, final boolean isArrayList, final HttpResultCallback<T> resultCallback) {
        get(context, urlStr, paras, new HttpCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable throwable) {
                didResponse(resp, isArrayList, resultCallback, tClass, throwable);
            }
        });

    }

    /**
     * Typed get and post both end here, so the two share the same rules for empty bodies and parse
     * errors.
     */
    private static <T> void didResponse(byte[] resp, boolean isArrayList, HttpResultCallback<T> resultCallback, Class<T> tClass, Throwable throwable) {
        // A null body, or one shorter than 2 characters, goes to the callback chosen by
        // isArrayList, keeping any incoming error. "[]" and "{}" are the shortest bodies accepted.
        if (resp == null) {
            throwable = throwable != null ? throwable : new Throwable(("服务器未返回数据"));
            if (isArrayList) {
                resultCallback.onResultListCallback(null, null, throwable);
            } else {
                resultCallback.onResultCallback(null, null, throwable);
            }
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String json = new String(resp);
            Log.e(TAG, "didResponse: 服务器返回的JSON:" + json);
            if (json.length() < 2) {
                throwable = throwable != null ? throwable : new Throwable(("服务器返回无效数据"));
                if (isArrayList) {
                    resultCallback.onResultListCallback(null, null, throwable);
                } else {
                    resultCallback.onResultCallback(null, null, throwable);
                }
            } else {
                if (isArrayList) {
                    List<T> list = null;
                    try {
                        //如果是ArrayList
                        list = JsonParser2.convertEntities(json, tClass);
                    } catch (Exception e) {
                        // A parse exception replaces any earlier throwable. After an HTTP failure
                        // whose body does not parse, the caller therefore sees the parse error
                        // rather than the network one.
                        throwable = e;
                    }
                    // The raw JSON text goes to the caller even when parsing failed, so it can
                    // still be logged or shown.
                    resultCallback.onResultListCallback(list, json, throwable);
                } else {
                    T t = null;
                    try {
                        //如果不是ArrayList
                        t = JsonParser2.convertEntity(json, tClass);
                    } catch (Exception e) {
                        throwable = e;
                    }
                    resultCallback.onResultCallback(t, json, throwable);
                }
            }
        }
    }

    /**
     * Same flow as the typed get, but for a multipart POST, so file-attachment failures also reach
     * didResponse as a throwable with a null body.
     */
    public static <T> void post(Context context, String urlStr, Map<String, String> paras, Map<String, File> files, final Class<T> tClass, final boolean isArrayList, final HttpResultCallback<T> resultCallback) {
        post(context, urlStr, paras, files, new HttpCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable throwable) {
                didResponse(resp, isArrayList, resultCallback, tClass, throwable);
            }
        });
    }


    /**
     * Both methods do nothing by default, so subclasses override the one they need. The null-body
     * path calls the method chosen by isArrayList.
     */
    public static abstract class HttpResultCallback<T> {
        public void onResultListCallback(List<T> lst, String jsonStr, Throwable e) {

        }

        public void onResultCallback(T t, String jsonStr, Throwable e) {

        }
    }


    /**
     * Both methods are empty, so a caller overrides only what it needs. onProgress fires only when
     * download is called with progress set to true.
     */
    public static abstract class HttpFileGetCallback {
        public void onFileGetComplete(File file, int httpCode, Throwable throwable) {

        }

        public void onProgress(long readBytes, long totalBytes) {

        }
    }

    /**
     * A null targetFile becomes a randomly named .tmp file in the cache directory, and nothing
     * here deletes it afterwards.
     */
    public static void download(final Context context, String remoteUrl, File targetFile, final boolean progress, final HttpFileGetCallback callback) {
        File f = targetFile;
        if (f == null) {
            f = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".tmp");
        }

        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(context, remoteUrl, new FileAsyncHttpResponseHandler(f) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // super still runs, so the progress flag only decides whether updates are
                // forwarded to the callback.
                super.onProgress(bytesWritten, totalSize);
                if (progress) {
                    callback.onProgress(bytesWritten, totalSize);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // On failure the callback still receives the target file together with the status
                // code and the cause.
                callback.onFileGetComplete(file, statusCode, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // A null throwable is how success is signalled to onFileGetComplete.
                callback.onFileGetComplete(file, statusCode, null);
            }
        });
    }

}
