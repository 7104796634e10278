/*
 * Static wrappers for the app's server calls. Most methods build form fields or a query string and
 * send them through Http.post or Http.get, which hand back the raw body bytes and an error. They
 * then turn the body into a bean with GsonHelper and report through ApiCallback, ApiRawCallback or
 * HttpResultCallbackEx. The last five methods delegate to Http2.get, which takes the bean class
 * itself. The reporting contract differs per method: some call both onCallSuccess and onError, in
 * varying order, and some never call onError, so a caller must tolerate a null result and
 * onError(null).
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.common.Http2;
import com.melnevel.globalapp.bean.ActivityInfoBean;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.bean.Last15DaysDataBean;
import com.melnevel.igpsportandroidapp.v2.beans.MixRideActivityBean;
import com.melnevel.igpsportandroidapp.v2.beans.RideYearsBean;
import com.melnevel.igpsportandroidapp.v2.beans.ShareActivityBean;
import com.melnevel.globalapp.bean.UploadAvatarResultBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.litesuits.common.io.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.melnevel.globalapp.core.HttpResultCallback;
import com.melnevel.globalapp.core.HttpResultCallbackEx;

/**
 * Http请求工具 Helper
 * <p>
 */
public class ApiHelper {
    /**
     * Log tag; several methods log full response bodies under it.
     */
    private static final String TAG = "ApiHelper";

    /**
     * 从服务器获得用户的用户信息
     *
     * @param context  调用上下文
     * @param uid      用户ID
     * @param callback 回调
     */
    public static void fetchUserinfo(final Context context, String uid, final ApiCallback<UserInfoBean> callback) {
        // Form fields go as a String-to-String map; Http.post's fourth argument is the file map,
        // null here because no file is attached.
        Map<String, String> parasStringMap = new HashMap<>();
        parasStringMap.put("memberid", uid);
        Http.post(context, "http://api.cyclelog.example/v2/member/GetMemberInfo", parasStringMap, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                // Every failure path here calls onCallSuccess(null) before onError. The success
                // path calls only onCallSuccess, so onError cannot be used to mark completion.
                if (error != null) {
                    callback.onCallSuccess(null);
                    callback.onError(error);
                } else if (raw_response == null) {
                    callback.onCallSuccess(null);
                    callback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                } else {
                    // The body bytes are decoded with the platform default charset.
                    String data = new String(raw_response);
                    // A body under 10 characters is treated as a server error.
                    if (data.length() < 10) {
                        callback.onCallSuccess(null);
                        callback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                    } else if (data.contains("errmsg")) {
                        ApiErrorBean apiErrorBean = GsonHelper.convertEntity(data, ApiErrorBean.class);
                        if (apiErrorBean == null) {
                            callback.onCallSuccess(null);
                            callback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                        } else {
                            callback.onCallSuccess(null);
                            callback.onError(new Throwable(apiErrorBean.errmsg));
                        }
                    } else if (data.contains("NickName")) {
                        Log.i(TAG, "onResponse: data = " + data);
                        UserInfoBean userInfoBean = GsonHelper.convertEntity(data, UserInfoBean.class);
                        callback.onCallSuccess(userInfoBean);
                    } else {
                        callback.onCallSuccess(null);
                        callback.onError(new Throwable("服务器遇到错误，请稍后重试"));
                    }
                }
            }
        });
    }

    /**
     * 从服务器获得最近15天行车数据
     *
     * @param context  调用上下文
     * @param uid      用户ID
     * @param callback 回调
     */
    public static void fetchLast15DaysData(final Context context, int uid, final ApiCallback<Last15DaysDataBean> callback) {
        Log.e(TAG, "fetchLast15DaysData: 加载最近15天柱状图数据");
        Map<String, String> parasStringMap = new HashMap<>();
        parasStringMap.put("memberid", String.valueOf(uid));
        Http.get(context, "http://api.cyclelog.example/app/RideStatistics", parasStringMap, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                // Here onError comes before onCallSuccess(null), the reverse of fetchUserinfo.
                if (error != null) {
                    // 处理遇到的错误
                    callback.onError(error);
                    callback.onCallSuccess(null);
                } else if (raw_response == null) {
                    callback.onError(new Throwable("服务器遇到错误"));
                    callback.onCallSuccess(null);
                } else {
                    String data = new String(raw_response);
                    // Bodies under 5 characters, or without StartTime, count as errors.
                    if (data.length() < 5) {
                        callback.onError(new Throwable("服务器遇到错误"));
                        callback.onCallSuccess(null);
                    } else if (!data.contains("StartTime")) {
                        callback.onError(new Throwable("服务器遇到错误"));
                        callback.onCallSuccess(null);
                    } else {
                        Last15DaysDataBean last15DaysDataBean =
                                GsonHelper.convertEntity(data, Last15DaysDataBean.class);
                        // Success needs both a parsed bean and a non-null StartTime; it then calls
                        // onCallSuccess followed by onError(null).
                        if (last15DaysDataBean != null && last15DaysDataBean.StartTime != null) {
                            callback.onCallSuccess(last15DaysDataBean);
                            callback.onError(null);
                        } else {
                            callback.onError(new Throwable("服务器遇到错误"));
                            callback.onCallSuccess(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends every profile field of userInfoBean in one request, whichever of them changed.
     */
    public static void updateUserInfo(final Context context,
                                      String memberId,
                                      UserInfoBean userInfoBean,
                                      final ApiCallback<ApiErrorBean> callback) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("memberid", memberId);
        stringMap.put("nickname", userInfoBean.NickName);
        // Sex is sent as 1 for true and 0 for false; the numeric fields go as String.valueOf text.
        stringMap.put("sex", userInfoBean.Sex ? "1" : "0");
        stringMap.put("height", String.valueOf(userInfoBean.Height));
        stringMap.put("weight", String.valueOf(userInfoBean.Weight));
        stringMap.put("birthday", userInfoBean.BirthDate);

        stringMap.put("city", String.valueOf(userInfoBean.CityID));
        stringMap.put("MHR", String.valueOf(userInfoBean.MHR));
        stringMap.put("LTHR", String.valueOf(userInfoBean.LTHR));
        stringMap.put("bikeweight", String.valueOf(userInfoBean.BikeWeight));
        stringMap.put("wheelsize", String.valueOf(userInfoBean.BikeWheelSize));
        stringMap.put("timezone", String.valueOf(userInfoBean.TimeZone));
        stringMap.put("ftp", String.valueOf(userInfoBean.Ftp));
        stringMap.put("vo2max", String.valueOf(userInfoBean.VO2max));
        Http.post(context, "http://api.cyclelog.example/v2/member/EditMemberInfo", stringMap, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                if (error != null) {
                    callback.onError(error);
                    callback.onCallSuccess(null);
                } else if (resp == null) {
                    callback.onError(new Throwable("服务器遇到一点问题"));
                    callback.onCallSuccess(null);
                } else {
                    String data = new String(resp);
                    // Success here means the body contains errmsg. The parsed ApiErrorBean, which
                    // may be null, goes to onCallSuccess, and its errcode and errmsg are left for
                    // the caller to inspect.
                    if (!data.contains("errmsg")) {
                        callback.onError(new Throwable("服务器遇到一点问题"));
                        callback.onCallSuccess(null);
                    } else {
                        ApiErrorBean apiErrorBean = GsonHelper.convertEntity(data, ApiErrorBean.class);
                        callback.onCallSuccess(apiErrorBean);
                        callback.onError(null);
                    }
                }
            }
        });
    }

    /**
     * Uploads the image at path as a multipart file along with the member id, and builds the
     * result bean from the body.
     */
    public static void updateAvatar(final Context context,
                                    final int uid,
                                    String path,
                                    final ApiCallback<UploadAvatarResultBean> callback) {
        Map<String, String> stringMap = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        stringMap.put("memberid", String.valueOf(uid));
        fileMap.put("avatar", new File(path));

        HttpResultCallback innerCallback = new HttpResultCallback() {
            @Override
            public void onResponse(byte[] response, Throwable error) {
                if (error != null) {
                    callback.onError(error);
                    callback.onCallSuccess(null);
                } else if (response == null) {
                    callback.onError(new Throwable("服务器遇到错误"));
                    callback.onCallSuccess(null);
                } else {
                    String data = new String(response);
                    Log.e(TAG, "上传用户头像（id:" + uid + "），服务器返回数据: " + data);
                    // Only a body containing errcode is parsed; on that path onError(null) comes
                    // before onCallSuccess with the bean.
                    if (!data.contains("errcode")) {
                        callback.onError(new Throwable("服务器返回无效数据"));
                        callback.onCallSuccess(null);
                    } else {
                        UploadAvatarResultBean uploadAvatarResultBean = GsonHelper.convertEntity(data, UploadAvatarResultBean.class);
                        callback.onError(null);
                        callback.onCallSuccess(uploadAvatarResultBean);
                    }
                }
            }
        };
        Http.post(context, "http://api.cyclelog.example/app/EditAvatars", stringMap, fileMap, innerCallback);
    }

    /**
     * Uploads the file at filePath for the member and reads the reply as a long number.
     */
    public static void uploadFit(final Context context,
                                 String memberId,
                                 String filePath,
                                 final ApiRawCallback<Long> callback) {

        // Records an analytics event for every upload attempt before the request is built.
        StatService.onEvent(context, "FIT_UPLOAD", "FIT文件上传", 1);

        Map<String, String> stringMap = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        stringMap.put("memberid", memberId);
        fileMap.put("file", new File(filePath));

        HttpResultCallback innerCallback = new HttpResultCallback() {
            @Override
            public void onResponse(byte[] response, Throwable error) {
                boolean executed = false;
                try {
                    // A null body makes new String throw, so transport failures also land in the
                    // catch; the error argument itself is not read.
                    String str = new String(response);
                    str = str.trim();
                    Log.e(TAG, "onResponse: 上传完成，服务器返回原始值 " + str);
                    // The trimmed body must be a bare number, e.g. " 4821" with a trailing newline
                    // gives 4821. Anything else reports 0 through onCallSuccess, then onError with
                    // the parse exception.
                    callback.onCallSuccess(Long.parseLong(str));
                } catch (Exception exp) {
                    if (!executed) {
                        callback.onCallSuccess(0L);
                        callback.onError(exp);
                    }
                }
            }
        };
        Http.post(context, "http://api.cyclelog.example/v2/activity/UploadFile", stringMap, fileMap, innerCallback);
    }

    /**
     * Downloads url into filePath and reports true or false through onCallSuccess.
     */
    public static void download(final Context context, String url,
                                final String filePath,
                                final ApiRawCallback<Boolean> callback) {
        // No query parameters are passed; the full url comes from the caller.
        Http.get(context, url, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                boolean executed = false;
                final File file = new File(filePath);
                try {
                    // The outcome depends only on whether writing resp to filePath succeeds, since
                    // the error argument is not read. On failure, onError precedes
                    // onCallSuccess(false).
                    FileUtils.writeByteArrayToFile(file, resp);
                    callback.onCallSuccess(true);
                } catch (Exception exp) {
                    if (!executed) {
                        callback.onError(exp);
                        callback.onCallSuccess(false);
                    }
                }

            }
        });
    }

    /**
     * Posts the old and new password for uid and passes on the parsed ApiErrorBean.
     */
    public static void updatePassword(final Context context,
                                      int uid,
                                      String oldPwd,
                                      String newPwd,
                                      final ApiCallback<ApiErrorBean> callback) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("memberid", String.valueOf(uid));
        stringMap.put("oldpwd", oldPwd);
        stringMap.put("newpwd", newPwd);
        Http.post(context, "https://api.cyclelog.example/app/EditPassword", stringMap, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                boolean executed = false;
                try {
                    // A null body or bad JSON throws into the catch, which calls
                    // onCallSuccess(null) before onError. A parsed bean is passed on whatever its
                    // errcode.
                    ApiErrorBean errorBean = GsonHelper.convertEntity(new String(resp), ApiErrorBean.class);
                    callback.onCallSuccess(errorBean);
                } catch (Exception e) {
                    callback.onCallSuccess(null);
                    if (!executed) {
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Posts the email and passes on the parsed ApiErrorBean.
     */
    public static void sendVerifyPassword(final Context context, String email, final ApiCallback<ApiErrorBean> callback) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("email", email);
        Http.post(context, "http://api.cyclelog.example/v2/member/SendCodeByEmail", stringMap, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                boolean executed = false;
                try {
                    // Same shape as updatePassword, but on failure onError comes before
                    // onCallSuccess(null).
                    ApiErrorBean errorBean = GsonHelper.convertEntity(new String(resp), ApiErrorBean.class);
                    callback.onCallSuccess(errorBean);
                } catch (Exception e) {
                    if (!executed) {
                        callback.onError(e);
                        callback.onCallSuccess(null);
                    }
                }

            }
        });
    }


    /**
     * Posts the email and code and passes on the parsed ApiErrorBean.
     */
    public static void verifyVCode(final Context context, String email, String code, final ApiCallback<ApiErrorBean> callback) {
        HttpResultCallback httpResultCallback = new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                boolean executed = false;
                try {
                    // The null check guards only the log; a null body still throws at the parse
                    // below and is reported through the catch.
                    if (resp != null) {
                        String data = new String(resp);
                        Log.e(TAG, "onResponse: " + data);
                    }
                    ApiErrorBean errorBean = GsonHelper.convertEntity(new String(resp), ApiErrorBean.class);
                    callback.onCallSuccess(errorBean);
                } catch (Exception e) {
                    if (!executed) {
                        callback.onError(e);
                        callback.onCallSuccess(null);
                    }
                }
            }
        };
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("email", email);
        stringMap.put("code", code);
        Http.post(context, "http://api.cyclelog.example/v2/member/CheckCode", stringMap, null, httpResultCallback);
    }

    /**
     * Reads the unread message count from a plain integer body.
     */
    public static void getUnReadMessageCount(final Context context, int uid, final ApiCallback<Integer> callback) {
        // The id goes in the query string, so this Http.get takes no parameter map.
        String url = "http://api.cyclelog.example/app/GetNoticeNum" + "?memberid=" + uid;
        Http.get(context, url, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                boolean executed = false;
                try {
                    // The body must be a bare integer, e.g. 3 gives 3. Surrounding whitespace or
                    // text makes parsing fail, which reports the exception and then a count of 0.
                    int count = Integer.parseInt(new String(raw_response));
                    callback.onCallSuccess(count);
                } catch (Exception e) {
                    if (!executed) {
                        callback.onError(e);
                        callback.onCallSuccess(0);
                    }
                }
            }
        });
    }

    public static void getShareActivityData(final Context context, int rideid, final ApiCallback<ShareActivityBean> callback) {
        Log.d(TAG, "getShareActivityData: rideid=" + rideid);
        String url = "http://api.cyclelog.example/app/ShareActivityInfo" + "?rideid=" + rideid;
        Http.get(context, url, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                boolean executed = false;
                try {
                    // On any failure here only onCallSuccess(null) is called; onError is never
                    // used.
                    String json = new String(raw_response);
                    Log.d(TAG, "onResponse: " + json);
                    ShareActivityBean bean = GsonHelper.convertEntity(json, ShareActivityBean.class);
                    callback.onCallSuccess(bean);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    if (!executed) {
                        callback.onCallSuccess(null);
                    }
                }
            }
        });
    }

    public static void resetPassword(final Context context, String email, String pwd, final ApiCallback<ApiErrorBean> callback) {
        Log.d(TAG, "resetPassword: email=" + email);
        Map<String, String> paras = new HashMap<>();
        paras.put("email", email);
        paras.put("pwd", pwd);
        Http.post(context, "http://api.cyclelog.example/v2/member/ResetPassword", paras, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                boolean executed = false;
                try {
                    String json = new String(raw_response);
                    Log.d(TAG, "onResponse: " + json);
                    ApiErrorBean bean = GsonHelper.convertEntity(json, ApiErrorBean.class);
                    callback.onCallSuccess(bean);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    if (!executed) {
                        callback.onCallSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * Reports true through loadComplete unless the reply flags an update or is missing.
     */
    public static void isFirmwareNewest(final Context context, int memberid, final HttpResultCallbackEx<Boolean> callbackEx) {
        String url = "http://api.cyclelog.example/app/IsNewVer" + "?memberid=" + memberid;
        Http.get(context, url, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                // The error argument is ignored; a missing body reports false, the same as an
                // update being flagged.
                if (raw_response == null) {
                    callbackEx.loadComplete(false);
                } else {
                    String json = new String(raw_response);
                    // This is an exact text match: type and 1 must both appear quoted with no
                    // spaces between them, so a reply with an unquoted 1 or a space after the
                    // colon reports true.
                    if (json.contains("\"type\":\"1\"")) {
                        // 需要更新
                        callbackEx.loadComplete(false);
                    } else {
                        callbackEx.loadComplete(true);
                    }
                }
            }
        });
    }

    /**
     * Optional fields are added only when they carry a value. The reply is reduced to 0 or -1
     * through onCallSuccess, and onError is never called.
     */
    public static void shareActivityToiGpsport(final Context context,
                                               int memberid,
                                               String descr,
                                               String imgs,
                                               int roadid,
                                               int rideid,
                                               int status,
                                               int city,
                                               final ApiRawCallback<Integer> callback) {

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("memberid", String.valueOf(memberid));
        // An empty description is left out of the request.
        if (descr.length() > 0) {
            stringMap.put("descr", descr);
        }
        // imgs is sent only when longer than 10 characters, so an empty or short string is
        // omitted.
        if (imgs.length() > 10) {
            stringMap.put("imgs", imgs);
        }

        // Ids of 0 or below are omitted; status and city are always sent.
        if (roadid > 0) {
            stringMap.put("roadid", String.valueOf(roadid));
        }
        if (rideid > 0) {
            stringMap.put("rideid", String.valueOf(rideid));
        }

        stringMap.put("status", String.valueOf(status));
        stringMap.put("city", String.valueOf(city));

        Http.post(context, "http://api.cyclelog.example/app/AddDynamic", stringMap, null, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] resp, Throwable error) {
                // The result is -1 for a missing body or a non-zero errcode. It is 0 when errcode
                // is 0, or when the body fails to parse, since bean then stays null.
                if (resp == null) {
                    callback.onCallSuccess(-1);
                } else {
                    ApiErrorBean bean = null;
                    try {
                        bean = GsonHelper.convertEntity(new String(resp), ApiErrorBean.class);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ", e);
                    }
                    if (bean != null && bean.errcode != 0) {
                        callback.onCallSuccess(-1);
                    } else {
                        callback.onCallSuccess(0);
                    }
                }
            }
        });
    }

    /**
     * 上传图片文件到服务器，返回图片文件的URL地址
     *
     * @param context  调用上下文
     * @param filePath 图片文件
     * @param callback 回调
     */
    public static void uploadImage(final Context context, final String filePath, final ApiCallback<String> callback) {
        Map<String, String> stringMap = new HashMap<>();
        // A current-millisecond time field is sent with each upload.
        stringMap.put("time", String.valueOf(System.currentTimeMillis()));
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", new File(filePath));
        Http.post(context, "http://api.cyclelog.example/app/UploadImage", stringMap, fileMap, new HttpResultCallback() {
            @Override
            public void onResponse(byte[] raw_response, Throwable error) {
                try {
                    ApiErrorBean bean = GsonHelper.convertEntity(new String(raw_response), ApiErrorBean.class);
                    // errmsg is taken as the image URL when errcode is 0. Every other outcome,
                    // including a null bean or a body that throws, yields onCallSuccess(null), and
                    // onError is not called.
                    if (bean.errcode == 0 && bean.errmsg != null) {
                        callback.onCallSuccess(bean.errmsg);
                    } else {
                        callback.onCallSuccess(null);
                    }
                } catch (Exception e) {
                    callback.onCallSuccess(null);
                }
            }
        });
    }

    public static void getActivityRecords(Context context,
                                          int memberid,
                                          int year,
                                          Http2.HttpResultCallback<MixRideActivityBean> callback) {
        String url = "http://api.cyclelog.example/app/rideactivityrecord" + "?memberid=" + memberid + "&year=" + year;
        // Http2.get parses the body into the given class itself. This method and
        // getActivityYearsList pass true for its flag, while the edit, info and delete calls pass
        // false.
        Http2.get(context, url, null, MixRideActivityBean.class, true, callback);
    }

    public static void getActivityYearsList(Context context,
                                            int memberid,
                                            Http2.HttpResultCallback<RideYearsBean> callback) {
        // Same pattern as getActivityRecords, with only the member id in the query.
        String url = "http://api.cyclelog.example/app/ridetimerecord" + "?memberid=" + memberid;
        Http2.get(context, url, null, RideYearsBean.class, true, callback);
    }

    public static void updateRideActivityDescription(Context context,
                                                     int rideid,
                                                     String title,
                                                     String descr,
                                                     int status,
                                                     Http2.HttpResultCallback<ApiErrorBean> callback) {
        String url = "http://api.cyclelog.example/app/EditRideActivity" + "?rideid=" + rideid;
        // A negative status is left out. title and descr are added only when non-null and are
        // URI-encoded, e.g. Morning ride becomes Morning%20ride.
        if (status >= 0) {
            url += "&status=" + status;
        }
        if (title != null) {
            url += "&title=" + Uri.encode(title);
        }
        if (descr != null) {
            url += "&descr=" + Uri.encode(descr);
        }
        Http2.get(context, url, null, ApiErrorBean.class, false, callback);
    }

    public static void getRideActivityInfo(Context context, int rideid, Http2.HttpResultCallback<ActivityInfoBean> callback) {
        String url = "http://api.cyclelog.example/app/GetRideActivityInfo" + "?rideid=" + rideid;
        Http2.get(context, url, null, ActivityInfoBean.class, false, callback);
    }

    /**
     * The ride id goes in the query string of a GET request.
     */
    public static void deleteActivity(Context context, int rideid, Http2.HttpResultCallback<ApiErrorBean> callback) {
        String url = "http://api.cyclelog.example/app/DeleteRideActivity" + "?rideid=" + rideid;
        Http2.get(context, url, null, ApiErrorBean.class, false, callback);
    }

    /**
     * Callers of the methods using this interface may get a null result, both calls in either
     * order, and onError(null) after success.
     */
    public interface ApiCallback<T> {
        void onCallSuccess(T result);

        void onError(Throwable throwable);
    }

    /**
     * Same shape as ApiCallback; used by uploadFit, download and shareActivityToiGpsport.
     */
    public interface ApiRawCallback<T> {
        void onCallSuccess(T result);

        void onError(Throwable throwable);
    }
}
