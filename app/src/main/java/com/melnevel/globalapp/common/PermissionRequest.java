package com.melnevel.globalapp.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    private Activity mActivity;
    private int mRequestCode = 0;
    private List<String> mDeniedPermissions;
    private PermissionRequestCallback mCallback;

    /**
     * 权限请求回调，用户处理用户的许可动作
     */
    public interface PermissionRequestCallback {
        /**
         * 允许权限
         */
        void onPermissionGranted();

        /**
         * 拒绝权限
         */
        void onPermissionDenied();
    }

    /**
     * 初始化权限验证类
     * 使用方法：
     * 1. 创建一个权限请求类，每个请求的权限值唯一
     * <code>
     * mPermissionRequest = new PermissionRequest(this, REQUEST_CODE_PERMISSION);
     * </code>
     * <p>
     * 2. 先检查权限是否已分配
     * <code>
     * if (PermissionRequest.check(this,Manifest.permission.READ_PHONE_STATE)){
     *   //your code......
     * } else {
     *  mPermissionRequest.request(new PermissionRequest.PermissionRequestCallback() {
     *       @Override
     *      public void onPermissionGranted() {
     *          //your code......
     *      }
     *
     *      @Override
     *      public void onPermissionDenied() {
     *          //your code......
     *      }
     *      }, Manifest.permission.READ_PHONE_STATE);
     * }
     * </code>
     * <p>
     * 3. 在Activity 的 onRequestPermissionsResult 方法中加入调用权限处理函数
     * <code>
     * &#064;Override
     * public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
     * mPermissionRequest.processPermissionRequestResult(requestCode, permissions, grantResults);
     * }
     * </code>
     *
     * @param activity
     * @param requestCode
     */
    public PermissionRequest(Activity activity, int requestCode) {
        this.mActivity = activity;
        this.mDeniedPermissions = new ArrayList<>();
        this.mRequestCode = requestCode;
    }

    /**
     * 检查权限是否已允许
     *
     * @param context     activity/上下文
     * @param permissions 待检测的权限列表
     * @return 都允许返回true  否则，返回false
     */
    public static boolean check(Context context, @NonNull String... permissions) {
        // With no permissions passed, the loop is skipped and this returns true.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 处理权限请求结果
     *
     * @param requestCode  请求的权限代码
     * @param permissions  请求的所有权限
     * @param grantResults 每个权限对应的请求结果
     */
    public void processPermissionRequestResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // request() must have run first, because mCallback is used without a null check. A result
        // for another request code is reported as denied.
        if (requestCode != mRequestCode) {
            mCallback.onPermissionDenied();
        } else {
            List<String> deniedPermissions = new ArrayList<>();
            // Assumes permissions and grantResults are parallel arrays; any single refusal makes
            // the whole request denied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (grantResults.length == 0 || deniedPermissions.size() > 0) {
                mCallback.onPermissionDenied();
            } else {
                mCallback.onPermissionGranted();
            }
        }
    }

    /**
     * 申请授权
     *
     * @param callback    回调接口
     * @param permissions 待请求的权限列表
     */
    public void request(PermissionRequestCallback callback, String... permissions) {
        mCallback = callback;
        // Android 6.0后才需要在运行的时候去申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Denied permissions are collected in a field list that is cleared first, so entries
            // from earlier calls do not stay in it.
            mDeniedPermissions.clear();
            for (String value : permissions) {
                // 检查权限是否已分配
                if (mActivity.checkSelfPermission(value) != PackageManager.PERMISSION_GRANTED) {
                    // 权限未被允许，加入申请列表
                    mDeniedPermissions.add(value);
                }
            }
            // When nothing is missing, the callback fires immediately and no system dialog is
            // shown.
            if (mDeniedPermissions.size() > 0) {
                mActivity.requestPermissions(mDeniedPermissions.toArray(new String[mDeniedPermissions.size()]), mRequestCode);
            } else {
                mCallback.onPermissionGranted();
            }
        } else {
            // Below Android 6.0, permissions are granted at install time, so they are reported as
            // granted without asking.
            if(mCallback != null){
                mCallback.onPermissionGranted();
            }
        }
    }
}
