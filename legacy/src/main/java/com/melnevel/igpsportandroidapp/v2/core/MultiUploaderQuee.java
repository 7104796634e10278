/*
 * Uploads a list of file paths one at a time through ApiHelper.uploadFit, starting each upload
 * only from the previous upload's callback. index is the shared cursor: it moves past each file
 * whether the upload succeeded or failed, and onAllComplete fires once the cursor reaches the end.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.content.Context;
import android.util.Log;

import com.melnevel.igpsportandroidapp.common.LogUtils;

import java.util.List;

public class MultiUploaderQuee {
    private List<String> files;
    private Context context;
    private String uidEncrypted = "";
    private int index = 0;
    private boolean exec = false;

    public interface MultiUploadCallback {
        void onProgress(int current);
        void onUploadComplete(String uploadedName);
        void onAllComplete();
    }

    private MultiUploadCallback multiUploadCallback;
    public void setMultiUploadCallback(MultiUploadCallback multiUploadCallback){
        this.multiUploadCallback = multiUploadCallback;
    }

    /**
     * files must be non-null here because its size is logged; the callback must be set before
     * startUpload, since upload calls it without a check.
     */
    public MultiUploaderQuee(Context context, List<String> files, String uidEncrypted) {
        this.files = files;
        this.context = context;
        this.uidEncrypted = uidEncrypted;
        LogUtils.i("files size = " + files.size() + " , currentIndex = " + index);
    }

    public void startUpload() {
        if (files != null && files.size() > 0) {
            this.upload();
        } else {
            Log.e(getClass().getName(), "startUpload: 没有需要上传的文件");
        }
    }



    private void upload() {
        exec = false;
        if (index < files.size()) {
            multiUploadCallback.onProgress(index);
            ApiHelper.uploadFit(context, uidEncrypted, files.get(index), new ApiHelper.ApiRawCallback<Long>() {
                private boolean handled = false;
                // A result above zero counts as uploaded, so zero or less advances without
                // onUploadComplete; for example, results 5 and 0 for two files report only the
                // first.
                @Override
                public void onCallSuccess(Long result) {
                    if (result > 0) {
                        multiUploadCallback.onUploadComplete(files.get(index));
                    }
                    index++;
                    exec = true;
                    handled = true;
                    if (index >= files.size()) {
                        multiUploadCallback.onAllComplete();
                    } else {
                        upload();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // handled makes this callback ignore an error once it has already advanced the
                    // cursor, so one file never moves index twice.
                    if(!handled){
                        handled = true;
                        index++;
                        if (index >= files.size()) {
                            multiUploadCallback.onAllComplete();
                        } else {
                            upload();
                        }
                    }
                }
            });
        }
    }

}
