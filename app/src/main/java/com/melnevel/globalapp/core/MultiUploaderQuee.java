/*
 * Uploads a list of file paths one at a time through ApiHelper.uploadFit, starting each upload
 * from the previous one's callback. index walks the list. Success and error both advance it, so a
 * failed file is skipped rather than retried. setMultiUploadCallback must come before startUpload,
 * since upload calls the callback without a null check.
 */
package com.melnevel.globalapp.core;

import android.content.Context;
import android.util.Log;

import com.melnevel.globalapp.common.LogUtils;

import java.util.List;

public class MultiUploaderQuee {
    private String uidEncrypted = "";

    //当前上传文件索引
    private int index = 0;

    private Context context;

    private MultiUploadCallback multiUploadCallback;

    //需上传文件列表
    private List<String> files;

    //当前文件是否已上传成功
    private boolean exec;

    public interface MultiUploadCallback {
        void onProgress(int position);

        void onUploadComplete(String fn);

        void onAllComplete();
    }

    public MultiUploaderQuee(Context context, List<String> files, String uidEncrypted) {
        this.exec = false;

        this.files = files;
        this.context = context;
        this.uidEncrypted = uidEncrypted;

        LogUtils.i("files size = " + files.size() + " , currentIndex = " + index);


    }

    public void setMultiUploadCallback(MultiUploadCallback multiUploadCallback) {
        this.multiUploadCallback = multiUploadCallback;
    }

    /**
     * With a null or empty list nothing is uploaded and onAllComplete is not called; only an error
     * is logged.
     */
    public void startUpload() {
        if (files != null && files.size() > 0)
            upload();
        else
            Log.e(this.getClass().getName(), "startUpload: 没有需要上传的文件");
    }

    private void upload() {

        exec = false;
        // index is never reset, so a second startUpload after the list has finished returns here
        // without any callback.
        if (index >= files.size()) return;

        multiUploadCallback.onProgress(index);

        ApiHelper.uploadFit(context, uidEncrypted, files.get(index), new ApiHelper.ApiRawCallback<Long>() {
            private boolean handled = false;
            @Override
            public void onCallSuccess(Long id) {

                // A non-positive id still advances to the next file but reports no
                // onUploadComplete for this one.
                if (id > 0) {
                    multiUploadCallback.onUploadComplete(files.get(index));

                }
                index++;
                exec = true;
                handled = true;
                // With 3 files, the callback for index 2 moves index to 3 and fires onAllComplete.
                if (index >= files.size())
                    multiUploadCallback.onAllComplete();
                else
                    upload();
            }

            @Override
            public void onError(Throwable error) {
                //如果上传失败，则把文件留给下次上传
                //onError可能在onCallSuccess之后执行，此时不再处理
                if (!handled) {
                    handled = true;
                    index++;
                    if (index >= files.size())
                        multiUploadCallback.onAllComplete();
                    else
                        upload();
                }
            }
        });
    }
}
