/*
 * Wraps server endpoints as static methods. Each builds a parameter map or query string, sends it
 * through Http or Http2, and delivers the response bytes to a caller callback as a bean or raw
 * value. Most Http-based handlers check the body for field names by substring before passing it to
 * GsonHelper. One response can trigger both onCallSuccess and onError, in an order that differs
 * per method, so callers must accept a null result paired with an error, or a result followed by
 * onError(null). The Http2 methods pass the target bean class and leave parsing and callback
 * dispatch to Http2.
 */
package com.melnevel.globalapp.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.melnevel.globalapp.bean.ActivityInfoBean;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.bean.Last15DaysDataBean;
import com.melnevel.globalapp.bean.MixRideActivityBean;
import com.melnevel.globalapp.bean.RideYearsBean;
import com.melnevel.globalapp.bean.ShareActivityBean;
import com.melnevel.globalapp.bean.UploadAvatarResultBean;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.Http2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ApiHelper {

    /**
     * 获取某个用户的信息
     *
     * @param memberid 用户id
     */
    public static void fetchUserinfo(Context context, int memberid, ApiCallback<UserInfoBean> apiCallback) {
        Log.e(TAG, "fetchUserinfo 获取用户信息");
        // Only this method sends the member id AES-encrypted, through the shared AESUtils
        // instance. The other methods here pass ids through unchanged.
        String encryptedMemberId = AESUtils.getInstance().encrypt(String.valueOf(memberid));

        Log.e(TAG, "fetchUserinfo: 加密后的memberId = " + encryptedMemberId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", encryptedMemberId);
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/member/GetMemberInfo", params, null, new HttpResultCallback() {

            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                // Every failure path here calls onCallSuccess(null) before onError, so a caller
                // sees a null result first and then the cause.
                if (error != null) {
                    apiCallback.onCallSuccess(null);
                    apiCallback.onError(error);
                    return;
                }
                if (responseBody == null) {
                    apiCallback.onCallSuccess(null);
                    apiCallback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                    return;
                }
                String result = new String(responseBody);
                // Bodies shorter than 10 characters are rejected as server errors before any
                // parsing. For example, "{}" or a bare number is rejected.
                if (result.length() < 10) {
                    apiCallback.onCallSuccess(null);
                    apiCallback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                    return;
                }
                // errmsg is checked before NickName, so an error body is never parsed as user
                // info. The server's message becomes the Throwable text.
                if (result.contains("errmsg")) {
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(result, ApiErrorBean.class);
                    if (apiErrorBean == null) {
                        apiCallback.onCallSuccess(null);
                        apiCallback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                        return;
                    }
                    apiCallback.onCallSuccess(null);
                    apiCallback.onError(new Throwable(apiErrorBean.errmsg));
                } else if (result.contains("NickName")) {
                    Log.i(TAG, "onResponse: " + result);
                    UserInfoBean ui = GsonHelper.convertEntity(result, UserInfoBean.class);
                    apiCallback.onCallSuccess(ui);
                } else {
                    apiCallback.onCallSuccess(null);
                    apiCallback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                }
            }
        });
    }

    /**
     * 加载最近15天的柱状图数据
     */
    public static void fetchLast15DaysData(Context context, int memberId, final ApiCallback<Last15DaysDataBean> apiCallback) {
        Log.e(TAG, "fetchLast15DaysData: 加载最近15天柱状图数据");
        Map<String, String> params = new HashMap<String, String>();
        // The member id goes in plain text as a GET query parameter.
        params.put("memberid", String.valueOf(memberId));
        Http.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/RideStatistics", params, new HttpResultCallback() {

            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                // Failure paths in this method call onError before onCallSuccess(null), the
                // reverse of fetchUserinfo. A success is followed by onError(null).
                if (error != null) {
                    apiCallback.onError(error);
                    apiCallback.onCallSuccess(null);
                    return;
                }
                if (responseBody == null) {
                    apiCallback.onError(new Throwable("服务器遇到错误"));
                    apiCallback.onCallSuccess(null);
                    return;
                }
                String result = new String(responseBody);
                // Under 5 characters, or without StartTime anywhere in the text, the body is
                // rejected without parsing.
                if (result.length() < 5) {
                    apiCallback.onError(new Throwable("服务器遇到错误"));
                    apiCallback.onCallSuccess(null);
                    return;
                }
                if (!result.contains("StartTime")) {
                    apiCallback.onError(new Throwable("服务器遇到错误"));
                    apiCallback.onCallSuccess(null);
                    return;
                }
                Last15DaysDataBean last15DaysDataBean = GsonHelper.convertEntity(result, Last15DaysDataBean.class);
                if (last15DaysDataBean == null) {
                    apiCallback.onError(new Throwable("服务器遇到错误"));
                    apiCallback.onCallSuccess(null);
                    return;
                }
                // A bean that parsed but has no StartTime value is rejected as well, so a
                // successful result always carries a non-null StartTime.
                if (last15DaysDataBean.StartTime == null) {
                    apiCallback.onError(new Throwable("服务器遇到错误"));
                    apiCallback.onCallSuccess(null);
                    return;
                }
                apiCallback.onCallSuccess(last15DaysDataBean);
                apiCallback.onError(null);
            }
        });
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(Context context, String memberid, UserInfoBean userInfoBean, final ApiCallback<ApiErrorBean> apiCallback) {
        // userInfoBean must be non-null, because its toString is logged before any field is read.
        Log.e("updateUserInfo", "userInfoBean = " + userInfoBean.toString());
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberid);
        params.put("nickname", userInfoBean.NickName);
        params.put("sex", String.valueOf(userInfoBean.Sex));
        // Height and weight are narrowed with an int cast before formatting, so a fractional value
        // such as 175.9 is sent as 175.
        params.put("height", String.valueOf((int) userInfoBean.Height));
        params.put("weight", String.valueOf((int) userInfoBean.Weight));
        params.put("birthday", userInfoBean.BirthDate);
        params.put("city", String.valueOf(userInfoBean.CityID));
        params.put("MHR", String.valueOf(userInfoBean.MHR));
        params.put("LTHR", String.valueOf(userInfoBean.LTHR));
        params.put("bikeweight", String.valueOf(userInfoBean.BikeWeight));
        params.put("wheelsize", String.valueOf(userInfoBean.BikeWheelSize));
        params.put("timezone", String.valueOf(userInfoBean.TimeZone));
        params.put("ftp", String.valueOf(userInfoBean.Ftp));
        params.put("vo2max", String.valueOf(userInfoBean.VO2max));

        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/member/EditMemberInfo", params, null, new HttpResultCallback() {

            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                if (error != null) {
                    apiCallback.onError(error);
                    apiCallback.onCallSuccess(null);
                    return;
                }
                if (responseBody == null) {
                    apiCallback.onError(new Throwable("服务器遇到一点问题"));
                    apiCallback.onCallSuccess(null);
                    return;
                }
                String result = new String(responseBody);
                // Any body containing errmsg is parsed and delivered as the result, followed by
                // onError(null). The caller must read the bean's fields to tell success from a
                // server-side rejection. Any other body counts as a failure.
                if (result.contains("errmsg")) {
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(result, ApiErrorBean.class);
                    apiCallback.onCallSuccess(apiErrorBean);
                    apiCallback.onError(null);
                } else {
                    apiCallback.onError(new Throwable("服务器遇到一点问题"));
                    apiCallback.onCallSuccess(null);
                }
            }
        });
    }

    /**
     * 修改用户头像
     */
    public static void updateAvatar(Context context, final String memberid, final String avatarPath, final ApiCallback<UploadAvatarResultBean> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<>();
        params.put("memberid", memberid);
        // The avatar goes in the separate files map under the key avatar, next to memberid in
        // params. Both maps reach Http.post together.
        files.put("avatar", new File(avatarPath));
        HttpResultCallback downloadCallback = new HttpResultCallback() {

            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                if (error != null) {
                    apiCallback.onError(error);
                    apiCallback.onCallSuccess(null);
                } else {
                    if (responseBody == null) {
                        apiCallback.onError(new Throwable("服务器遇到错误"));
                        apiCallback.onCallSuccess(null);
                        return;
                    }
                    String result = new String(responseBody);
                    Log.e(TAG, "上传用户头像（id:" + memberid + "），服务器返回数据: " + result);
                    // Any body containing errcode is parsed and delivered after onError(null), so
                    // the caller decides success from the bean itself.
                    if (result.contains("errcode")) {
                        UploadAvatarResultBean uploadRes = GsonHelper.convertEntity(result, UploadAvatarResultBean.class);
                        apiCallback.onError(null);
                        apiCallback.onCallSuccess(uploadRes);
                    } else {
                        apiCallback.onError(new Throwable("服务器返回无效数据"));
                        apiCallback.onCallSuccess(null);
                    }
                }
            }
        };
        // The callback is built first and then handed to the same POST call used for the
        // activity-file upload below.
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/EditAvatars", params, files, downloadCallback);
    }

    /**
     * 上传fit文件 以获取活动id
     */
    public static void uploadFit(Context context, final String memberid, final String fileName, final ApiRawCallback<Long> callback) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();
        params.put("memberid", memberid);
        // fileName is a full path, and the file is attached under the key file.
        files.put("file", new File(fileName));
        HttpResultCallback downloadCallback = new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // A null body is appended as a timestamped line to upload_status.txt in the
                    // external cache directory. It then lands in the catch below through the
                    // String conversion, which reports 0.
                    if (responseBody == null) {
                        FileUtils.write(new File(context.getExternalCacheDir(), "upload_status.txt"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "  上传完成，服务器返回原始值为空 , fit文件名 = " + fileName + "\r\n", true);
                    }
                    String result = new String(responseBody).trim();

                    Log.e(TAG, "onResponse: 上传完成，服务器返回原始值 " + result);
                    FileUtils.write(new File(context.getExternalCacheDir(), "upload_status.txt"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "  上传完成，服务器返回原始值 = " + result + " , fit文件名 = " + fileName + "\r\n", true);
                    // The trimmed body must be a bare number, which is passed on as the activity
                    // id. For example, "12345\n" yields 12345, while JSON or any text raises
                    // NumberFormatException.
                    callback.onCallSuccess(Long.parseLong(result));
                } catch (Exception e) {
                    // Failure reports 0L first and then the exception, so 0 serves as the no-id
                    // value.
                    callback.onCallSuccess(0L);
                    callback.onError(e);
                }
            }
        };
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/activity/UploadFile", params, files, downloadCallback);
    }

    /**
     * 通用方法，下载任何文件
     *
     * @param context
     * @param path     文件的网络路径
     * @param savePath 下载后要保存到的路径
     */
    public static void download(Context context, String path, final String savePath, final ApiRawCallback<Boolean> callback) {
        Http.get(context, path, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                File file = new File(savePath);
                try {
                    // The error argument is not checked here. Only an exception from writing the
                    // bytes to savePath leads to false.
                    FileUtils.writeByteArrayToFile(file, responseBody);

                    callback.onCallSuccess(true);
                } catch (Exception e) {
                    // On failure, onError comes before onCallSuccess(false).
                    callback.onError(e);
                    callback.onCallSuccess(false);
                }
            }
        });
    }

    /**
     * 更新密码
     */
    public static void updatePassword(Context context, int memberid, String oldPassword, String newPassword, final ApiCallback<ApiErrorBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", String.valueOf(memberid));
        params.put("oldpwd", oldPassword);
        params.put("newpwd", newPassword);
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/EditPassword", params, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // The body is parsed straight into ApiErrorBean without inspection, so success
                    // or failure is read from its fields. A null body throws in the String
                    // constructor and becomes onCallSuccess(null) followed by onError.
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(new String(responseBody), ApiErrorBean.class);
                    callback.onCallSuccess(apiErrorBean);
                } catch (Exception e) {
                    callback.onCallSuccess(null);
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 发送验证的邮件到指定的邮箱
     */
    public static void sendVerifyPassword(Context context, String email, final ApiCallback<ApiErrorBean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/account/SendCodeByEmail", params, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // Parsing works as in updatePassword, but on failure onError comes before
                    // onCallSuccess(null).
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(new String(responseBody), ApiErrorBean.class);
                    callback.onCallSuccess(apiErrorBean);
                } catch (Exception e) {
                    callback.onError(e);
                    callback.onCallSuccess(null);
                }
            }
        });
    }

    /**
     * 校验验证码是否正确
     */
    public static void verifyVCode(Context context, String email, String code, final ApiCallback<ApiErrorBean> callback) {
        // The callback is built before the parameters. It only runs once the response arrives, so
        // this order has no effect.
        HttpResultCallback httpResultCallback = new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // This null check guards only the log line. A null body still throws at the
                    // conversion below and reaches the catch.
                    if (responseBody != null) {
                        Log.e(TAG, "onResponse: " + new String(responseBody));
                    }
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(new String(responseBody), ApiErrorBean.class);
                    callback.onCallSuccess(apiErrorBean);
                } catch (Exception e) {
                    callback.onError(e);
                    callback.onCallSuccess(null);
                }
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("code", code);
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/account/CheckCode", params, null, httpResultCallback);
    }

    /**
     * 获取消息中心的未读消息数量
     *
     * @param memberId
     */
    public static void getUnReadMessageCount(Context context, int memberId, final ApiCallback<Integer> callback) {
        // memberid is appended to the URL itself, using the Http.get overload that takes no params
        // map.
        Http.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/GetNoticeNum?memberid=" + memberId, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // The body must be a bare integer such as "3". Anything else, or a null body,
                    // reports the exception and then a count of 0.
                    callback.onCallSuccess(Integer.parseInt(new String(responseBody)));
                } catch (Exception e) {
                    callback.onError(e);
                    callback.onCallSuccess(0);
                }
            }
        });
    }

    /**
     * 获取分享活动数据
     */
    public static void getShareActivityData(Context context, int rideId, final ApiCallback<ShareActivityBean> callback) {
        Log.d(TAG, "getShareActivityData: rideid=" + rideId);
        Http.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/ShareActivityInfo?rideid=" + rideId, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // Failures here are only logged. The caller receives onCallSuccess(null) and
                    // never onError.
                    String json = new String(responseBody);
                    Log.d(TAG, "onResponse: " + json);
                    ShareActivityBean shareActivityBean = GsonHelper.convertEntity(json, ShareActivityBean.class);
                    callback.onCallSuccess(shareActivityBean);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    callback.onCallSuccess(null);
                }
            }
        });
    }

    /**
     * 重置密码
     */
    public static void resetPassword(Context context, String email, String pwd, final ApiCallback<ApiErrorBean> callback) {
        Log.d(TAG, "resetPassword: email=" + email);
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("pwd", pwd);
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/account/ResetPassword", params, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    // As in getShareActivityData, a null or unparsable body gives
                    // onCallSuccess(null) with no onError.
                    String json = new String(responseBody);
                    Log.d(TAG, "onResponse: " + json);
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(json, ApiErrorBean.class);
                    callback.onCallSuccess(apiErrorBean);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    callback.onCallSuccess(null);
                }
            }
        });
    }

    public static void isFirmwareNewest(Context context, int memberId, HttpResultCallbackEx<Boolean> callback) {
        Http.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/IsNewVer?memberid=" + memberId, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                // A missing body reports false, the same result as when an update is flagged.
                if (responseBody == null) {
                    callback.loadComplete(false);
                    return;
                }
                String result = new String(responseBody);
                // "type":"1" means a newer firmware is available
                if (result.contains("\"type\":\"1\"")) {
                    callback.loadComplete(false);
                } else {
                    // Any other body, including one that is not JSON, counts as up to date.
                    callback.loadComplete(true);
                }
            }
        });
    }

    /**
     * 分享活动
     */
    public static void shareActivityToiGpsport(Context context, int memberid, String descr, String imgs, int roadId, int rideId, int status, int city, final ApiRawCallback<Integer> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", String.valueOf(memberid));
        // descr and imgs must be non-null, because their lengths are read. An empty descr is left
        // out.
        if (descr.length() > 0)
            params.put("descr", descr);
        // imgs is sent only when longer than 10 characters. A 10-character string is dropped,
        // while an 11-character one is sent.
        if (imgs.length() > 10)
            params.put("imgs", imgs);
        // Ids of 0 or below count as absent and are omitted. status and city are always sent.
        if (roadId > 0)
            params.put("roadid", String.valueOf(roadId));
        if (rideId > 0)
            params.put("rideid", String.valueOf(rideId));
        params.put("status", String.valueOf(status));
        params.put("city", String.valueOf(city));
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/AddDynamic", params, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                // -1 without a body or with a non-zero errcode in it, 0 otherwise.
                if (responseBody == null) {
                    callback.onCallSuccess(-1);
                } else {
                    ApiErrorBean apiErrorBean = null;
                    try {
                        apiErrorBean = GsonHelper.convertEntity(new String(responseBody), ApiErrorBean.class);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ", e);
                    }
                    // A body that fails to parse leaves apiErrorBean null, and that case yields 0.
                    callback.onCallSuccess(apiErrorBean != null && apiErrorBean.errcode != 0 ? -1 : 0);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public static void uploadImage(Context context, String fileName, final ApiCallback<String> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // time carries the current epoch milliseconds, so each upload request differs.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", new File(fileName));
        Http.post(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/UploadImage", params, files, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] responseBody, Throwable error) {
                try {
                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(new String(responseBody), ApiErrorBean.class);
                    // With errcode 0, the non-null errmsg string is the result. Any other outcome,
                    // including a parse exception or a null body, yields null with no onError.
                    if (apiErrorBean.errcode == 0 && apiErrorBean.errmsg != null) {
                        apiCallback.onCallSuccess(apiErrorBean.errmsg);
                    } else {
                        apiCallback.onCallSuccess(null);
                    }
                } catch (Exception e) {
                    apiCallback.onCallSuccess(null);
                }
            }
        });
    }

    /**
     * 获取活动日历数据
     */
    public static void getActivityRecords(Context context, int memberId, int year, Http2.HttpResultCallback<MixRideActivityBean> callback) {
        // Http2 parses the body into the given class. The boolean flag is true for this call and
        // the years list, and false for the edit, info and delete calls.
        Http2.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/rideactivityrecord?memberid=" + memberId + "&year=" + year, null, MixRideActivityBean.class, true, callback);
    }

    /**
     * 获取骑行活动年份列表
     */
    public static void getActivityYearsList(Context context, int memberId, Http2.HttpResultCallback<RideYearsBean> callback) {
        Http2.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/ridetimerecord?memberid=" + memberId, null, RideYearsBean.class, true, callback);
    }

    /**
     * 修改骑行活动描述
     */
    public static void updateRideActivityDescription(Context context, int rideId, String title, String descr, int status, Http2.HttpResultCallback<ApiErrorBean> callback) {
        String url = com.melnevel.globalapp.common.Constants.APIHOST + "/app/EditRideActivity?rideid=" + rideId;
        // A negative status is left out, as are a null title or descr. Text values are URL-encoded
        // with Uri.encode, so a space becomes %20.
        if (status >= 0)
            url += "&status=" + status;
        if (title != null)
            url += "&title=" + Uri.encode(title);
        if (descr != null)
            url += "&descr=" + Uri.encode(descr);
        Http2.get(context, url, null, ApiErrorBean.class, false, callback);
    }

    public static void getRideActivityInfo(Context context, int rideId, Http2.HttpResultCallback<ActivityInfoBean> callback) {
        // Same Http2 GET pattern, with rideid in the query and ActivityInfoBean as the target
        // class.
        Http2.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/GetRideActivityInfo?rideid=" + rideId, null, ActivityInfoBean.class, false, callback);
    }

    public static void deleteActivity(Context context, int rideId, Http2.HttpResultCallback<ApiErrorBean> callback) {
        // Deletion is sent as a GET, and its outcome arrives as an ApiErrorBean through Http2.
        Http2.get(context, com.melnevel.globalapp.common.Constants.APIHOST + "/app/DeleteRideActivity?rideid=" + rideId, null, ApiErrorBean.class, false, callback);
    }

    /**
     * Receives parsed API results. The methods above may call both members for one response, in
     * varying order, passing null for the part that is absent.
     */
    public interface ApiCallback<T> {
        void onCallSuccess(T result);

        void onError(Throwable throwable);
    }

    /**
     * Same shape as ApiCallback, used where the result is a raw value such as an id, count or flag
     * rather than a bean.
     */
    public interface ApiRawCallback<T> {
        void onCallSuccess(T result);

        void onError(Throwable throwable);
    }

    private static final String TAG = "ApiHelper";
}
