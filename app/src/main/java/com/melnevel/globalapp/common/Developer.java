/*
 * Decides pass or fail from a remote text file. If the device has an active, available network, it
 * downloads the file asynchronously, reads the body as a number of milliseconds and compares that
 * number with System.currentTimeMillis. The result arrives only through DeveloperCallback, and the
 * method returns before the request completes.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class Developer {
    /**
     * Each call ends in one of these: onNoNetwork before any request is made, onCheckPass with the
     * comparison result, or onError when the request fails or the body cannot be parsed.
     */
    public interface DeveloperCallback
    {
        void onCheckPass(boolean isValid);
        void onNoNetwork();
        void onError();
    }

    public static void getDeveloperDevices(final Context context, final DeveloperCallback developerCallback)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null)
        {
            developerCallback.onNoNetwork();
            return;
        }

        if (!activeNetInfo.isAvailable())
        {
            developerCallback.onNoNetwork();
            return;
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, "https://devcheck.example/test.txt", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                try
                {
                    // The body is decoded with the platform charset and must hold only digits with
                    // an optional sign; a trailing newline makes parseLong throw, which leads to
                    // onError. A value greater than the current time passes, and an equal or
                    // smaller one gives false.
                    String strExpireTime = new String(responseBody);
                    long l = Long.parseLong(strExpireTime);
                    long currentTime = System.currentTimeMillis();
                    if (l > currentTime)
                    {
                        developerCallback.onCheckPass(true);
                    }
                    else
                    {
                        developerCallback.onCheckPass(false);
                    }
                } catch (Exception e)
                {
                    developerCallback.onError();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                developerCallback.onError();
            }
        });
    }
}
