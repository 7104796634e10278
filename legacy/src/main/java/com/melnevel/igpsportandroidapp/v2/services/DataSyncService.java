/*
 * Background service that uploads files found in the app's internal "fits" directory. On creation
 * it loads the user's id and encoded id, makes sure the directory exists and starts a FileObserver
 * on it. If the network is connected and the id is above 0, it hands every file already present to
 * MultiUploaderQuee, which reports back through multiUploadCallback. Files that finish writing
 * later raise CLOSE_WRITE events, which the observer forwards as message 1 to the handler; the
 * handler uploads them with ApiHelper.uploadFit. Upload results are appended as timestamped lines
 * to upload_status.txt in the external cache directory.
 */
package com.melnevel.igpsportandroidapp.v2.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.MultiUploaderQuee;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.litesuits.common.assist.Network;
import com.litesuits.common.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataSyncService extends Service {

    /**
     * Read once in init(), so a login or logout after onCreate is not seen until the service is
     * created again.
     */
    private int uid;
    private UserIdentity userIdentity;
    private String uidEncrypted = "";
    /**
     * Status log that receives one timestamped line per upload outcome.
     */
    private File fileSaveUploadStatus;
    private SimpleDateFormat sdf;
    /**
     * Shared by the startup scan and FitDirListener; the observer reports names relative to this
     * directory.
     */
    File fileFitSaveDir;
    String[] existsFiles;
    FitDirListener fitDirListener;
    private MultiUploaderQuee multiUploaderQuee;
    /**
     * Built during field initialization without a Looper argument, so it is bound to the thread
     * that constructs the service, and observer events raised on FileObserver's own thread are
     * handed over to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 1 is the only one handled and is sent only by FitDirListener.
            if (msg.what == 1) {
                String filename = msg.getData().getString("filename");
                File file = new File(filename);
                // Skips the upload when the file is no longer there by the time the message is
                // handled.
                if (file.exists()) {
                    ApiHelper.uploadFit(getApplicationContext(), uidEncrypted, file.getAbsolutePath(), new ApiHelper.ApiRawCallback<Long>() {
                        @Override
                        public void onCallSuccess(Long result) {
                            LogUtils.i("result = " + result);
                            // Only a positive result counts as success. For example, a result of 0
                            // writes a failure line with "errorCode = 0" and keeps the file, so
                            // the next onCreate scan picks it up again.
                            if (result > 0) {
                                try {
                                    LogUtils.i("已上传，删除中");
                                    // The success line is written before the delete. A file that
                                    // fails to delete therefore gets both a success line and a
                                    // delete-failure line, and it stays in the directory.
                                    FileUtils.write(fileSaveUploadStatus, sdf.format(new Date()) + "  上传成功 path = " + file.getAbsolutePath() + "\r\n", true);
                                    FileUtils.forceDelete(file);
                                } catch (Exception ex) {
                                    LogUtils.e("删除失败 : " + ex.toString());
                                    try {
                                        FileUtils.write(fileSaveUploadStatus, sdf.format(new Date()) + "  删除失败 path = " + file.getAbsolutePath() + "\r\n", true);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                LogUtils.i("上传失败");
                                try {
                                    FileUtils.write(fileSaveUploadStatus, sdf.format(new Date()) + "  上传失败 path = " + file.getAbsolutePath() + " , errorCode = " + result + "\r\n", true);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // A null Throwable writes no status line. In either case the file
                            // stays in the directory for the next startup scan.
                            if (ex != null) {
                                Log.e(getClass().getName(), "上传过程错误 " + ex.getMessage());
                                try {
                                    FileUtils.write(fileSaveUploadStatus, sdf.format(new Date()) + "  上传过程错误 path = " + file.getAbsolutePath() + "\r\n", true);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
    };
    int currentIndex = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int getUid() {
        UserIdentity user = new UserIdentity(getApplicationContext());
        return user.getUserId();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: it sets uid, uidEncrypted, the status file and the date format that the
        // scan and the handler depend on.
        init();
        try {
            fileFitSaveDir = new File(getFilesDir(), "fits");
            if (!fileFitSaveDir.exists() || !fileFitSaveDir.isDirectory()) {
                fileFitSaveDir.mkdirs();
            }
        }catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
        // Watching starts before the existing files are listed, so files closed after this point
        // arrive through onEvent.
        fitDirListener = new FitDirListener(fileFitSaveDir.getAbsolutePath());
        fitDirListener.startWatching();
        //检查网络，并检测是否有文件需要上传
        if (Network.isConnected(this.getApplicationContext())) {
            try {
                existsFiles = fileFitSaveDir.list();
                List<String> filesPath = new ArrayList<>();
                // list() returns bare names, so each one is joined with the directory to give the
                // absolute paths the queue expects.
                if (existsFiles.length > 0) {
                    for (int i = 0; i < existsFiles.length; i++) {
                        filesPath.add(new File(fileFitSaveDir, existsFiles[i]).getAbsolutePath());
                    }
                    //如果此时用户已登录
                    if (uid > 0) {
                        // The queue uploads with the encoded id that init() read, not with the
                        // numeric uid.
                        multiUploaderQuee = new MultiUploaderQuee(getApplicationContext(), filesPath, uidEncrypted);
                        multiUploaderQuee.setMultiUploadCallback(multiUploadCallback);
                        multiUploaderQuee.startUpload();
                    } else {
                        Log.d(getClass().getName(), "onCreate: 有需要上传的文件，但用户未登录");
                    }
                } else {
                    Log.d(getClass().getName(), "onCreate: 没有需要上传的文件");
                }

            } catch (Exception ex) {
                Log.d(getClass().getName(), "onCreate", ex);
            }
        } else {
            Log.d(getClass().getName(), "onCreate: 网络未连接，不检查是否有文件需要上传");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void init() {

        userIdentity = new UserIdentity(this);
        uid = userIdentity.getUserId();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        fileSaveUploadStatus = new File(getExternalCacheDir(), "upload_status.txt");
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops event delivery so no further messages reach the handler after the service is
            // gone.
            fitDirListener.stopWatching();
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * onEvent runs on FileObserver's background thread, which is why it only posts a message and
     * leaves the upload to the handler.
     */
    public class FitDirListener extends FileObserver {

        public FitDirListener(String path) {
            super(path);
        }

        @Override
        public void onEvent(int event, String path) {
            // Reacting only to CLOSE_WRITE means a file is queued once its writer closes it, not
            // when it is created or while it is still being written.
            if (event == FileObserver.CLOSE_WRITE) {
                Log.e(getClass().getName(), "onEvent: 检测到新文件写入完成 " + path);
                // The event path is relative to the watched directory, so it is rebuilt into an
                // absolute path before being sent.
                File file = new File(fileFitSaveDir, path);
                Bundle bundle = new Bundle();
                bundle.putString("filename", file.getAbsolutePath());

                Message msg = new Message();
                msg.what = 1;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Handles the startup batch only; files detected later go through the handler instead.
     */
    private MultiUploaderQuee.MultiUploadCallback multiUploadCallback = new MultiUploaderQuee.MultiUploadCallback() {
        @Override
        public void onProgress(int index) {
            // The index is zero-based and is shown plus one, so index 0 is logged as file 1.
            Log.e(getClass().getName(), "onProgress: 上传已有的文件，正在上传第" + (index+1) + "个");
        }

        @Override
        public void onUploadComplete(String filename) {
            Log.e(getClass().getName(), "onUploadComplete: 上传已有的文件，" + filename + " 上传完成");
            //上传完成后删除文件
            try {
                Log.e(getClass().getName(), "onUploadComplete: 删除原始文件... " + filename);
                // If the delete fails, the file remains and is uploaded again on the next startup
                // scan.
                FileUtils.forceDelete(new File(filename));
                Log.e(getClass().getName(), "onUploadComplete: 删除原始文件成功 " + filename);
            } catch (IOException e) {
                Log.e(getClass().getName(), "onUploadComplete: 删除原始文件失败 " + filename);
            }
        }

        @Override
        public void onAllComplete() {
            Log.e(getClass().getName(), "onAllComplete: 上传已有的文件，所有文件上传完成");
        }
    };

    public class LocalBinder extends Binder {
        DataSyncService getService() {
            return DataSyncService.this;
        }
    }
}
