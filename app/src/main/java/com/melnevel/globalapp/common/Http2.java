/*
 * Wraps the async HTTP client in static GET, multipart POST and file-download helpers that report
 * through small callbacks. The raw get and post hand the response bytes and any error to an
 * HttpCallback. The typed overloads wrap that callback and send the bytes through didResponse,
 * which decodes them with GsonHelper into one entity or a list. download streams the body into a
 * file and forwards progress and completion to an HttpFileGetCallback. Each call builds its own
 * client, so requests share no state.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melnevel.globalapp.core.GsonHelper;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Http2 {
    private static final String TAG = "HTTP2";

    /**
     * Receives the body and error of a raw request; on success error is null, and on failure the
     * body is whatever the server sent, which may be null.
     */
    public interface HttpCallback {
        void onResponse(byte[] res, Throwable error);
    }
    /**
     * A null params map sends the request without query parameters; otherwise every key-value pair
     * goes into RequestParams.
     */
    public static void get(Context context, String api, Map<String, String> params, HttpCallback callback) {
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        RequestParams param = null;
        if (params != null) {
            param = new RequestParams(params);
        }
        asyncClient.get(context, api, param, new AsyncHttpResponseHandler() {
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
     * Form fields and files are sent in one RequestParams. If only files are given, a fresh
     * RequestParams is created so the files still have somewhere to go.
     */
    public static void post(Context context, String api, Map<String, String> params, Map<String, File> file, HttpCallback callback) {
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        RequestParams param = null;
        if (params != null) {
            param = new RequestParams(params);
        }
        if (file != null) {
            if (param == null) {
                param = new RequestParams();
            }
            // If adding any file throws, the callback gets a null body and the exception, and no
            // request is sent at all.
            try {
                Set<String> keys = file.keySet();
                for (String key: keys) {
                    param.put(key, file.get(key));
                }
            } catch (Exception e) {
                Log.e(TAG, "post: ", e);
                callback.onResponse(null, e);
                return;
            }
        }
        asyncClient.post(context, api, param, new AsyncHttpResponseHandler() {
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
     * The methods are empty by default, so a caller overrides only the one that matches the
     * isArray flag it passes; the other is not called for that request.
     */
    public static abstract class HttpResultCallback<T> {
        public void onResultCallback(T result, String json, Throwable error) {}
        public void onResultListCallback(List<T> results, String json, Throwable error) {}
    }
    /**
     * Both methods are empty by default; onProgress is reached only when the download was started
     * with notifyProgress true.
     */
    public static abstract class HttpFileGetCallback {
        public void onProgress(long bytesWritten, long totalSize){}
        public void onFileGetComplete(File file, int statusCode, Throwable error){}
    }
    /**
     * Turns a raw body into parsed results. A null body or one shorter than 2 characters goes to
     * the callback chosen by isArray, keeping any incoming error.
     */
    private static <T> void didResponse(byte[] data, boolean isArray, HttpResultCallback<T> callback, Class<T> clazz, Throwable error) {
        if (data == null) {
            error = error != null ? error : new Throwable("Due to poor network, please wait");
            if (isArray) {
                callback.onResultListCallback(null, null, error);
            } else {
                callback.onResultCallback(null, null, error);
            }
            return;
        }
        String json = new String(data);
        Log.e(TAG, "didResponse: 服务器返回的JSON:" + json);
        if (json.length() < 2) {
            error = error != null ? error : new Throwable("服务器返回无效数据");
            if (isArray) {
                callback.onResultListCallback(null, null, error);
            } else {
                callback.onResultCallback(null, null, error);
            }
            return;
        }
        // A parse failure replaces the incoming error, but a successful parse keeps it. For
        // example, an HTTP failure whose body is {} still parses, so the callback gets an entity,
        // the json and the failure's error together; callers must check error before using the
        // result.
        if (isArray) {
            List<T> entities = null;
            try {
                entities = GsonHelper.convertEntities(json, clazz);
            } catch (Exception e) {
                error = e;
            }
            callback.onResultListCallback(entities, json, error);
        } else {
            T entity = null;
            try {
                entity = GsonHelper.convertEntity(json, clazz);
            } catch (Exception e) {
                error = e;
            }
            callback.onResultCallback(entity, json, error);
        }
    }

    /**
     * Same request as the raw get. isArray chooses between parsing the body as a list for
     * onResultListCallback or as one object for onResultCallback.
     */
    public static <T> void get(Context context, String api, Map<String, String> params, Class<T> clazz, boolean isArray, HttpResultCallback<T> callback) {
        get(context, api, params, new HttpCallback() {
            @Override
            public void onResponse(byte[] res, Throwable error) {
                didResponse(res, isArray, callback, clazz, error);
            }
        });
    }
    /**
     * Typed POST with the same file handling as the raw post; a failure while adding files reaches
     * didResponse with a null body and that exception.
     */
    public static <T> void post(Context context, String api, Map<String, String> params, Map<String, File> file, Class<T> clazz, boolean isArray, HttpResultCallback<T> callback) {
        post(context, api, params, file, new HttpCallback() {

            @Override
            public void onResponse(byte[] res, Throwable error) {
                didResponse(res, isArray, callback, clazz, error);
            }
        });
    }
    /**
     * With a null save, the body goes to a new .tmp file with a random UUID name in the app cache
     * directory, so each download gets its own file, which the caller then owns.
     */
    public static void download(Context context, String api, File save, boolean notifyProgress, HttpFileGetCallback callback) {
        if (save == null) {
            String uuid = UUID.randomUUID().toString();
            File cachePath = context.getCacheDir();
            save = new File(cachePath, uuid + ".tmp");
        }
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        File finalSave = save;
        asyncClient.get(context, api, new FileAsyncHttpResponseHandler(finalSave) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // The super call keeps the library's own progress handling; the callback sees
                // progress only when notifyProgress is true.
                if (notifyProgress) {
                    callback.onProgress(bytesWritten, totalSize);
                }
            }
            // Failure and success both end in onFileGetComplete, and the error there is null only
            // on success.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                callback.onFileGetComplete(file, statusCode, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onFileGetComplete(file, statusCode, null);
            }
        });
    }
}
