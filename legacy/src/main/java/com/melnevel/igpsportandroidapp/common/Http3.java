/*
 * Wraps loopj AsyncHttpClient calls in an object set up by a builder, and delivers each response
 * as a parsed entity, an entity list, a string or raw bytes. Builder gathers URL, method,
 * parameters and files into a Config, and create hands that Config to a new Http3. Each get* call
 * then sends a GET or a POST through the static get or post helpers. Their HttpCallback goes to
 * didResponse, which fires only the result callback the caller passed. download fetches the
 * configured URL into a file and reports progress along the way.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * T is the entity type that didResponse asks JsonParser2 to build; at runtime it is known only
 * through tclass, which create(Class) sets.
 */
@Deprecated
public class Http3<T> {
    private static final String TAG = "Http3";

    /**
     * On success resp is the body and throwable is null; on failure resp is whatever body came
     * back, possibly null, together with the error.
     */
    public interface HttpCallback {
        void onResponse(byte[] resp,Throwable throwable);
    }

    /**
     * This is the same object the creating Builder keeps, so url, get or post called on that
     * builder after create still change this request.
     */
    private Builder.Config config;
    private String url;

    public void setConfig(Builder.Config config) {
        this.config = config;
    }

    private Class<T> tclass;
    public  void setClass(Class<T> tClass) {
        this.tclass=tClass;
    }
    /**
     * Returns at once; the library's handler calls back later. A null paras map sends no query
     * parameters.
     */
    public	static void get(Context context,String url,Map<String,String> paras, final HttpCallback callback){
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = null;
        if(paras!=null){
            requestParams = new RequestParams(paras);
        }
        asyncHttpClient.get(context, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onResponse(responseBody,null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onResponse(responseBody,error);
            }
        });
    }

    /**
     * Text parameters and files share one RequestParams, created on demand so that files alone
     * still produce a request with parameters.
     */
    public static void post(Context ctx, String url, Map<String,String> paras, Map<String,File> files,final HttpCallback callback) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = null;
        if(paras!=null){
            requestParams = new RequestParams(paras);
        }
        if(files!=null) {
            if(requestParams == null)requestParams = new RequestParams();
            // If putting any file throws, the request is never sent and the callback gets a null
            // body with that exception.
            try {
                for (Object o : files.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    requestParams.put((String) entry.getKey(), (File) entry.getValue());
                }
            }catch (Exception e){
                Log.e(TAG, "post: ", e);
                callback.onResponse(null,e);
                return;
            }
        }
        asyncHttpClient.post(ctx, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callback.onResponse(responseBody,null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onResponse(responseBody,error);
            }
        });
    }

    public static class Builder{

        /**
         * config is already non-null here because the instance initializer below runs before the
         * constructor body, even though it appears later in the class.
         */
        public Builder(Context ctx){
            config.context = ctx;
        }

        /**
         * Sets only the URL; if get or post is never called, the method stays null and every get*
         * call on the result takes the POST branch.
         */
        public Builder url(String url){
            config.setUrl(url);
            return this;
        }
        public Builder get(String url){
            config.setUrl(url);
            config.setHttpMethod(HttpMethod.GET);
            return this;
        }
        public Builder post(String url){
            config.setHttpMethod(HttpMethod.POST);
            config.setUrl(url);
            return this;
        }

        /**
         * The map is created lazily, so a builder with no parameters passes null and no
         * RequestParams are sent. A repeated key overwrites the earlier value.
         */
        public Builder addParameter(Map<String,String> ps){
            if(paras==null)paras = new HashMap<>();
            paras.putAll(ps);
            return this;
        }
        public Builder addParameters(String key,String value){
            if(paras==null)paras = new HashMap<>();
            paras.put(key,value);
            return this;
        }


        /**
         * Files are read only by the POST path; a GET request ignores them.
         */
        public Builder addFile(String key, File file){
            if(files==null)files = new HashMap<>();
            files.put(key,file);
            return this;
        }
        public Builder addFiles(Map<String,File> fs){
            if(files==null)files = new HashMap<>();
            files.putAll(fs);
            return this;
        }

        private Config config;
        private Map<String,String> paras;
        private Map<String,File> files;
        {
            config = new Config();
        }

        /**
         * Unlike create(Class), this leaves tclass unset. Both create methods pass the builder's
         * own Config and maps, not copies, so Http3 objects from one builder share them and see
         * entries added later to a map that already exists.
         */
        public Http3 create(){
            Http3 h3 = new Http3();
            config.setParas(paras);
            config.setFiles(files);
            h3.setConfig(config);
            return h3;
        }

        public <T> Http3<T> create(Class<T> tClass) {
            Http3<T> h3 = new Http3<>();
            config.setParas(paras);
            config.setFiles(files);
            h3.setConfig(config);
            h3.setClass(tClass);
            return h3;
        }

        /**
         * Inner class, so it can only be created with an enclosing Builder; it is the settings
         * object that Http3 reads on each call.
         */
        public class Config{
            private Context context;
            private HttpMethod method;
            private String url;
            private Map<String,String> paras;
            private Map<String,File> files;
            private JsonObjectCallback jsonObjectCallback;
            public Context getContext() {return context;}
            public void setContext(Context context) {this.context = context;}
            public HttpMethod getHttpMethod() {return method;}
            public void setHttpMethod(HttpMethod method) {this.method = method;}
            public String getUrl() { return url;}
            public void setUrl(String url) { this.url = url;}
            public Map<String, String> getParas() {return paras;}
            public void setParas(Map<String, String> paras) {this.paras = paras;}
            public Map<String, File> getFiles() {return files;}
            public void setFiles(Map<String, File> files) {this.files = files;}

            public JsonObjectCallback getJsonObjectCallback() {return jsonObjectCallback;}
            public void setJsonObjectCallback(JsonObjectCallback jsonObjectCallback) {this.jsonObjectCallback = jsonObjectCallback;}

            public JsonArrayObjectCallback getJsonArrayObjectCallback() {return jsonArrayObjectCallback;}
            public void setJsonArrayObjectCallback(JsonArrayObjectCallback jsonArrayObjectCallback) {this.jsonArrayObjectCallback = jsonArrayObjectCallback;}

            public StringCallback getStringCallback() {return stringCallback;}
            public void setStringCallback(StringCallback stringCallback) {this.stringCallback = stringCallback;}

            public BytesCallback getBytesCallback() {return bytesCallback;}
            public void setBytesCallback(BytesCallback bytesCallback) {this.bytesCallback = bytesCallback;}

            private JsonArrayObjectCallback jsonArrayObjectCallback;
            private StringCallback stringCallback;
            private BytesCallback bytesCallback;
        }
        /**
         * A null value is treated as POST by the get* methods, because they test only for GET.
         */
        enum HttpMethod{
            GET,
            POST
        }
    }


    public interface JsonObjectCallback<T> {
        void onJsonObjectResultCallback(T t);
    }
    public interface JsonArrayObjectCallback<T> {
        void onJsonArrayObjectResultCallback(List<T> list);
    }
    public interface StringCallback {
        void onStringResultCallback(String string);
    }
    public interface BytesCallback {
        void onBytesResultCallback(byte[] bytes);
    }
    /**
     * Example: a body of "[]" has length 2 and is parsed, while a body of "1" has length 1, so
     * even the string and byte callbacks get null. The bytes are decoded with the platform default
     * charset.
     */
    private void didResponse(byte[] resp,JsonArrayObjectCallback jsonArrayObjectCallback,JsonObjectCallback jsonObjectCallback,StringCallback stringCallback,BytesCallback bytesCallback,final Throwable throwable) {
        // A failed request, or a body that is missing, too short or not parseable, reaches the
        // callback as null, since the callbacks take no error.
        String json = null;
        List list = null;
        Object t = null;
        // On failure any error body is dropped too, so a callback cannot tell an HTTP error from
        // an empty or unusable response.
        if (resp == null || throwable != null) {
            resp = null;
        }else{
            json = new String(resp);
            if (json.length() < 2){
                json = null;
                resp = null;
            }else {
                try {
                    // Each parser runs only when its callback is present, so getString and
                    // getBytes never parse JSON. A parse exception is swallowed and leaves list or
                    // t null.
                    if (jsonArrayObjectCallback != null) list = JsonParser2.convertEntities(json, tclass);
                    if (jsonObjectCallback != null) t = JsonParser2.convertEntity(json, tclass);
                } catch (Exception e) {
                }
            }
        }
        // All four slots are checked, but each get* method passes exactly one non-null callback,
        // so each response yields one delivery.
        if (jsonArrayObjectCallback != null) jsonArrayObjectCallback.onJsonArrayObjectResultCallback(list);
        if (jsonObjectCallback != null) jsonObjectCallback.onJsonObjectResultCallback(t);
        if (stringCallback != null) stringCallback.onStringResultCallback(json);
        if (bytesCallback != null) bytesCallback.onBytesResultCallback(resp);
    }
    public void getJsonObject(final JsonObjectCallback<T> callback) {
        // The method is read from config at call time rather than at create time.
        if (config.getHttpMethod() == Builder.HttpMethod.GET) {
            get(config.getContext(), config.url, config.paras, new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,null,callback,null,null,throwable);
                }
            });
        } else {
            post(config.getContext(), config.url, config.paras, config.getFiles(), new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,null,callback,null,null,throwable);
                }
            });
        }
    }
    public void getJsonArrayObject(final JsonArrayObjectCallback<T> callback){
        if (config.getHttpMethod() == Builder.HttpMethod.GET) {
            get(config.getContext(), config.url, config.paras, new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,callback,null,null,null,throwable);
                }
            });
        } else {
            post(config.getContext(), config.url, config.paras, config.getFiles(), new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,callback,null,null,null,throwable);
                }
            });
        }
    }
    public void getString(final StringCallback callback){
        if (config.getHttpMethod() == Builder.HttpMethod.GET) {
            get(config.getContext(), config.url, config.paras, new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,null,null,callback,null,throwable);
                }
            });
        } else {
            post(config.getContext(), config.url, config.paras, config.getFiles(), new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,null,null,callback,null,throwable);
                }
            });
        }
    }

    public void getBytes(final BytesCallback callback){
        if (config.getHttpMethod() == Builder.HttpMethod.GET) {
            get(config.getContext(), config.url, config.paras, new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,null, null, null, callback, throwable);
                }
            });
        } else {
            post(config.getContext(), config.url, config.paras, config.getFiles(), new HttpCallback() {
                @Override
                public void onResponse(byte[] resp, Throwable throwable) {
                    didResponse(resp,null, null, null, callback, throwable);
                }
            });
        }
    }
    public interface DownloadProgressCallback{
        void onProgress(long bytesWritten, long totalSize);
    }
    public interface DownloadCallback {
        void onFileGetComplete(File file, int code, Throwable throwable);
    }
    /**
     * Always a GET to the configured URL; the parameters, files and method in config are not sent.
     * A null file means a new random .tmp name in the app cache directory, and the callback
     * receives the File actually used.
     */
    public void download(File file, final DownloadCallback downloadCallback ,final DownloadProgressCallback downloadProgressCallback){
        File target = null;
        if (file==null){
            target = new File(config.getContext().getCacheDir(), UUID.randomUUID().toString() + ".tmp");
        }else {
            target = file;
        }
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(config.getContext(), config.getUrl(), new FileAsyncHttpResponseHandler(target) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (downloadProgressCallback != null){
                    downloadProgressCallback.onProgress(bytesWritten, totalSize);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // downloadCallback is called without a null check here and in onSuccess, unlike
                // the progress callback, so it must be supplied. The status code and error pass
                // through unchanged.
                downloadCallback.onFileGetComplete(file, statusCode, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                downloadCallback.onFileGetComplete(file,statusCode,null);
            }
        });
    }
}
