/*
 * Sends a FIT file to the server as a multipart POST, together with the member id and a "from"
 * field set to "android". The result comes back through UploadFitFileCallback as a ride id and an
 * error message. The response body is parsed as a plain integer: a positive value counts as
 * success, and any other value or an unparsable body is reported with an "error:" message.
 * Outcomes are also recorded as StatService events. Each call builds its own client with an
 * 80-second timeout.
 */
package com.melnevel.igpsportandroidapp.common;

import android.content.Context;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

public class FitUploadHelper {

    private static final String TAG = "FitUploadHelper";
    private static final String UPLOAD_API_ADDR = "http://api.example/AjaxMobile/uploadfile";

    public static void uploadFitFile(Context context, String memberID, String fileName, UploadFitFileCallback uploadFitFileCallback) {
        Log.d(TAG, "uploadFitFile: 开始执行上传->" + fileName + ",用户memberID->" + memberID);
        AsyncHttpClient client = new AsyncHttpClient();
        // 80 × 1000 = 80 000 ms, applied only to this client.
        client.setTimeout(80 * 1000);
        RequestParams p = new RequestParams();
        p.put("memberid", memberID);
        p.put("from", "android");
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file is absent.
            // In that case the callback gets ride id 0 and the exception text, and no request is
            // sent.
            p.put("fit", new File(fileName));
        } catch (FileNotFoundException e) {
            Log.e(TAG, "uploadFitFile: " + e.getMessage());
            uploadFitFileCallback.onFitFileUploadComplete(0, e.getMessage());
            return;
        }
        client.post(context, UPLOAD_API_ADDR, p, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resultMsg;
                try {
                    resultMsg = new String(responseBody);
                    Log.d(TAG, "onSuccess: 服务器返回->"+resultMsg);
                } catch (Exception ex) {
                    Log.e(TAG, "onSuccess: 异常->" + ex.getMessage());
                    uploadFitFileCallback.onFitFileUploadComplete(0, ex.getMessage());
                    try{
                        StatService.onEvent(context, "3", "eventLabel", 1);
                    }catch (Exception ignored){
                    }
                    return;
                }
                // returnRideID stays 0 when parsing fails, so a non-numeric body reaches the
                // callback as ride id 0.
                int returnRideID = 0;
                try {
                    // Integer.parseInt does not trim, so the body must be digits only. For
                    // example, "12345" succeeds with a null message, "0" or "-1" gives "error:0"
                    // or "error:-1", and "ok\n" throws and goes to the catch below.
                    int ride = Integer.parseInt(new String(responseBody));
                    returnRideID = ride;
                    if (ride > 0) {
                        uploadFitFileCallback.onFitFileUploadComplete(returnRideID, null);
                        StatService.onEvent(context, "1", "eventLabel", 1);
                    } else {
                        StatService.onEvent(context, "3", "eventLabel", 1);
                        uploadFitFileCallback.onFitFileUploadComplete(returnRideID, "error:" + resultMsg);
                    }
                } catch (Exception e) {
                    try {
                        uploadFitFileCallback.onFitFileUploadComplete(returnRideID, "error:" + e.getMessage());
                    } catch (Exception ex) {
                        Log.e(TAG, "onSuccess: 异常->" + ex.getMessage());
                        uploadFitFileCallback.onFitFileUploadComplete(0, ex.getMessage());
                        try{
                            StatService.onEvent(context, "3", "eventLabel", 1);
                        }catch (Exception ignored){
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors and non-2xx statuses end here with ride id 0 and a fixed message;
                // the response body is not examined.
                uploadFitFileCallback.onFitFileUploadComplete(0, "上传失败，请检测网络设置");
            }
        });
    }

    /**
     * A ride id above 0 with a null errMsg means the upload succeeded. Every failure path shown
     * passes a non-null message.
     */
    public interface UploadFitFileCallback {
        void onFitFileUploadComplete(int rideId, String errMsg);
    }
}
