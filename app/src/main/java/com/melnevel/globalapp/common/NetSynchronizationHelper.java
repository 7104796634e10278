/*
 * Static gateway between the app and its HTTP backend. Most public methods follow the same steps:
 * build form or query parameters, send one request through a new AsyncHttpClient to a path under
 * Constants.APIHOST, and report through a one-method callback interface declared next to the
 * method. Reply bytes are decoded to text and mapped with Gson or GsonHelper onto bean classes. In
 * most methods, text that fails to map is parsed again as an ErrorBean. The first callback
 * argument is usually one of the STATE_ codes. A few methods use their own numbers or return raw
 * text or bytes. The only shared mutable state is the analytics instance that checkIfUpload
 * creates lazily.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melnevel.globalapp.bean.RideYearsBean;
import com.melnevel.globalapp.bean.UserLoginBean;
import com.melnevel.globalapp.bean.api.DayActivity;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.ErrorResult;
import com.melnevel.globalapp.bean.api.FitOutputResult;
import com.melnevel.globalapp.bean.api.MonthSummary;
import com.melnevel.globalapp.bean.api.NewRideActivity;
import com.melnevel.globalapp.bean.api.PersonalBestRecord;
import com.melnevel.globalapp.bean.api.RideMonthRecord;
import com.melnevel.globalapp.bean.api.SingleDayActivityBean;
import com.melnevel.globalapp.bean.api.UserProfile;
import com.melnevel.globalapp.bean.api.UserSocialAccountsStatus;
import com.melnevel.globalapp.bean.api.v2.AppVerInfo;
import com.melnevel.globalapp.bean.api.v2.AttentionBean;
import com.melnevel.globalapp.bean.api.v2.FansBean;
import com.melnevel.globalapp.bean.api.v2.UsersBean;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthStatistics;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics;
import com.melnevel.globalapp.bean.v3.AccountInfo;
import com.melnevel.globalapp.bean.v3.ActivitySummaryLists;
import com.melnevel.globalapp.bean.v3.ActivityWeekBean;
import com.melnevel.globalapp.bean.v3.AttentionActivityBean;
import com.melnevel.globalapp.bean.v3.AttentionStatus;
import com.melnevel.globalapp.bean.v3.BulletinBean;
import com.melnevel.globalapp.bean.v3.FAQBean;
import com.melnevel.globalapp.bean.v3.FeedbackListBean;
import com.melnevel.globalapp.bean.v3.FirmwareVerInfo;
import com.melnevel.globalapp.bean.v3.LoginInfo;
import com.melnevel.globalapp.bean.v3.PrivateLetterListBean;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.bean.v3.SysSetting;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.bean.v3.UploadedFitData;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.core.EditAvatarsResponse;
import com.melnevel.globalapp.core.FirmwareCheckInfoResponse;
import com.melnevel.globalapp.core.GetLetterResponse;
import com.melnevel.globalapp.core.GetRideActivitySummaryResponseBean;
import com.melnevel.globalapp.core.GsonHelper;
import com.melnevel.globalapp.core.ShareUrlResponse;
import com.melnevel.globalapp.core.UnreadMessagesResponseBean;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.igs620.bean.DetailLineBean;
import com.melnevel.globalapp.igs620.bean.DetailLineBeanVer2;
import com.melnevel.globalapp.igs620.bean.FavoriteLine;
import com.melnevel.globalapp.igs620.bean.FirmwareCheckInfo;
import com.melnevel.globalapp.igs620.bean.MapInfo;
import com.melnevel.globalapp.igs620.bean.MyLineInfo;
import com.melnevel.globalapp.igs620.bean.MyRoadId;
import com.melnevel.globalapp.igs620.bean.PersonalitySetting;
import com.melnevel.globalapp.igs620.bean.RecommendLineInfo;
import com.melnevel.globalapp.igs620.bean.ShareUrl;
import com.melnevel.globalapp.igs620.bean.UploadLineResp;
import com.melnevel.globalapp.igs620.bean.WeatherHourly;
import com.melnevel.globalapp.igs620.bean.WeatherInfo;
import com.melnevel.globalapp.igs620.bean.WeatherNow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NetSynchronizationHelper {
    /**
     * Shared tag for the log line written before a request. Many response handlers log under their
     * own method name instead.
     */
    private static final String TAG = "NetSynchronization";

    /**
     * Null until the first call to checkIfUpload, which creates it from that call's Context and
     * keeps it. Being public and static, the same instance is reused by every later call,
     * whichever Context they pass.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Compared with the status field inside parsed reply envelopes in getLetter, getShareUrl and
     * getFirmwareCheck. It is not compared with the HTTP status code, which has already passed by
     * the time onSuccess runs.
     */
    public static final int STATUS_OK = 200;
    /**
     * Means only that the reply was decoded and mapped. Methods that hand over an ErrorBean or
     * ErrorResult pass STATE_SUCCESS whatever that bean contains, so a server-side refusal must be
     * read from the bean.
     */
    public static final int STATE_SUCCESS = 0;//成功
    /**
     * Given when a reply arrived but could not be mapped, or when a file to upload is missing
     * before any request. It is also given when the caller's own callback throws inside a try, in
     * which case that callback runs a second time.
     */
    public static final int STATE_ERROR = -2;//数据解析异常
    /**
     * Given from onFailure in most methods, that is, when the library reports no reply with a
     * status below 300. deleteActivity also uses it when the reply carries no reason.
     */
    public static final int STATE_NETWORK_ERROR = -1;//网络错误

    public interface GetRideDetailCallback {
        /**
         * error is STATE_SUCCESS with a mapped result, the server's own error code with a null
         * result, or STATE_ERROR or STATE_NETWORK_ERROR with a null result.
         */
        void onGetRideDetailComplete(int error, FitOutputResult result);
    }

    /**
     * Posts the session id, token and ride id. The t query value is the current time in
     * milliseconds, so consecutive calls request changing URLs. The callback gets one of four
     * values: the ErrorResult's error code when it has a reason, STATE_NETWORK_ERROR when the
     * reason is null, STATE_ERROR when decoding fails, and -3 on an HTTP failure.
     */
    public static void deleteActivity(Context context, UserLoginBean loginBean, int rideID, final DeleteActivityCallback deleteActivityCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.add("token", loginBean.Token);
        params.put("rideID", rideID);
        _HttpClient.post(context, Constants.APIHOST + "/RideActivity/DeleteActivity?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    Gson gson = new Gson();
                    ErrorResult result = gson.fromJson(jsonString, ErrorResult.class);
                    // A null reason overrides the error code. For example, reason null with error
                    // 0 reports -1, while a reason present with error 5 reports 5.
                    if (result.reason == null) {
                        deleteActivityCallback.onDeleteComplete(STATE_NETWORK_ERROR);
                    } else {
                        deleteActivityCallback.onDeleteComplete(result.error);
                    }
                } catch (Exception e) {
                    deleteActivityCallback.onDeleteComplete(STATE_ERROR);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                // HTTP failures use -3, a value outside the STATE_ constants. This keeps them
                // apart from the -1 given above for a reply without a reason.
                deleteActivityCallback.onDeleteComplete(-3);
            }
        });
    }

    public interface UploadFitCallback {
        /**
         * uploadFitFile passes 0 as result on every path, so only error carries meaning for that
         * caller.
         */
        void onUploadComplete(int error, int result);
    }

    /**
     * Multipart upload of one file, sent as field file along with memberid, device model and OS
     * release. A missing file is reported as STATE_ERROR at once, on the calling thread and before
     * this method returns. Any reply with a status below 300 counts as STATE_SUCCESS. The reply
     * body is only logged and never parsed.
     */
    public static void uploadFitFile(Context context, String memberId, String pathName, final UploadFitCallback uploadFitCallback) {
        Log.d(TAG, "uploadFitFile: 正在上传 " + pathName);
        File fitfile = new File(pathName);
        // A nonexistent path never reaches the network. The callback fires immediately with
        // STATE_ERROR and result 0.
        if (!fitfile.exists()) {
            uploadFitCallback.onUploadComplete(STATE_ERROR, 0);
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("memberid", memberId);
        String mobileModel = Build.MODEL;
        String mobileVersion = Build.VERSION.RELEASE;
        // put with a File declares FileNotFoundException. Any exception here is logged with its
        // message and ends the call with STATE_ERROR before a request exists.
        try {
            params.put("file", fitfile);
        } catch (Exception e) {
            Log.e(TAG, "uploadFitFile: " + e.getMessage());
            uploadFitCallback.onUploadComplete(STATE_ERROR, 0);
            return;
        }

        params.add("mobileModel", mobileModel);
        params.add("mobileVersion", mobileVersion);

        client.post(context, Constants.APIHOST + "/app/UploadFile", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The first line logs the raw byte values and the second the decoded text.
                    // Neither affects the outcome.
                    Log.i("uploadFitFile", "onSuccess: data = " + Arrays.toString(responseBody));
                    Log.i("uploadFitFile", "onSuccess: data = " + new String(responseBody));

                    // Success does not depend on the reply's content. A server-side rejection in
                    // the body still arrives here as STATE_SUCCESS.
                    uploadFitCallback.onUploadComplete(STATE_SUCCESS, 0);
                } catch (Exception e) {
                    uploadFitCallback.onUploadComplete(STATE_ERROR, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                // The library may pass null for either the error body or the Throwable, so each is
                // logged only when present before the single STATE_NETWORK_ERROR report.
                if (e != null) {
                    String res = new String(e);
                    Log.e(TAG, "onFailure: " + res);
                }
                if (error != null) {
                    Log.e(TAG, "onFailure: " + error.getMessage());
                }
                uploadFitCallback.onUploadComplete(STATE_NETWORK_ERROR, 0);
            }
        });
    }

    /**
     * Fetches one ride's detail by mapping the same JSON text twice. It is first read as
     * ErrorResult to look for a server error. Only when none is signalled is it read as
     * FitOutputResult. The session id, token and a time-based t value make up the request, as in
     * deleteActivity.
     */
    public static void getRideActivityDetail(Context context, UserLoginBean loginBean, int rideID, final GetRideDetailCallback getRideDetailCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.add("token", loginBean.Token);
        params.put("rideID", rideID);
        _HttpClient.post(context, Constants.APIHOST + "/RideActivity/GetRideActivityDetail?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    Gson gson = new Gson();

                    //先判断有无错误信息
                    ErrorResult errorResult = gson.fromJson(jsonString, ErrorResult.class);
                    // Any non-zero error or non-null reason returns here with a null result. A
                    // reason alongside error 0 also returns here with error 0, so a caller seeing
                    // 0 must still check the result for null.
                    if (errorResult.error != 0 || errorResult.reason != null) {
                        getRideDetailCallback.onGetRideDetailComplete(errorResult.error, null);
                        return;
                    }

                    //解析fit数据
                    FitOutputResult output = gson.fromJson(jsonString, FitOutputResult.class);
                    // Gson skips JSON fields the target class does not declare. This lets the same
                    // text map onto FitOutputResult after the ErrorResult check.
                    getRideDetailCallback.onGetRideDetailComplete(STATE_SUCCESS, output);
                } catch (Exception e) {
                    getRideDetailCallback.onGetRideDetailComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getRideDetailCallback.onGetRideDetailComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    public interface GetUserInfomationCallback {
        void onGetUserInfomationComplete(int error, UserProfile result);
    }

    /**
     * Posts the session id, token and the requested uid, then maps the reply onto UserProfile. A
     * profile whose inner Id is not positive yields -8 with a null result. A missing inner
     * userprofile object throws inside the try and becomes STATE_ERROR.
     */
    public static void getUserInfomation(Context context, UserLoginBean loginBean, int uid, final GetUserInfomationCallback getUserInfomationCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.add("token", loginBean.Token);
        params.put("uid", uid);
        _HttpClient.post(context, Constants.APIHOST + "/User/GetUserProfile?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    Gson gson = new Gson();
                    UserProfile result = gson.fromJson(jsonString, UserProfile.class);
                    // Example: inner Id 42 gives STATE_SUCCESS with the whole UserProfile, while
                    // Id 0 or a negative Id gives -8 and null.
                    if (result.userprofile.Id > 0)
                        getUserInfomationCallback.onGetUserInfomationComplete(STATE_SUCCESS, result);
                    else
                        getUserInfomationCallback.onGetUserInfomationComplete(-8, null);
                } catch (Exception e) {
                    getUserInfomationCallback.onGetUserInfomationComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getUserInfomationCallback.onGetUserInfomationComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    public interface UploadUserProfileCallback {
        void onUploadProfileComplete(int error, ErrorResult result);
    }

    /**
     * Serializes only the inner userprofile object to JSON and sends it as the single profile
     * field, together with id and token. Any reply that maps onto ErrorResult is handed over with
     * STATE_SUCCESS, so the server's verdict must be read from that ErrorResult.
     */
    public static void uploadUserProfile(Context context, UserLoginBean loginBean, UserProfile userprofile, final UploadUserProfileCallback uploadUserProfileCallback) {
        Gson gson = new Gson();
        // Gson turns a null inner object into the text null, which is still sent as the profile
        // field.
        String json = gson.toJson(userprofile.userprofile);

        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.put("token", loginBean.Token);
        params.put("profile", json);

        _HttpClient.post(context, Constants.APIHOST + "/User/UpdateUserProfile?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    Gson gson = new Gson();
                    ErrorResult result = gson.fromJson(jsonString, ErrorResult.class);
                    uploadUserProfileCallback.onUploadProfileComplete(STATE_SUCCESS, result);
                } catch (Exception e) {
                    uploadUserProfileCallback.onUploadProfileComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                uploadUserProfileCallback.onUploadProfileComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    public interface GetUserSocialAccountsCallback {
        void onGetUserSocialAccountsStatus(UserSocialAccountsStatus status);
    }

    /**
     * Maps the reply onto UserSocialAccountsStatus. A decode error and an HTTP failure both hand
     * the callback a status built from four false values. There is no separate error code, so a
     * failed request looks the same as a reply whose four flags are all false.
     */
    public static void getUserSocialAccountsStatus(Context context, UserLoginBean loginBean, final GetUserSocialAccountsCallback getUserSocialAccountsCallback) {
        Gson gson = new Gson();

        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.put("token", loginBean.Token);
        _HttpClient.post(context, Constants.APIHOST + "/User/GetUserSocialAccountsStatus?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    String jsonString = new String(responseBody);
                    Gson gson = new Gson();
                    UserSocialAccountsStatus result = gson.fromJson(jsonString, UserSocialAccountsStatus.class);
                    getUserSocialAccountsCallback.onGetUserSocialAccountsStatus(result);
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: " + e.getMessage());
                    getUserSocialAccountsCallback.onGetUserSocialAccountsStatus(new UserSocialAccountsStatus(false, false, false, false));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getUserSocialAccountsCallback.onGetUserSocialAccountsStatus(new UserSocialAccountsStatus(false, false, false, false));
            }
        });
    }


    public interface CheckUpdateCallback {
        void onCheckComplete(double newVer);
    }

    /**
     * GET carrying device model, OS release, serial, country and language as query parameters. The
     * reply must be a bare number: text 3.2 yields 3.2. Anything Double.parseDouble rejects, such
     * as a quoted or JSON-wrapped value, yields -1, and an HTTP failure yields -2. These two
     * sentinels are the reverse of STATE_NETWORK_ERROR (-1) and STATE_ERROR (-2).
     */
    public static void checkVersion(Context context, final CheckUpdateCallback checkUpdateCallback) {
        String mobile = "UNKNOW";
        String os = "UNKNOW";
        String serial = "UNKNOW";
        String country = "UNKNOW";
        String lang = "UNKNOW";
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();

        // If reading any of these throws, all five are reset to the placeholder, discarding values
        // already read.
        try {
            mobile = Build.MODEL;   //手机型号
            os = Build.VERSION.RELEASE;   //手机版本
            serial = Build.SERIAL;   //手机序列号
            Locale locale = Locale.getDefault();
            country = locale.getCountry();
            lang = locale.getLanguage();
        } catch (Exception ex) {
            mobile = "UNKNOW";
            os = "UNKNOW";
            serial = "UNKNOW";
            country = "UNKNOW";
            lang = "UNKNOW";
        }
        RequestParams params = new RequestParams();
        params.put("Mobile", mobile);
        params.put("OS", os);
        params.put("Serial", serial);
        params.put("Country", country);
        params.put("Lang", lang);

        _HttpClient.get(context, Constants.APIHOST + "/Home/CheckUpdate?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    double version = Double.parseDouble(jsonString);
                    checkUpdateCallback.onCheckComplete(version);
                } catch (Exception e) {
                    checkUpdateCallback.onCheckComplete(-1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                checkUpdateCallback.onCheckComplete(-2);
            }
        });
    }

    public interface DeleteActivityCallback {
        /**
         * deleteActivity reports the server code, -1, -2 or -3 through this method, as traced
         * there.
         */
        void onDeleteComplete(int error);
    }

    public interface GetStringCallback {
        /**
         * val is the reply text, or the empty string on any failure. An empty reply body therefore
         * cannot be told apart from a failure.
         */
        void onGetStringComplete(String val);
    }

    /**
     * GET that sends only uid, with no session credentials. It passes the reply text to the
     * callback without parsing it.
     */
    public static void getUserAvatarUrl(Context context, int uid, final GetStringCallback getStringCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        _HttpClient.get(context, Constants.APIHOST + "/User/GetUserAvatar?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    getStringCallback.onGetStringComplete(jsonString);
                } catch (Exception e) {
                    getStringCallback.onGetStringComplete("");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getStringCallback.onGetStringComplete("");
            }
        });
    }

    /**
     * POST with session id and token. The reply text is passed through unparsed, so the caller
     * decodes the summary itself. The empty string stands for every failure.
     */
    public static void getUserRideActivitySummary(Context context, UserLoginBean loginBean, final GetStringCallback getStringCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.add("token", loginBean.Token);

        _HttpClient.post(context, Constants.APIHOST + "/User/GetUserRideActivitySummary?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    getStringCallback.onGetStringComplete(jsonString);
                } catch (Exception e) {
                    getStringCallback.onGetStringComplete("");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getStringCallback.onGetStringComplete("");
            }
        });
    }

    /**
     * Multipart POST of the image at pathName as field avatar, plus id and token. A path that does
     * not exist makes RequestParams.put throw FileNotFoundException. The callback then gets the
     * empty string at once, before any request and on the calling thread.
     */
    public static void updateUserAvatar(Context context, UserLoginBean loginBean, String pathName, final GetStringCallback getStringCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.put("token", loginBean.Token);
        try {
            File file = new File(pathName);
            params.put("avatar", file);
        } catch (FileNotFoundException e) {
            getStringCallback.onGetStringComplete("");
            return;
        }
        // On success the reply text is handed over unparsed. A caller that needs the new avatar
        // location must decode it itself.
        _HttpClient.post(context, Constants.APIHOST + "/User/UpdateUserAvatar?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    getStringCallback.onGetStringComplete(jsonString);
                } catch (Exception e) {
                    getStringCallback.onGetStringComplete("");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getStringCallback.onGetStringComplete("");
            }
        });
    }

    /**
     * Posts the feedback text with the session credentials and passes the reply text through
     * unchanged. The empty string stands for both a decode error and an HTTP failure.
     */
    public static void sendFeedback(Context context, UserLoginBean loginBean, String someFeedback, final GetStringCallback getStringCallback) {
        final AsyncHttpClient _HttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("id", loginBean.Id);
        params.put("token", loginBean.Token);
        params.put("feedback", someFeedback);
        _HttpClient.post(context, Constants.APIHOST + "/User/Feedback?t=" + System.currentTimeMillis(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonString = new String(responseBody);
                    getStringCallback.onGetStringComplete(jsonString);
                } catch (Exception e) {
                    getStringCallback.onGetStringComplete("");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] e, Throwable error) {
                getStringCallback.onGetStringComplete("");
            }
        });
    }


    //获取固件版本
    public interface GetFirmwareVerCallback {
        /**
         * list is passed only with STATE_SUCCESS. errorBean is passed only with STATE_ERROR, as
         * the reply parsed again as ErrorBean. Both are null with STATE_NETWORK_ERROR. Most list
         * and object callbacks below follow this same three-way split.
         */
        void onGetFirmwareVerComplete(int error, List<FirmwareVerInfo> list, ErrorBean errorBean);
    }

    /**
     * GET without parameters under the v2 path. The reply is mapped as a JSON array of
     * FirmwareVerInfo. When that mapping throws, the same text is parsed again as an ErrorBean and
     * handed over with STATE_ERROR.
     */
    public static void getFirmwareVer(Context context, final GetFirmwareVerCallback getFirmwareVerCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, Constants.APIHOST + "/v2/more/GetFirmwareVer", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getFirmwareVer", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<FirmwareVerInfo> firmwareVerInfoList = GsonHelper.convertEntities(jsonData, FirmwareVerInfo.class);
                    getFirmwareVerCallback.onGetFirmwareVerComplete(STATE_SUCCESS, firmwareVerInfoList, null);
                } catch (Exception e) {
                    // The fallback parse sits in the catch block, outside any further try, so it
                    // runs only after the list mapping has already failed.
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getFirmwareVerCallback.onGetFirmwareVerComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getFirmwareVer", "errorCode = " + statusCode);
                getFirmwareVerCallback.onGetFirmwareVerComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //获取消息数量
    public interface GetMsgNumCallback {
        /**
         * responseBean is passed only with STATE_SUCCESS and is null in both failure cases.
         */
        void onGetMsgNumComplete(int error, UnreadMessagesResponseBean responseBean);
    }

    /**
     * Posts memberid and maps the reply onto UnreadMessagesResponseBean. There is no ErrorBean
     * fallback: any mapping failure is plain STATE_ERROR with null.
     */
    public static void getMsgNum(Context context, String memberId, final GetMsgNumCallback getMsgNumCallback) {
        Log.i(TAG, "getMsgNum: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/more/getMsgNum", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMsgNum", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    UnreadMessagesResponseBean unreadMessagesResponseBean = GsonHelper.convertEntity(jsonData, UnreadMessagesResponseBean.class);
                    getMsgNumCallback.onGetMsgNumComplete(STATE_SUCCESS, unreadMessagesResponseBean);
                } catch (Exception e) {
                    getMsgNumCallback.onGetMsgNumComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] throwable, Throwable error) {
                Log.i("getMsgNum", "errorCode = " + statusCode);
                getMsgNumCallback.onGetMsgNumComplete(STATE_NETWORK_ERROR, null);
            }

            // Returning false keeps the handler in asynchronous mode. In that mode the library
            // delivers onSuccess and onFailure through a Handler on the Looper of the thread that
            // created this handler, not on the request thread. The same override recurs in the
            // methods below that carry it.
            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }


    //获取地区
    public interface GetAllAreaCallback {
        /**
         * data is set only with STATE_SUCCESS. This endpoint has no ErrorBean, so failures carry
         * no detail.
         */
        void onGetAllAreaComplete(int error, List<ProvinceBean> data);
    }

    /**
     * GET without parameters that maps the reply as a list of ProvinceBean. Unlike most list
     * calls, a mapping failure gives STATE_ERROR with nothing else.
     */
    public static void getAllArea(Context context, final GetAllAreaCallback getAllAreaCallback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, Constants.APIHOST + "/member/GetAllArea", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getAllArea", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<ProvinceBean> provinceBeanList = GsonHelper.convertEntities(jsonData, ProvinceBean.class);
                    getAllAreaCallback.onGetAllAreaComplete(STATE_SUCCESS, provinceBeanList);
                } catch (Exception e) {
                    getAllAreaCallback.onGetAllAreaComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getAllArea", "errorCode = " + statusCode);
                getAllAreaCallback.onGetAllAreaComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //获取版本升级信息
    public interface GetAppVerInfoCallback {
        /**
         * appVerInfo only with STATE_SUCCESS, errorBean only with STATE_ERROR, and both null on a
         * network failure.
         */
        void onGetAppVerInfoComplete(int error, AppVerInfo appVerInfo, ErrorBean errorBean);
    }

    /**
     * GET with appid fixed at 2 in the query string. It maps one AppVerInfo object and falls back
     * to an ErrorBean parse of the same text when that fails.
     */
    public static void getAppVerInfo(Context context, final GetAppVerInfoCallback getAppVerInfoCallback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, Constants.APIHOST + "/more/AppVerInfo?appid=2", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getAppVerInfo", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    AppVerInfo appVerInfo = GsonHelper.convertEntity(jsonData, AppVerInfo.class);
                    getAppVerInfoCallback.onGetAppVerInfoComplete(STATE_SUCCESS, appVerInfo, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getAppVerInfoCallback.onGetAppVerInfoComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getAppVerInfo", "errorCode = " + statusCode);
                getAppVerInfoCallback.onGetAppVerInfoComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //获取个人上传记录
    public interface GetRideActivityPageCallback {
        /**
         * data is the page's activities with STATE_SUCCESS and null otherwise.
         */
        void onGetPageComplete(int error, List<NewRideActivity> data);
    }

    /**
     * Posts memberid and the page number unchanged and maps the reply as a list of
     * NewRideActivity. There is no ErrorBean fallback.
     */
    public static void getRideActivityInPage(Context context, String memberId, int page, final GetRideActivityPageCallback getRideActivityPageCallback) {
        Log.i("getRideActivityInPage", "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/app/GetActivityInPage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getRideActivityInPage", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    // This empty list is replaced on the next line. A failed mapping therefore
                    // reaches the callback as null, never as an empty list.
                    List<NewRideActivity> rideActivityList = new ArrayList<>();
                    rideActivityList = GsonHelper.convertEntities(jsonData, NewRideActivity.class);
                    getRideActivityPageCallback.onGetPageComplete(STATE_SUCCESS, rideActivityList);
                } catch (Exception e) {
                    getRideActivityPageCallback.onGetPageComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getRideActivityInPage", "errorCode = " + statusCode);
                getRideActivityPageCallback.onGetPageComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //日历----按月获取概要
    public interface GetSummaryOfDateCallback {
        /**
         * monthSummary is non-null only if STATE_SUCCESS was given and the mapping produced an
         * object.
         */
        void onGetSummaryComplete(int error, MonthSummary monthSummary);
    }

    /**
     * Posts memberid and the date string exactly as supplied to the calendar month-summary
     * endpoint. The reply is mapped onto MonthSummary, and any failure is plain STATE_ERROR.
     */
    public static void getSummaryOfDate(Context context, String memberId, String date, final GetSummaryOfDateCallback getSummaryOfDateCallback) {
        Log.i(TAG, "getSummaryOfDate: " + "memberId = " + memberId + " , date = " + date);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("date", date);
        client.post(context, Constants.APIHOST + "/calendar/GetMonthSummary", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getSummaryOfDate", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    // This fresh object is overwritten by the mapping result. On a parse failure
                    // the callback receives null, not an empty summary.
                    MonthSummary mSummary = new MonthSummary();
                    mSummary = GsonHelper.convertEntity(jsonData, MonthSummary.class);
                    getSummaryOfDateCallback.onGetSummaryComplete(STATE_SUCCESS, mSummary);
                } catch (Exception e) {
                    getSummaryOfDateCallback.onGetSummaryComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getSummaryOfDate", "errorCode = " + statusCode);
                getSummaryOfDateCallback.onGetSummaryComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //按月获取单日活动
    public interface GetMonthlyActivityCallback {
        /**
         * dayActivityList with STATE_SUCCESS, errorBean with STATE_ERROR, and both null after an
         * HTTP failure.
         */
        void onGetMonthlyActivityComplete(int error, List<DayActivity> dayActivityList, ErrorBean errorBean);
    }

    /**
     * Same inputs as getSummaryOfDate, but maps the reply as a list of DayActivity for that month.
     * A list that will not map is parsed again as ErrorBean.
     */
    public static void getMonthlyActivity(Context context, String memberId, String date, final GetMonthlyActivityCallback getMonthlyActivityCallback) {
        Log.i(TAG, "getMonthlyActivity: " + "memberId = " + memberId + " , date = " + date);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("date", date);
        client.post(context, Constants.APIHOST + "/calendar/GetMonthlyActivity", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMonthlyActivity", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<DayActivity> dayActivityList = new ArrayList<>();
                    dayActivityList = GsonHelper.convertEntities(jsonData, DayActivity.class);
                    getMonthlyActivityCallback.onGetMonthlyActivityComplete(STATE_SUCCESS, dayActivityList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getMonthlyActivityCallback.onGetMonthlyActivityComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getMonthlyActivity", "errorCode = " + statusCode);
                getMonthlyActivityCallback.onGetMonthlyActivityComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //编辑每月训练目标
    public interface EditMonthlyAimsCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise. Success here means
         * only that the reply parsed.
         */
        void onEditMonthlyAimsComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid, the month string and the integer aim. The reply is parsed as ErrorBean and
     * handed over with STATE_SUCCESS whatever it says, so acceptance of the new aim is read from
     * that bean.
     */
    public static void editMonthlyAims(Context context, String memberId, String date, int aims, final EditMonthlyAimsCallback editMonthlyAimsCallback) {
        Log.i(TAG, "editMonthlyAims: " + "memberId = " + memberId + " , date = " + date + " , aims = " + aims);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("date", date);
        params.put("aims", aims);
        client.post(context, Constants.APIHOST + "/calendar/editAims", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("editMonthlyAims", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    editMonthlyAimsCallback.onEditMonthlyAimsComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    editMonthlyAimsCallback.onEditMonthlyAimsComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("editMonthlyAims", "errorCode = " + statusCode);
                editMonthlyAimsCallback.onEditMonthlyAimsComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //按日获取单日活动
    public interface GetActivityByDayCallback {
        /**
         * dayActivityList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetActivityByDayComplete(int error, List<SingleDayActivityBean> dayActivityList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and one day string to the ver=2 variant of the by-day endpoint. The reply
     * maps as SingleDayActivityBean entries, with the ErrorBean fallback when it does not.
     */
    public static void getActivityByDay(Context context, String memberId, String day, final GetActivityByDayCallback getActivityByDayCallback) {
        Log.i(TAG, "getActivityByDay: " + "memberId = " + memberId + " , day = " + day);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("day", day);
        client.post(context, Constants.APIHOST + "/calendar/GetActivityByDay?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getActivityByDay", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<SingleDayActivityBean> singleDayActivityList = new ArrayList<>();
                    singleDayActivityList = GsonHelper.convertEntities(jsonData, SingleDayActivityBean.class);
                    getActivityByDayCallback.onGetActivityByDayComplete(STATE_SUCCESS, singleDayActivityList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getActivityByDayCallback.onGetActivityByDayComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getActivityByDay", "errorCode = " + statusCode);
                getActivityByDayCallback.onGetActivityByDayComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //会员信息
    public interface GetMemberInfoCallback {
        /**
         * userInfoBean with STATE_SUCCESS, errorBean with STATE_ERROR, and both null on an HTTP
         * failure.
         */
        void onGetMemberInfoComplete(int error, UserInfoBean userInfoBean, ErrorBean errorBean);
    }

    /**
     * Posts memberid to the ver=2 member-info endpoint and maps the reply onto UserInfoBean.
     * Delivery is asynchronous through the override at the end of the handler.
     */
    public static void getMemberInfo(Context context, String memberId, final GetMemberInfoCallback getMemberInfoCallback) {
        Log.i(TAG, "getMemberInfo: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/member/GetMemberInfo?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMemberInfo", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    UserInfoBean userInfoBean = GsonHelper.convertEntity(jsonData, UserInfoBean.class);
                    getMemberInfoCallback.onGetMemberInfoComplete(STATE_SUCCESS, userInfoBean, null);
                } catch (JsonSyntaxException e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getMemberInfoCallback.onGetMemberInfoComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getMemberInfo", "errorCode = " + statusCode);
                getMemberInfoCallback.onGetMemberInfoComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //个人最好纪录
    public interface GetPersonalBestRecordCallback {
        /**
         * The map is built from the returned list by Util.convertBestRecordListToMap and is passed
         * only with STATE_SUCCESS.
         */
        void onGetPersonalBestRecordComplete(int error, Map<String, PersonalBestRecord> data, ErrorBean errorBean);
    }

    /**
     * Posts memberid, maps the reply as a list of PersonalBestRecord, and turns that list into a
     * string-keyed map before the callback. A failure in either the mapping or the conversion
     * takes the ErrorBean fallback.
     */
    public static void getBestRecord(Context context, String memberId, final GetPersonalBestRecordCallback getPersonalBestRecordCallback) {
        Log.i(TAG, "getBestRecord: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/member/GetBestRecord", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getBestRecord", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<PersonalBestRecord> personalBestRecordList = GsonHelper.convertEntities(jsonData, PersonalBestRecord.class);
                    Map<String, PersonalBestRecord> objectMap = Util.convertBestRecordListToMap(personalBestRecordList);
                    getPersonalBestRecordCallback.onGetPersonalBestRecordComplete(STATE_SUCCESS, objectMap, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getPersonalBestRecordCallback.onGetPersonalBestRecordComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getBestRecord", "errorCode = " + statusCode);
                getPersonalBestRecordCallback.onGetPersonalBestRecordComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //历年骑行总纪录
    public interface GetRideRecordOfYearCallback {
        /**
         * rideYearsBean with STATE_SUCCESS, errorBean with STATE_ERROR, and neither after an HTTP
         * failure.
         */
        void onGetRideRecordOfYearComplete(int error, List<RideYearsBean> rideYearsBean, ErrorBean errorBean);
    }

    /**
     * Posts memberid to the v2 ride-time record endpoint. The reply maps as a list of
     * RideYearsBean, with the usual ErrorBean fallback.
     */
    public static void getRideRecordOfYear(Context context, String memberId, final GetRideRecordOfYearCallback getRideRecordOfYearCallback) {
        Log.i(TAG, "getRideRecordOfYear: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/v2/activity/ridetimerecord", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getRideRecordOfYear", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<RideYearsBean> rideYearsBeanList = GsonHelper.convertEntities(jsonData, RideYearsBean.class);
                    getRideRecordOfYearCallback.onGetRideRecordOfYearComplete(STATE_SUCCESS, rideYearsBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getRideRecordOfYearCallback.onGetRideRecordOfYearComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getRideRecordOfYear", "errorCode = " + statusCode);
                getRideRecordOfYearCallback.onGetRideRecordOfYearComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //每个月骑行总纪录
    public interface GetRideMonthRecordCallback {
        /**
         * rideMonthRecordList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetRideMonthRecordComplete(int error, List<RideMonthRecord> rideMonthRecordList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and the year as an int to the ver=2 activity record endpoint. The reply maps
     * as RideMonthRecord entries, with the ErrorBean fallback.
     */
    public static void getRideMonthRecord(Context context, String memberId, int year, final GetRideMonthRecordCallback getRideMonthRecordCallback) {
        Log.i(TAG, "getRideMonthRecord: " + "memberId = " + memberId + " , year = " + year);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("year", year);
        client.post(context, Constants.APIHOST + "/activity/RideActivityRecord?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getRideMonthRecord", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<RideMonthRecord> rideMonthRecordList = GsonHelper.convertEntities(jsonData, RideMonthRecord.class);
                    getRideMonthRecordCallback.onGetRideMonthRecordComplete(STATE_SUCCESS, rideMonthRecordList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getRideMonthRecordCallback.onGetRideMonthRecordComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getRideMonthRecord", "errorCode = " + statusCode);
                getRideMonthRecordCallback.onGetRideMonthRecordComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //我的关注
    public interface GetAttentionListCallback {
        /**
         * attentionBeanList with STATE_SUCCESS, errorBean with STATE_ERROR, and both null on
         * network failure.
         */
        void onGetAttentionListComplete(int error, List<AttentionBean> attentionBeanList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and page to the attention-list endpoint and maps one page of AttentionBean
     * entries. The page number is passed through unchanged.
     */
    public static void getAttentionList(Context context, String memberId, int page, final GetAttentionListCallback getAttentionListCallback) {
        Log.i(TAG, "getAttentionList: " + "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/member/GetAttentionList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getAttentionList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<AttentionBean> attentionBeanList = GsonHelper.convertEntities(jsonData, AttentionBean.class);
                    getAttentionListCallback.onGetAttentionListComplete(STATE_SUCCESS, attentionBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getAttentionListCallback.onGetAttentionListComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getAttentionList", "errorCode = " + statusCode);
                getAttentionListCallback.onGetAttentionListComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //删除关注
    public interface DelFollowCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise. The server's own
         * outcome lives inside it.
         */
        void onDelFollowComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid and the target's followUserId. The reply is parsed as ErrorBean and handed
     * over with STATE_SUCCESS. addFollow below sends the same two fields to a different endpoint
     * and handles the reply identically.
     */
    public static void delFollow(Context context, String memberId, int followUserId, final DelFollowCallback delFollowCallback) {
        Log.i(TAG, "delFollow: " + "memberId = " + memberId + " , followUserId = " + followUserId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("followUserId", followUserId);
        client.post(context, Constants.APIHOST + "/member/delFollow", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("delFollow", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    delFollowCallback.onDelFollowComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    delFollowCallback.onDelFollowComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("delFollow", "errorCode = " + statusCode);
                delFollowCallback.onDelFollowComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //添加关注
    public interface AddFollowCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onAddFollowComplete(int error, ErrorBean errorBean);
    }

    /**
     * Same fields as delFollow, posted to the add endpoint. A parsable reply is always
     * STATE_SUCCESS, so the caller inspects errorBean to learn whether the follow took effect.
     */
    public static void addFollow(Context context, String memberId, int followUserId, final AddFollowCallback addFollowCallback) {
        Log.i(TAG, "addFollow: " + "memberId = " + memberId + " , followUserId = " + followUserId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("followUserId", followUserId);
        client.post(context, Constants.APIHOST + "/member/addFollow", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("addFollow", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    addFollowCallback.onAddFollowComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addFollowCallback.onAddFollowComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("addFollow", "errorCode = " + statusCode);
                addFollowCallback.onAddFollowComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //获取粉丝列表
    public interface GetFansListCallback {
        /**
         * fansBeanList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetFansListComplete(int error, List<FansBean> fansBeanList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and page and maps one page of FansBean entries, falling back to ErrorBean
     * when the list does not map.
     */
    public static void getFansList(Context context, String memberId, int page, final GetFansListCallback getFansListCallback) {
        Log.i(TAG, "getFansList: " + "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/member/GetFansList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getFansList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<FansBean> fansBeanList = GsonHelper.convertEntities(jsonData, FansBean.class);
                    getFansListCallback.onGetFansListComplete(STATE_SUCCESS, fansBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getFansListCallback.onGetFansListComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getFansList", "errorCode = " + statusCode);
                getFansListCallback.onGetFansListComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //搜索用户
    public interface GetSearchUsersCallback {
        /**
         * usersBeanList with STATE_SUCCESS, errorBean with STATE_ERROR, and neither after an HTTP
         * failure.
         */
        void onGetSearchUsersComplete(int error, List<UsersBean> usersBeanList, ErrorBean errorBean);
    }

    /**
     * Posts memberid, the search key exactly as given, and page. An empty key is still sent as a
     * field, unlike getHelpList, which drops its key when empty.
     */
    public static void getSearchUsers(Context context, String memberId, String key, int page, final GetSearchUsersCallback getSearchUsersCallback) {
        Log.i(TAG, "getSearchUsers: " + "memberId = " + memberId + " , key = " + key + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("key", key);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/member/GetSearchUsers", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getSearchUsers", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<UsersBean> usersBeanList = GsonHelper.convertEntities(jsonData, UsersBean.class);
                    getSearchUsersCallback.onGetSearchUsersComplete(STATE_SUCCESS, usersBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getSearchUsersCallback.onGetSearchUsersComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getSearchUsers", "errorCode = " + statusCode);
                getSearchUsersCallback.onGetSearchUsersComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //个人生涯报表
    public interface GetYearStatisticsCallback {
        /**
         * yearStatisticsList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetYearStatisticsComplete(int error, List<YearStatistics> yearStatisticsList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and maps the reply as a list of YearStatistics. There is no paging, so the
     * whole reply is one list.
     */
    public static void getYearStatistics(Context context, String memberId, final GetYearStatisticsCallback getYearStatisticsCallback) {
        Log.i(TAG, "getYearStatistics: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/activity/GetYearStatistics", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getYearStatistics", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<YearStatistics> yearStatisticsList = GsonHelper.convertEntities(jsonData, YearStatistics.class);
                    getYearStatisticsCallback.onGetYearStatisticsComplete(STATE_SUCCESS, yearStatisticsList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getYearStatisticsCallback.onGetYearStatisticsComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getYearStatistics", "errorCode = " + statusCode);
                getYearStatisticsCallback.onGetYearStatisticsComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //个人月报表
    public interface GetMonthStatisticsCallback {
        /**
         * monthStatistics with STATE_SUCCESS, errorBean with STATE_ERROR, and both null on HTTP
         * failure.
         */
        void onGetMonthStatisticsComplete(int error, MonthStatistics monthStatistics, ErrorBean errorBean);
    }

    /**
     * Posts memberid and the date string and maps a single MonthStatistics object, not a list,
     * with the ErrorBean fallback.
     */
    public static void getMonthStatistics(Context context, String memberId, String date, final GetMonthStatisticsCallback getMonthStatisticsCallback) {
        Log.i(TAG, "getMonthStatistics: " + "memberId = " + memberId + " , date = " + date);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("date", date);
        client.post(context, Constants.APIHOST + "/activity/GetMonthStatistics", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMonthStatistics", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    MonthStatistics monthStatistics = GsonHelper.convertEntity(jsonData, MonthStatistics.class);
                    getMonthStatisticsCallback.onGetMonthStatisticsComplete(STATE_SUCCESS, monthStatistics, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getMonthStatisticsCallback.onGetMonthStatisticsComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getMonthStatistics", "errorCode = " + statusCode);
                getMonthStatisticsCallback.onGetMonthStatisticsComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //上传头像
    public interface EditAvatarsCallback {
        /**
         * errorBean here is the core.ErrorBean type, not the bean.api ErrorBean used by most
         * callbacks. Callers must import the matching class.
         */
        void onEditAvatarsComplete(int error, EditAvatarsResponse editAvatarsResponse, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Multipart POST of the avatar file with memberid to the v4.4 endpoint, mapped onto
     * EditAvatarsResponse. A reply that does not map is parsed again as core.ErrorBean.
     */
    public static void editAvatars(Context context, String memberId, String avatarPath, final EditAvatarsCallback editAvatarsCallback) {
        Log.i(TAG, "editAvatars: " + "memberId = " + memberId + " , avatar = " + avatarPath);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        try {
            File file = new File(avatarPath);
            params.put("avatar", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            editAvatarsCallback.onEditAvatarsComplete(STATE_ERROR, null, new com.melnevel.globalapp.core.ErrorBean(STATE_ERROR, e.toString(), null));
            return;
        }
        client.post(context, Constants.APIHOST + "/v4.4/member/EditAvatars", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("editAvatars", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    EditAvatarsResponse editAvatarsResponse = GsonHelper.convertEntity(jsonData, EditAvatarsResponse.class);
                    editAvatarsCallback.onEditAvatarsComplete(STATE_SUCCESS, editAvatarsResponse, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    editAvatarsCallback.onEditAvatarsComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("editAvatars", "errorCode = " + statusCode);
                editAvatarsCallback.onEditAvatarsComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //获取一周活动概要
    public interface GetActivitySummaryCallback {
        /**
         * activitySummaryLists only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetActivitySummaryComplete(int error, ActivitySummaryLists activitySummaryLists, ErrorBean errorBean);
    }

    /**
     * Posts memberid to the weekly summary endpoint and maps one ActivitySummaryLists object,
     * which is not a JSON array, with the ErrorBean fallback.
     */
    public static void getActivitySummaryLists(Context context, String memberId, final GetActivitySummaryCallback getActivitySummaryCallback) {
        Log.i(TAG, "getActivitySummaryLists: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/activity/GetWeekActivitySummary", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getActivitySummaryLists", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ActivitySummaryLists activitySummaryLists = GsonHelper.convertEntity(jsonData, ActivitySummaryLists.class);
                    getActivitySummaryCallback.onGetActivitySummaryComplete(STATE_SUCCESS, activitySummaryLists, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getActivitySummaryCallback.onGetActivitySummaryComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getActivitySummaryLists", "errorCode = " + statusCode);
                getActivitySummaryCallback.onGetActivitySummaryComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //获取周活动
    public interface GetActivityWeekCallback {
        /**
         * activityWeekBean with STATE_SUCCESS, errorBean with STATE_ERROR, and neither on HTTP
         * failure.
         */
        void onGetActivityWeekComplete(int error, ActivityWeekBean activityWeekBean, ErrorBean errorBean);
    }

    /**
     * Posts memberid and maps a single ActivityWeekBean. It has the same request shape as
     * getActivitySummaryLists but a different endpoint and bean.
     */
    public static void getActivityWeek(Context context, String memberId, final GetActivityWeekCallback getActivityWeekCallback) {
        Log.i(TAG, "getActivityWeek: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/activity/GetActivityWeek", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getActivityWeek", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ActivityWeekBean activityWeekBean = GsonHelper.convertEntity(jsonData, ActivityWeekBean.class);
                    getActivityWeekCallback.onGetActivityWeekComplete(STATE_SUCCESS, activityWeekBean, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getActivityWeekCallback.onGetActivityWeekComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getActivityWeek", "errorCode = " + statusCode);
                getActivityWeekCallback.onGetActivityWeekComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //分页获取我的活动
    public interface GetMyActivityInPageCallback {
        /**
         * rideActivityBeanList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetMyActivityInPageComplete(int error, List<RideActivityBean> rideActivityBeanList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and page and maps one page of RideActivityBean entries. getOthersActivity
     * maps the same bean type for another user.
     */
    public static void getMyActivityInPage(Context context, String memberId, int page, final GetMyActivityInPageCallback getMyActivityInPageCallback) {
        Log.i(TAG, "getMyActivityInPage: " + "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/activity/GetMyActivityInPage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMyActivityInPage", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<RideActivityBean> rideActivityBeanList = GsonHelper.convertEntities(jsonData, RideActivityBean.class);
                    getMyActivityInPageCallback.onGetMyActivityInPageComplete(STATE_SUCCESS, rideActivityBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getMyActivityInPageCallback.onGetMyActivityInPageComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getMyActivityInPage", "errorCode = " + statusCode);
                getMyActivityInPageCallback.onGetMyActivityInPageComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //分页获取关注用户的活动
    public interface GetAttentionActivityCallback {
        /**
         * attentionActivityBeanList with STATE_SUCCESS, errorBean with STATE_ERROR, and both null
         * on HTTP failure.
         */
        void onGetAttentionActivityComplete(int error, List<AttentionActivityBean> attentionActivityBeanList, ErrorBean errorBean);
    }

    /**
     * Posts memberid and page and maps one page of AttentionActivityBean entries, with the
     * ErrorBean fallback.
     */
    public static void getAttentionActivityInPage(Context context, String memberId, int page, final GetAttentionActivityCallback getAttentionActivityCallback) {
        Log.i(TAG, "getAttentionActivityInPage: " + "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/activity/GetAttentionActivityInPage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getAttentionActivityInPage", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<AttentionActivityBean> attentionActivityBeanList = GsonHelper.convertEntities(jsonData, AttentionActivityBean.class);
                    getAttentionActivityCallback.onGetAttentionActivityComplete(STATE_SUCCESS, attentionActivityBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getAttentionActivityCallback.onGetAttentionActivityComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getAttentionActivityInPage", "errorCode = " + statusCode);
                getAttentionActivityCallback.onGetAttentionActivityComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //消息标为已读
    public interface ReadMsgCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onReadMsgComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts only memberid and names no message. editMsgRead, in contrast, names one message by
     * msgid and type. A parsable reply is STATE_SUCCESS with the ErrorBean.
     */
    public static void readMsg(Context context, String memberId, final ReadMsgCallback readMsgCallback) {
        Log.i(TAG, "readMsg: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/v2/more/readMsg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("readMsg", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    readMsgCallback.onReadMsgComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    readMsgCallback.onReadMsgComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("readMsg", "errorCode = " + statusCode);
                readMsgCallback.onReadMsgComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //删除消息
    public interface DelMsgCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onDelMsgComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts only memberid to the v2 delete-message endpoint and returns the parsed ErrorBean. No
     * message id is sent.
     */
    public static void delMsg(Context context, String memberId, final DelMsgCallback delMsgCallback) {
        Log.i(TAG, "delMsg: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/v2/more/delMsg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("delMsg", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    delMsgCallback.onDelMsgComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    delMsgCallback.onDelMsgComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("delMsg", "errorCode = " + statusCode);
                delMsgCallback.onDelMsgComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //单条消息标为已读
    public interface EditMsgReadCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onEditMsgReadComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid, msgId as msgid, and type unchanged. The endpoint path is spelled
     * eidtMsgRead, and changing that spelling changes the URL requested.
     */
    public static void editMsgRead(Context context, String memberId, int msgId, String type, final EditMsgReadCallback editMsgReadCallback) {
        Log.i(TAG, "editMsgRead: " + "memberId = " + memberId + " , msgId = " + msgId + " , type = " + type);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("msgid", msgId);
        params.put("type", type);
        client.post(context, Constants.APIHOST + "/v2/more/eidtMsgRead", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("editMsgRead", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    editMsgReadCallback.onEditMsgReadComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    editMsgReadCallback.onEditMsgReadComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("editMsgRead", "errorCode = " + statusCode);
                editMsgReadCallback.onEditMsgReadComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //获取公告
    public interface GetBulletinCallback {
        /**
         * bulletinBeanList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetBulletinComplete(int error, List<BulletinBean> bulletinBeanList, ErrorBean errorBean);
    }

    /**
     * Posts memberid to the v2 announcement endpoint and maps the reply as a list of BulletinBean,
     * with the ErrorBean fallback.
     */
    public static void getBulletin(Context context, String memberId, final GetBulletinCallback getBulletinCallback) {
        Log.i(TAG, "getBulletin: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/v2/more/GetAnnouncement", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getBulletin", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<BulletinBean> bulletinBeanList = GsonHelper.convertEntities(jsonData, BulletinBean.class);
                    getBulletinCallback.onGetBulletinComplete(STATE_SUCCESS, bulletinBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getBulletinCallback.onGetBulletinComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getBulletin", "errorCode = " + statusCode);
                getBulletinCallback.onGetBulletinComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //修改密码
    public interface ModifyPasswordCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onModifyPasswordComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid with the old and new password as oldpwd and newpwd. Only memberid is logged
     * before the request. The reply's server verdict is read from the parsed ErrorBean.
     */
    public static void modifyPassword(Context context, String memberId, String oldPwd, String newPwd, final ModifyPasswordCallback modifyPasswordCallback) {
        LogUtils.i("modifyPassword: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        client.post(context, Constants.APIHOST + "/account/EditPassword", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    // LogUtils takes its tag from the calling class. Inside this anonymous handler
                    // the tag is therefore NetSynchronizationHelper followed by $ and a number,
                    // not NetSynchronizationHelper.
                    LogUtils.i("modifyPassword : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    modifyPasswordCallback.onModifyPasswordComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    modifyPasswordCallback.onModifyPasswordComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("modifyPassword : errorCode = " + statusCode);
                modifyPasswordCallback.onModifyPasswordComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //获取系统设置
    public interface GetSysSettingCallback {
        /**
         * sysSetting with STATE_SUCCESS, errorBean with STATE_ERROR, and both null on HTTP
         * failure.
         */
        void onGetSysSettingComplete(int error, SysSetting sysSetting, ErrorBean errorBean);
    }

    /**
     * Posts memberid to the v2 settings endpoint and maps SysSetting. The result is stored through
     * UserIdentity before the callback, so the stored copy is already updated when the callback
     * runs.
     */
    public static void getSysSetting(Context context, String memberId, final GetSysSettingCallback getSysSettingCallback) {
        Log.i(TAG, "getSysSetting: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/v2/more/getSysSetting", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getSysSetting", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    SysSetting sysSetting = GsonHelper.convertEntity(jsonData, SysSetting.class);
                    // This store sits inside the try. If setSysSetting throws, the catch reports
                    // STATE_ERROR even though mapping succeeded, and the callback above is
                    // skipped.
                    new UserIdentity(context).setSysSetting(sysSetting);
                    getSysSettingCallback.onGetSysSettingComplete(STATE_SUCCESS, sysSetting, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getSysSettingCallback.onGetSysSettingComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getSysSetting", "errorCode = " + statusCode);
                getSysSettingCallback.onGetSysSettingComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    public interface GetSysSettingCallbackVer2 {
        /**
         * sysSetting only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetSysSettingComplete(int error, SysSettingVer2 sysSetting, ErrorBean errorBean);
    }

    /**
     * Same flow as getSysSetting against the ver=2 endpoint. It maps SysSettingVer2 and stores it
     * through setSysSettingVer2 before the callback.
     */
    public static void getSysSettingVer2(Context context, String memberId, final GetSysSettingCallbackVer2 getSysSettingCallback) {
        Log.i(TAG, "getSysSettingVer2: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/more/GetSysSetting?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getSysSettingVer2", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    SysSettingVer2 sysSetting = GsonHelper.convertEntity(jsonData, SysSettingVer2.class);
                    new UserIdentity(context).setSysSettingVer2(sysSetting);
                    getSysSettingCallback.onGetSysSettingComplete(STATE_SUCCESS, sysSetting, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getSysSettingCallback.onGetSysSettingComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getSysSettingVer2", "errorCode = " + statusCode);
                getSysSettingCallback.onGetSysSettingComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //编辑系统设置
    public interface EditSysSettingCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onEditSysSettingComplete(int error, ErrorBean errorBean);
    }

    /**
     * Sends each SysSetting getter as its own form field under the server's names, for example
     * getActiveyStatus as activey and getLanguage as lang. A null sysSetting throws at the log
     * line before any request.
     */
    public static void editSysSetting(Context context, String memberId, SysSetting sysSetting, final EditSysSettingCallback editSysSettingCallback) {
        LogUtils.i("editSysSetting: " + "memberId = " + memberId + " , sysSetting = " + sysSetting.toString());
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("activey", sysSetting.getActiveyStatus());
        params.put("bulletin", sysSetting.getSystemBulletin());
        params.put("notice", sysSetting.getSystemNotice());
        params.put("letter", sysSetting.getPrivateLetter());
        params.put("unit", sysSetting.getUnit());
        params.put("lang", sysSetting.getLanguage());
        client.post(context, Constants.APIHOST + "/v2/more/editSysSetting", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    LogUtils.i("editSysSetting : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    editSysSettingCallback.onEditSysSettingComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    editSysSettingCallback.onEditSysSettingComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("editSysSetting : errorCode = " + statusCode);
                editSysSettingCallback.onEditSysSettingComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    public interface EditSysSettingCallbackVer2 {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onEditSysSettingComplete(int error, ErrorBean errorBean);
    }

    /**
     * Ver2 replaces the single unit field with five separate unit fields and posts to the ver=2
     * endpoint. The other fields keep the names used by editSysSetting.
     */
    public static void editSysSettingVer2(Context context, String memberId, SysSettingVer2 sysSetting, final EditSysSettingCallbackVer2 editSysSettingCallback) {
        LogUtils.i("editSysSettingVer2: " + "memberId = " + memberId + " , sysSetting = " + sysSetting.toString());
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("activey", sysSetting.getActiveyStatus());
        params.put("bulletin", sysSetting.getSystemBulletin());
        params.put("notice", sysSetting.getSystemNotice());
        params.put("letter", sysSetting.getPrivateLetter());
        params.put("lang", sysSetting.getLanguage());
        params.put("UnitMetric", sysSetting.getUnitMetric());
        params.put("UnitTemp", sysSetting.getUnitTemperature());
        params.put("UnitWeight", sysSetting.getUnitWeight());
        params.put("UnitHeight", sysSetting.getUnitHeight());
        params.put("UnitLength", sysSetting.getUnitLength());
        client.post(context, Constants.APIHOST + "/more/EditSysSetting?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    LogUtils.i("editSysSettingVer2 : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    editSysSettingCallback.onEditSysSettingComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    editSysSettingCallback.onEditSysSettingComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("editSysSettingVer2 : errorCode = " + statusCode);
                editSysSettingCallback.onEditSysSettingComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //帮助列表
    public interface GetHelpListCallback {
        /**
         * faqBeanList with STATE_SUCCESS, errorBean with STATE_ERROR, and neither after an HTTP
         * failure.
         */
        void onGetHelpListComplete(int error, List<FAQBean> faqBeanList, ErrorBean errorBean);
    }

    /**
     * GET of the FAQ list with an optional key filter. The page argument is not placed into the
     * request.
     */
    public static void getHelpList(Context context, String key, int page, final GetHelpListCallback getHelpListCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The same emptiness test recurs below to choose between these params and no params at
        // all, so both must change together.
        if (!key.equals("")) {
            params.put("key", key);
        }
        // 关键字为空时不带参数请求
        client.get(context, Constants.APIHOST + "/more/GetHelpList", key.equals("") ? null : params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getHelpList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<FAQBean> faqBeanList = GsonHelper.convertEntities(jsonData, FAQBean.class);
                    getHelpListCallback.onGetHelpListComplete(STATE_SUCCESS, faqBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getHelpListCallback.onGetHelpListComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getHelpList", "errorCode = " + statusCode);
                getHelpListCallback.onGetHelpListComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //问题反馈列表
    public interface GetProblemCallback {
        /**
         * feedbackListBean only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetProblemComplete(int error, FeedbackListBean feedbackListBean, ErrorBean errorBean);
    }

    /**
     * Posts memberid and page and maps a single FeedbackListBean wrapping the page, not a bare
     * JSON array.
     */
    public static void getProblem(Context context, String memberId, int page, final GetProblemCallback getProblemCallback) {
        Log.i(TAG, "getProblem: " + "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/more/GetProblem", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getProblem", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    FeedbackListBean feedbackListBean = GsonHelper.convertEntity(jsonData, FeedbackListBean.class);
                    getProblemCallback.onGetProblemComplete(STATE_SUCCESS, feedbackListBean, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getProblemCallback.onGetProblemComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getProblem", "errorCode = " + statusCode);
                getProblemCallback.onGetProblemComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //提交文字反馈
    public interface AddProblemTxtCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onAddProblemTxtComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid and the text under the field name strcon. The whole content is written to the
     * log before sending.
     */
    public static void addProblemTxt(Context context, String memberId, String content, final AddProblemTxtCallback addProblemTxtCallback) {
        LogUtils.i("addProblemTxt: " + "memberId = " + memberId + " , strcon = " + content);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("strcon", content);
        client.post(context, Constants.APIHOST + "/more/AddProblemTxt", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    LogUtils.i("addProblemTxt : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    addProblemTxtCallback.onAddProblemTxtComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addProblemTxtCallback.onAddProblemTxtComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("addProblemTxt : errorCode = " + statusCode);
                addProblemTxtCallback.onAddProblemTxtComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //提交图片反馈
    public interface AddProblemImgCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise, including when the
         * file is missing.
         */
        void onAddProblemImgComplete(int error, ErrorBean errorBean);
    }

    /**
     * The caller passes a File rather than a path. If put rejects it as missing, STATE_ERROR with
     * a null bean is reported synchronously and nothing is sent.
     */
    public static void addProblemImg(Context context, String memberId, File file, final AddProblemImgCallback addProblemImgCallback) {
        LogUtils.i("addProblemImg: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            LogUtils.e(e.toString());
            addProblemImgCallback.onAddProblemImgComplete(STATE_ERROR, null);
            return;
        }
        client.post(context, Constants.APIHOST + "/more/AddProblemImg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    LogUtils.i("addProblemImg : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    addProblemImgCallback.onAddProblemImgComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addProblemImgCallback.onAddProblemImgComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("addProblemImg : errorCode = " + statusCode);
                addProblemImgCallback.onAddProblemImgComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //获取私信
    public interface GetLetterCallback {
        /**
         * errorBean is the core.ErrorBean type. On a non-200 envelope it is built locally from the
         * envelope's status and msg.
         */
        void onGetLetterComplete(int error, PrivateLetterListBean privateLetterListBean, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts memberid, the other user's userId and page to the v4.4 letter endpoint. The reply is
     * an envelope with status, msg and data.
     */
    public static void getLetter(Context context, String memberId, int userId, int page, final GetLetterCallback getLetterCallback) {
        Log.i(TAG, "getLetter: " + "memberId = " + memberId + " , userId = " + userId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("userId", userId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/v4.4/buddy/GetLetter", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getLetter", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    GetLetterResponse response = GsonHelper.convertEntity(jsonData, GetLetterResponse.class);
                    // Example: status 200 gives STATE_SUCCESS with the envelope's data. Status 500
                    // gives STATE_ERROR with a bean built from 500 and msg. A reply that does not
                    // map at all is parsed again as core.ErrorBean in the catch.
                    if (response.getStatus() == STATUS_OK) {
                        getLetterCallback.onGetLetterComplete(STATE_SUCCESS, response.getData(), null);
                    } else {
                        getLetterCallback.onGetLetterComplete(STATE_ERROR, null, new com.melnevel.globalapp.core.ErrorBean(response.getStatus(), response.getMsg(), null));
                    }
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    getLetterCallback.onGetLetterComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getLetter", "errorCode = " + statusCode);
                getLetterCallback.onGetLetterComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //发送文字私信
    public interface AddLetterTxtCallback {
        /**
         * errorBean is the parsed core.ErrorBean with STATE_SUCCESS and null otherwise.
         */
        void onAddLetterTxtComplete(int error, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts memberid, userId and the text as strcon. Unlike getLetter, the reply is not checked
     * against STATUS_OK: any parsable reply is STATE_SUCCESS with the parsed bean.
     */
    public static void addLetterTxt(Context context, String memberId, int userId, String content, final AddLetterTxtCallback addLetterTxtCallback) {
        Log.i(TAG, "addLetterTxt: " + "memberId = " + memberId + " , userId = " + userId + " , strcon = " + content);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("userId", userId);
        params.put("strcon", content);
        client.post(context, Constants.APIHOST + "/v4.4/buddy/AddLetterTxt", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i(TAG, "addLetterTxt : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    addLetterTxtCallback.onAddLetterTxtComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addLetterTxtCallback.onAddLetterTxtComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i(TAG, "addLetterTxt : errorCode = " + statusCode);
                addLetterTxtCallback.onAddLetterTxtComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //发送图片私信
    public interface AddLetterImgCallback {
        /**
         * errorBean is the parsed core.ErrorBean with STATE_SUCCESS and null otherwise.
         */
        void onAddLetterImgComplete(int error, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Multipart POST of an image file with memberid and userId. A missing file ends the call
     * synchronously with STATE_ERROR and a null bean.
     */
    public static void addLetterImg(Context context, String memberId, int userId, File file, final AddLetterImgCallback addLetterImgCallback) {
        LogUtils.i("addLetterImg: " + "memberId = " + memberId + " , userId = " + userId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("userId", userId);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            addLetterImgCallback.onAddLetterImgComplete(STATE_ERROR, null);
            return;
        }
        client.post(context, Constants.APIHOST + "/v4.4/buddy/AddLetterImg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    LogUtils.i("addLetterImg : statusCode = " + statusCode + " , jsonData = " + jsonData);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    addLetterImgCallback.onAddLetterImgComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addLetterImgCallback.onAddLetterImgComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("addLetterImg : errorCode = " + statusCode);
                addLetterImgCallback.onAddLetterImgComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //是否已关注
    public interface IsAttentionCallback {
        /**
         * attentionStatus with STATE_SUCCESS, errorBean with STATE_ERROR, and both null after an
         * HTTP failure.
         */
        void onIsAttentionComplete(int error, AttentionStatus attentionStatus, ErrorBean errorBean);
    }

    /**
     * Posts memberid and userId and maps one AttentionStatus object, with the ErrorBean fallback.
     */
    public static void isAttention(Context context, String memberId, int userId, final IsAttentionCallback isAttentionCallback) {
        Log.i(TAG, "isAttention: " + "memberId = " + memberId + " , userId = " + userId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("userId", userId);
        client.post(context, Constants.APIHOST + "/member/IsAttention", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("isAttention", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    AttentionStatus attentionStatus = GsonHelper.convertEntity(jsonData, AttentionStatus.class);
                    isAttentionCallback.onIsAttentionComplete(STATE_SUCCESS, attentionStatus, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    isAttentionCallback.onIsAttentionComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("isAttention", "errorCode = " + statusCode);
                isAttentionCallback.onIsAttentionComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //获取他人活动
    public interface GetOthersActivityCallback {
        /**
         * rideActivityBeanList only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetOthersActivityComplete(int error, List<RideActivityBean> rideActivityBeanList, ErrorBean errorBean);
    }

    /**
     * Sends the caller's memberid and the other member's id as lower-case userid, unlike userId in
     * isAttention and the letter calls. The reply maps as RideActivityBean entries from the ver=2
     * endpoint.
     */
    public static void getOthersActivity(Context context, String memberId, int userId, final GetOthersActivityCallback getOthersActivityCallback) {
        Log.i(TAG, "getOthersActivity: " + "memberId = " + memberId + " , userid = " + userId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("userid", userId);
        client.post(context, Constants.APIHOST + "/activity/getOthersActivity?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getOthersActivity", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<RideActivityBean> rideActivityBeanList = GsonHelper.convertEntities(jsonData, RideActivityBean.class);
                    getOthersActivityCallback.onGetOthersActivityComplete(STATE_SUCCESS, rideActivityBeanList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getOthersActivityCallback.onGetOthersActivityComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getOthersActivity", "errorCode = " + statusCode);
                getOthersActivityCallback.onGetOthersActivityComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }


    //同步到Strava
    public interface SyncStravaCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onSyncStravaComplete(int error, ErrorBean errorBean);
    }

    /**
     * GET with the ride id concatenated into the query string. No member credentials or
     * RequestParams are sent, and a parsable reply is STATE_SUCCESS with the ErrorBean.
     */
    public static void syncStrava(Context context, int rideId, final SyncStravaCallback syncStravaCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, Constants.APIHOST + "/app/SysStrava?rideid=" + rideId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("syncStrava", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    syncStravaCallback.onSyncStravaComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    syncStravaCallback.onSyncStravaComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("syncStrava", "errorCode = " + statusCode);
                syncStravaCallback.onSyncStravaComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //删除活动
    public interface DelActivityCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onDelActivityComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts only the ride id to the activitysingle endpoint. deleteActivity is a separate call
     * that posts session id and token to a different endpoint and reports an int-only result.
     */
    public static void delActivity(Context context, int rideId, final DelActivityCallback delActivityCallback) {
        Log.i(TAG, "delActivity: " + "rideId = " + rideId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("rideid", rideId);
        client.post(context, Constants.APIHOST + "/activitysingle/DelActivity", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("delActivity", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    delActivityCallback.onDelActivityComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    delActivityCallback.onDelActivityComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("delActivity", "errorCode = " + statusCode);
                delActivityCallback.onDelActivityComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    public static void postTest(Context context) {
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("code", "YOUR_AUTHORIZATION_CODE");
        params.put("grant_type", "authorization_code");
        client.post(context, "https://www.strava.com/oauth/token", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("postTest", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("delActivity", "errorCode = " + statusCode);
            }
        });
    }


    //检查数据是否已经上传到云
    public interface CheckIfUploadCallback {
        /**
         * uploadedFitData only with STATE_SUCCESS and errorBean only with STATE_ERROR, both null
         * on network failure.
         */
        void onCheckIfUploadComplete(int error, UploadedFitData uploadedFitData, ErrorBean errorBean);
    }

    /**
     * 判断数据列表是否已经在云服务器上存在
     *
     * @param context               上下文
     * @param memberId              用户ID
     * @param names                 需要检查的文件列表
     * @param checkIfUploadCallback 回调
     */
    public static void checkIfUpload(Context context, String memberId, String names, final CheckIfUploadCallback checkIfUploadCallback) {
        // The analytics instance is fetched once and kept in the static field. Later calls reuse
        // it whatever context they pass.
        if (mFirebaseAnalytics == null) {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        Log.i(TAG, "checkIfUpload: " + "memberId = " + memberId + " , names = " + names);
        final AsyncHttpClient client = new AsyncHttpClient();

        Bundle bundle1 = new Bundle();
        bundle1.putString("memberId", memberId);
        // activity_length is the character count of the names string, not a number of files. For
        // example, abc,def gives 7.
        bundle1.putInt("activity_length", names.length());
        mFirebaseAnalytics.logEvent("check_start", bundle1);

        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("names", names);
        client.post(context, Constants.APIHOST + "/activity/CheckIfUpload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("checkIfUpload", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    // This key is set before mapping, so it is present even when mapping then
                    // fails. The catch adds a separate checkIfUpload_fail key.
                    FirebaseCrashlytics.getInstance().setCustomKey("checkIfUpload_ok", "ok");

                    UploadedFitData uploadedFitData = GsonHelper.convertEntity(jsonData, UploadedFitData.class);
                    // The callback runs before check_success is logged. If the callback throws,
                    // the catch records the exception, logs check_fail and calls the callback
                    // again with STATE_ERROR.
                    checkIfUploadCallback.onCheckIfUploadComplete(STATE_SUCCESS, uploadedFitData, null);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("memberId", memberId);
                    bundle1.putInt("activity_length", names.length());
                    mFirebaseAnalytics.logEvent("check_success", bundle1);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // The raw reply text becomes the value of checkIfUpload_fail, replacing any
                    // earlier value under that key.
                    FirebaseCrashlytics.getInstance().setCustomKey("checkIfUpload_fail", jsonData);

                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    checkIfUploadCallback.onCheckIfUploadComplete(STATE_ERROR, null, errorBean);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("memberId", memberId);
                    bundle1.putInt("activity_length", names.length());
                    bundle1.putString("error", e.toString());
                    mFirebaseAnalytics.logEvent("check_fail", bundle1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("checkIfUpload", "errorCode = " + statusCode);
                FirebaseCrashlytics.getInstance().recordException(error);
                // Here the fail key holds the HTTP status as text. Status 500, for example, stores
                // errorCode = 500.
                FirebaseCrashlytics.getInstance().setCustomKey("checkIfUpload_fail", "errorCode = " + statusCode);

                checkIfUploadCallback.onCheckIfUploadComplete(STATE_NETWORK_ERROR, null, null);

                Bundle bundle1 = new Bundle();
                bundle1.putString("memberId", memberId);
                bundle1.putInt("activity_length", names.length());
                bundle1.putString("error", error.toString());
                mFirebaseAnalytics.logEvent("check_fail", bundle1);
            }

            // Asynchronous delivery override, as in getMsgNum.
            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //获取推荐路线
    public interface GetRecommendLineCallback {
        /**
         * data with STATE_SUCCESS, errorBean with STATE_ERROR, and neither on HTTP failure.
         */
        void onGetRecommendLineComplete(int error, List<RecommendLineInfo> data, ErrorBean errorBean);
    }

    /**
     * Posts memberid, longitude, latitude and page exactly as given and maps a list of
     * RecommendLineInfo, with the ErrorBean fallback.
     */
    public static void getRecommendLine(Context context, String memberId, double lon, double lat, int page, final GetRecommendLineCallback getRecommendLineCallback) {
        Log.i(TAG, "getRecommendLine: " + "memberId = " + memberId + " , lon = " + lon + " , lat = " + lat + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/LinePlanning/RecommendLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getRecommendLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<RecommendLineInfo> recommendLineInfoList = GsonHelper.convertEntities(jsonData, RecommendLineInfo.class);
                    getRecommendLineCallback.onGetRecommendLineComplete(STATE_SUCCESS, recommendLineInfoList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getRecommendLineCallback.onGetRecommendLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getRecommendLine", "errorCode = " + statusCode);
                getRecommendLineCallback.onGetRecommendLineComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }

    //收藏路线
    public interface FavoriteLineCallback {
        /**
         * data only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onFavoriteLineComplete(int error, FavoriteLine data, ErrorBean errorBean);
    }

    /**
     * Posts memberid and roadid and maps one FavoriteLine object. Delivery is forced asynchronous
     * by the override below.
     */
    public static void favoriteLine(Context context, String memberId, int roadid, final FavoriteLineCallback favoriteLineCallback) {
        Log.i(TAG, "favoriteLine: " + "memberId = " + memberId + " , roadid = " + roadid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("roadid", roadid);
        client.post(context, Constants.APIHOST + "/LinePlanning/FavoriteLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("favoriteLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    FavoriteLine favoriteLine = GsonHelper.convertEntity(jsonData, FavoriteLine.class);
                    favoriteLineCallback.onFavoriteLineComplete(STATE_SUCCESS, favoriteLine, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    favoriteLineCallback.onFavoriteLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("favoriteLine", "errorCode = " + statusCode);
                favoriteLineCallback.onFavoriteLineComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //我的路线
    public interface GetMyLineCallback {
        /**
         * data with STATE_SUCCESS, errorBean with STATE_ERROR, and both null on HTTP failure.
         */
        void onGetMyLineComplete(int error, List<MyLineInfo> data, ErrorBean errorBean);
    }

    /**
     * Posts memberid and page to the ver=2 my-line endpoint and maps a list of MyLineInfo, with
     * the ErrorBean fallback.
     */
    public static void getMyLine(Context context, String memberId, int page, final GetMyLineCallback getMyLineCallback) {
        Log.i(TAG, "getMyLine: " + "memberId = " + memberId + " , page = " + page);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("page", page);
        client.post(context, Constants.APIHOST + "/LinePlanning/MyLine?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMyLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<MyLineInfo> myLineInfoList = GsonHelper.convertEntities(jsonData, MyLineInfo.class);
                    getMyLineCallback.onGetMyLineComplete(STATE_SUCCESS, myLineInfoList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getMyLineCallback.onGetMyLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getRecommendLine", "errorCode = " + statusCode);
                getMyLineCallback.onGetMyLineComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }

    //上传路线
    public interface UploadLineCallback {
        /**
         * data only with STATE_SUCCESS. errorBean is null both for a missing file and for an HTTP
         * failure.
         */
        void onUploadLineComplete(int error, UploadLineResp data, ErrorBean errorBean);
    }

    /**
     * Multipart POST of a route file with memberid, title and descr. A missing file is reported
     * synchronously as STATE_ERROR with both payloads null. Otherwise the reply maps onto
     * UploadLineResp.
     */
    public static void uploadLine(Context context, String memberId, String title, File file, String descr, final UploadLineCallback uploadLineCallback) {
        Log.i(TAG, "uploadLine: " + "memberid = " + memberId + " , title = " + title + " , file = " + file + " , descr = " + descr);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("title", title);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploadLineCallback.onUploadLineComplete(STATE_ERROR, null, null);
            return;
        }
        params.put("descr", descr);
        client.post(context, Constants.APIHOST + "/LinePlanning/UploadLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("uploadLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    UploadLineResp uploadLineResp = GsonHelper.convertEntity(jsonData, UploadLineResp.class);
                    uploadLineCallback.onUploadLineComplete(STATE_SUCCESS, uploadLineResp, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    uploadLineCallback.onUploadLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("uploadLine", "errorCode = " + statusCode);
                uploadLineCallback.onUploadLineComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //编辑路线
    public interface EditLineCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onEditLineComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts roadid, memberid, title and descr. A parsable reply is STATE_SUCCESS, and whether the
     * edit was accepted is read from the ErrorBean.
     */
    public static void editLine(Context context, int roadid, String memberId, String title, String descr, final EditLineCallback editLineCallback) {
        Log.i(TAG, "editLine: " + "roadid = " + roadid + " , memberid = " + memberId + " , title = " + title + " , descr = " + descr);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("roadid", roadid);
        params.put("memberid", memberId);
        params.put("title", title);
        params.put("descr", descr);
        client.post(context, Constants.APIHOST + "/LinePlanning/EditLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("editLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    editLineCallback.onEditLineComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    editLineCallback.onEditLineComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("editLine", "errorCode = " + statusCode);
                editLineCallback.onEditLineComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //删除路线
    public interface DeleteLineCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onDeleteLineComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts roadid and memberid to the delete endpoint and returns the parsed ErrorBean with
     * STATE_SUCCESS.
     */
    public static void deleteLine(Context context, int roadid, String memberId, final DeleteLineCallback deleteLineCallback) {
        Log.i(TAG, "deleteLine: " + "roadid = " + roadid + " , memberid = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("roadid", roadid);
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/LinePlanning/DeleteLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("deleteLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    deleteLineCallback.onDeleteLineComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    deleteLineCallback.onDeleteLineComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("deleteLine", "errorCode = " + statusCode);
                deleteLineCallback.onDeleteLineComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //路线详情
    public interface GetDetailsLineCallback {
        /**
         * data only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetDetailsLineComplete(int error, DetailLineBean data, ErrorBean errorBean);
    }

    /**
     * Posts only roadid and maps one DetailLineBean. The stack trace of a mapping failure is
     * printed before the ErrorBean fallback.
     */
    public static void getDetailsLine(Context context, int roadid, final GetDetailsLineCallback getDetailsLineCallback) {
        Log.i(TAG, "getDetailsLine: " + "roadid = " + roadid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("roadid", roadid);
        client.post(context, Constants.APIHOST + "/LinePlanning/DetailsLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getDetailsLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    DetailLineBean detailLineBean = GsonHelper.convertEntity(jsonData, DetailLineBean.class);
                    getDetailsLineCallback.onGetDetailsLineComplete(STATE_SUCCESS, detailLineBean, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getDetailsLineCallback.onGetDetailsLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getDetailsLine", "errorCode = " + statusCode);
                getDetailsLineCallback.onGetDetailsLineComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }


    public interface GetDetailsLineCallbackVer2 {
        /**
         * data is the ver=2 detail shape with STATE_SUCCESS and null otherwise.
         */
        void onGetDetailsLineComplete(int error, DetailLineBeanVer2 data, ErrorBean errorBean);
    }


    /**
     * Same request as getDetailsLine sent to the ver=2 variant, mapped onto DetailLineBeanVer2.
     * The two shapes are not interchangeable.
     */
    public static void getDetailsLineVer2(Context context, int roadid, final GetDetailsLineCallbackVer2 getDetailsLineCallback) {
        Log.i(TAG, "getDetailsLineVer2: " + "roadid = " + roadid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("roadid", roadid);
        client.post(context, Constants.APIHOST + "/LinePlanning/DetailsLine?ver=2", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getDetailsLineVer2", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    DetailLineBeanVer2 detailLineBean = GsonHelper.convertEntity(jsonData, DetailLineBeanVer2.class);
                    getDetailsLineCallback.onGetDetailsLineComplete(STATE_SUCCESS, detailLineBean, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getDetailsLineCallback.onGetDetailsLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getDetailsLineVer2", "errorCode = " + statusCode);
                getDetailsLineCallback.onGetDetailsLineComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }
    //检测路线是否已收藏
    public interface CheckMyLineCallback {
        /**
         * data only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onCheckMyLineComplete(int error, List<MyRoadId> data, ErrorBean errorBean);
    }

    /**
     * Posts memberid and maps a list of MyRoadId. Deciding whether a particular line appears among
     * them is left to the caller.
     */
    public static void checkMyLine(Context context, String memberId, final CheckMyLineCallback checkMyLineCallback) {
        Log.i(TAG, "checkMyLine: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/LinePlanning/checkLine", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("checkMyLine", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<MyRoadId> myRoadIdList = GsonHelper.convertEntities(jsonData, MyRoadId.class);
                    checkMyLineCallback.onCheckMyLineComplete(STATE_SUCCESS, myRoadIdList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    checkMyLineCallback.onCheckMyLineComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("checkMyLine", "errorCode = " + statusCode);
                checkMyLineCallback.onCheckMyLineComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //路线下载地图
    public interface DownloadMapCallback {
        /**
         * data is the raw reply bytes with STATE_SUCCESS and null otherwise.
         */
        void onDownloadMapComplete(int error, byte[] data);
    }

    /**
     * GET of APIHOST followed directly by path. Like the fixed paths elsewhere in this class, path
     * must carry its own leading slash. The bytes are handed over unparsed.
     */
    public static void downloadLine(Context context, String path, final DownloadMapCallback downloadMapCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, Constants.APIHOST + path, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Log.i("downloadLine", "statusCode = " + statusCode);
                    downloadMapCallback.onDownloadMapComplete(STATE_SUCCESS, responseBody);
                } catch (Exception e) {
                    downloadMapCallback.onDownloadMapComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("downloadLine", "errorCode = " + statusCode);
                downloadMapCallback.onDownloadMapComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //获取地图文件列表
    public interface GetMapListCallback {
        /**
         * data only with STATE_SUCCESS. There is no error detail for this endpoint.
         */
        void onGetMapListComplete(int error, List<MapInfo> data);
    }

    /**
     * GET without parameters that maps a list of MapInfo. Any mapping failure is plain STATE_ERROR
     * with null.
     */
    public static void getMapList(Context context, final GetMapListCallback getMapListCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, Constants.APIHOST + "/Official/GetMapList", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getMapList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<MapInfo> mapInfoList = GsonHelper.convertEntities(jsonData, MapInfo.class);
                    getMapListCallback.onGetMapListComplete(STATE_SUCCESS, mapInfoList);
                } catch (Exception e) {
                    getMapListCallback.onGetMapListComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getMapList", "errorCode = " + statusCode);
                getMapListCallback.onGetMapListComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //个性化设置
    public interface GetPersonalitySettingCallback {
        /**
         * data with STATE_SUCCESS, errorBean with STATE_ERROR, and both null after an HTTP
         * failure.
         */
        void onGetPersonalitySettingComplete(int error, PersonalitySetting data, ErrorBean errorBean);
    }

    /**
     * Posts memberid and maps one PersonalitySetting object, with the ErrorBean fallback.
     */
    public static void getPersonalitySetting(Context context, String memberId, final GetPersonalitySettingCallback getPersonalitySettingCallback) {
        Log.i(TAG, "getPersonalitySetting: " + "memberid = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/Personality/GetPersonalitySetting", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getPersonalitySetting", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    PersonalitySetting personalitySetting = GsonHelper.convertEntity(jsonData, PersonalitySetting.class);
                    getPersonalitySettingCallback.onGetPersonalitySettingComplete(STATE_SUCCESS, personalitySetting, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getPersonalitySettingCallback.onGetPersonalitySettingComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getPersonalitySetting", "errorCode = " + statusCode);
                getPersonalitySettingCallback.onGetPersonalitySettingComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }

    //编辑个性化设置
    public interface EditPersonalitySettingCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onEditPersonalitySettingComplete(int error, ErrorBean errorBean);
    }

    /**
     * Sends seven int settings, each as its own field named after its parameter. All share one
     * type, so swapping two arguments still compiles but sends the values under the wrong field
     * names.
     */
    public static void editPersonalitySetting(Context context, String memberId, int map, int notice, int track, int email, int friend, int upload, int wifi, final EditPersonalitySettingCallback editPersonalitySettingCallback) {
        Log.i(TAG, "editPersonalitySetting: " + "memberid = " + memberId + " , map = " + map + " , notice = " + notice + " , track = " + track + " , email = " + email + " , friend = " + friend + " , upload = " + upload + " , wifi = " + wifi);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("map", map);
        params.put("notice", notice);
        params.put("track", track);
        params.put("email", email);
        params.put("friend", friend);
        params.put("upload", upload);
        params.put("wifi", wifi);
        client.post(context, Constants.APIHOST + "/Personality/EditPersonalitySetting", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("editPersonalitySetting", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    editPersonalitySettingCallback.onEditPersonalitySettingComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    editPersonalitySettingCallback.onEditPersonalitySettingComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("editPersonalitySetting", "errorCode = " + statusCode);
                editPersonalitySettingCallback.onEditPersonalitySettingComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    //获取天气预报~
    public interface GetWeatherForecastCallback {
        /**
         * data only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetWeatherForecastComplete(int error, List<WeatherInfo> data, ErrorBean errorBean);
    }

    /**
     * Posts only lng and lat, with no member id, and maps a list of WeatherInfo entries.
     */
    public static void getWeatherForecast(Context context, double lng, double lat, final GetWeatherForecastCallback getWeatherForecastCallback) {
        Log.i(TAG, "getWeatherForecast: " + "lng = " + lng + " , lat = " + lat);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("lng", lng);
        params.put("lat", lat);
        client.post(context, Constants.APIHOST + "/weather/WeatherForecast", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getWeatherForecast", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<WeatherInfo> weatherInfoList = GsonHelper.convertEntities(jsonData, WeatherInfo.class);
                    getWeatherForecastCallback.onGetWeatherForecastComplete(STATE_SUCCESS, weatherInfoList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getWeatherForecastCallback.onGetWeatherForecastComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getWeatherForecast", "errorCode = " + statusCode);
                getWeatherForecastCallback.onGetWeatherForecastComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //实时天气~
    public interface GetWeatherNowCallback {
        /**
         * data with STATE_SUCCESS, errorBean with STATE_ERROR, and neither on HTTP failure.
         */
        void onGetWeatherNowComplete(int error, WeatherNow data, ErrorBean errorBean);
    }

    /**
     * Same coordinates as getWeatherForecast, but maps a single WeatherNow object.
     */
    public static void getWeatherNow(Context context, double lng, double lat, final GetWeatherNowCallback getWeatherNowCallback) {
        Log.i(TAG, "getWeatherNow: " + "lng = " + lng + " , lat = " + lat);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("lng", lng);
        params.put("lat", lat);
        client.post(context, Constants.APIHOST + "/weather/WeatherNow", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getWeatherNow", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    WeatherNow weatherNow = GsonHelper.convertEntity(jsonData, WeatherNow.class);
                    getWeatherNowCallback.onGetWeatherNowComplete(STATE_SUCCESS, weatherNow, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getWeatherNowCallback.onGetWeatherNowComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getWeatherNow", "errorCode = " + statusCode);
                getWeatherNowCallback.onGetWeatherNowComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //小时预报天气~
    public interface GetWeatherHourlyCallback {
        /**
         * data only with STATE_SUCCESS and errorBean only with STATE_ERROR.
         */
        void onGetWeatherHourlyComplete(int error, List<WeatherHourly> data, ErrorBean errorBean);
    }

    /**
     * Same coordinates again, mapped as a list of WeatherHourly entries.
     */
    public static void getWeatherHourly(Context context, double lng, double lat, final GetWeatherHourlyCallback getWeatherHourlyCallback) {
        Log.i(TAG, "getWeatherHourly: " + "lng = " + lng + " , lat = " + lat);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("lng", lng);
        params.put("lat", lat);
        client.post(context, Constants.APIHOST + "/weather/WeatherHourly", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getWeatherHourly", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    List<WeatherHourly> weatherHourlyList = GsonHelper.convertEntities(jsonData, WeatherHourly.class);
                    getWeatherHourlyCallback.onGetWeatherHourlyComplete(STATE_SUCCESS, weatherHourlyList, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getWeatherHourlyCallback.onGetWeatherHourlyComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getWeatherHourly", "errorCode = " + statusCode);
                getWeatherHourlyCallback.onGetWeatherHourlyComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //获取分享地址~
    public interface GetShareUrlCallback {
        /**
         * errorBean is a core.ErrorBean. It is null when the envelope's status is not 200 and is
         * set only when the reply fails to map at all.
         */
        void onGetShareUrlComplete(int error, ShareUrl data, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts memberid and, unless fitid is -1, fitid. Passing -1 leaves the field out of the
     * request entirely.
     */
    public static void getShareUrl(Context context, String memberId, int fitid, final GetShareUrlCallback getShareUrlCallback) {
        Log.i(TAG, "getShareUrl: " + "memberid = " + memberId + " , fitId = " + fitid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        if (fitid != -1) {
            params.put("fitid", fitid);
        }
        client.post(context, Constants.APIHOST + "/v4.4/track/GetShareUrl", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getShareUrl", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ShareUrlResponse shareUrlResponse = GsonHelper.convertEntity(jsonData, ShareUrlResponse.class);
                    // Example: status 200 gives STATE_SUCCESS with the envelope's ShareUrl. Any
                    // other status gives STATE_ERROR with a null bean, unlike getLetter, which
                    // builds one from status and msg.
                    if (shareUrlResponse.getStatus() == STATUS_OK) {
                        getShareUrlCallback.onGetShareUrlComplete(STATE_SUCCESS, shareUrlResponse.getData(), null);
                    } else {
                        getShareUrlCallback.onGetShareUrlComplete(STATE_ERROR, null, null);
                    }
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    getShareUrlCallback.onGetShareUrlComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getShareUrl", "errorCode = " + statusCode);
                getShareUrlCallback.onGetShareUrlComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }

    //上传轨迹数据
    public interface AddTrackDataCallback {
        /**
         * errorBean is the parsed core.ErrorBean with STATE_SUCCESS and null otherwise.
         */
        void onAddTrackDataComplete(int error, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts memberid, the trackId string as the data field, and fitId. Any parsable reply is
     * STATE_SUCCESS.
     */
    public static void addTrackData(Context context, String memberId, String trackId, int fitId, final AddTrackDataCallback addTrackDataCallback) {
        Log.i(TAG, "addTrackData: " + "memberid = " + memberId + " , data = " + trackId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("data", trackId);
        params.put("fitid", fitId);
        client.post(context, Constants.APIHOST + "/v4.4/track/AddTrackRecordData", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("addTrackData", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    addTrackDataCallback.onAddTrackDataComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addTrackDataCallback.onAddTrackDataComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("addTrackData", "errorCode = " + statusCode);
                addTrackDataCallback.onAddTrackDataComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //上传轨迹综合数据
    public interface AddTrackSummaryDataCallback {
        /**
         * errorBean is the parsed core.ErrorBean with STATE_SUCCESS and null otherwise.
         */
        void onAddTrackSummaryDataComplete(int error, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Same fields as addTrackData, posted to the summary endpoint. Its opening log line carries
     * the addTrackData label.
     */
    public static void addTrackSummaryData(Context context, String memberId, String trackId, int fitId, final AddTrackSummaryDataCallback addTrackSummaryDataCallback) {
        Log.i(TAG, "addTrackData: " + "memberid = " + memberId + " , data = " + trackId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("data", trackId);
        params.put("fitid", fitId);
        client.post(context, Constants.APIHOST + "/v4.4/track/AddTrackSummaryData", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("addTrackSummaryData", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    addTrackSummaryDataCallback.onAddTrackSummaryDataComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    addTrackSummaryDataCallback.onAddTrackSummaryDataComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("addTrackSummaryData", "errorCode = " + statusCode);
                addTrackSummaryDataCallback.onAddTrackSummaryDataComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //更新轨迹状态
    public interface UpdateTrackStatusCallback {

        /**
         * errorBean is the parsed core.ErrorBean with STATE_SUCCESS and null otherwise.
         */
        void onUpdateTrackStatusComplete(int error, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts memberid and, unless fitid is -1, fitid. As in getShareUrl, -1 omits the field instead
     * of sending it.
     */
    public static void updateTrackStatus(Context context, String memberId, int fitid, final UpdateTrackStatusCallback updateTrackStatusCallback) {
        Log.i(TAG, "updateTrackStatus: " + "memberid = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        if (fitid != -1) {
            params.put("fitid", fitid);
        }
        client.post(context, Constants.APIHOST + "/v4.4/track/UpdateTrackStatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("updateTrackStatus", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    updateTrackStatusCallback.onUpdateTrackStatusComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    updateTrackStatusCallback.onUpdateTrackStatusComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("updateTrackStatus", "errorCode = " + statusCode);
                updateTrackStatusCallback.onUpdateTrackStatusComplete(STATE_NETWORK_ERROR, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //检查固件更新
    public interface GetFirmwareCheckCallbck {
        /**
         * data only when the envelope status is 200. Otherwise errorBean comes from status and
         * msg, or from a core.ErrorBean parse when mapping fails.
         */
        void onGetFirmwareCheckComplete(int error, FirmwareCheckInfo data, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts the device string as name and the int ver under the field name lang. The log line
     * labels them the same way.
     */
    public static void getFirmwareCheck(Context context, String device, int ver, final GetFirmwareCheckCallbck getFirmwareCheckCallbck) {
        Log.i(TAG, "getFirmwareCheck: " + "name = " + device + " , lang = " + ver);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("name", device);
        params.put("lang", ver);
        client.post(context, Constants.APIHOST + "/v4.4/device/GetFirmwareCheck", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getFirmwareCheck", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    FirmwareCheckInfoResponse response = GsonHelper.convertEntity(jsonData, FirmwareCheckInfoResponse.class);
                    // Example: status 200 gives STATE_SUCCESS with FirmwareCheckInfo. Status 404
                    // gives STATE_ERROR with a bean built from 404 and msg.
                    if (response.getStatus() == STATUS_OK) {
                        getFirmwareCheckCallbck.onGetFirmwareCheckComplete(STATE_SUCCESS, response.getData(), null);
                    } else {
                        getFirmwareCheckCallbck.onGetFirmwareCheckComplete(STATE_ERROR, null, new com.melnevel.globalapp.core.ErrorBean(response.getStatus(), response.getMsg(), null));
                    }
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    getFirmwareCheckCallbck.onGetFirmwareCheckComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getFirmwareCheck", "errorCode = " + statusCode);
                getFirmwareCheckCallbck.onGetFirmwareCheckComplete(STATE_NETWORK_ERROR, null, null);
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }

    //下载固件
    public interface DownloadBleCallback {
        /**
         * data is the raw firmware bytes with STATE_SUCCESS and null otherwise.
         */
        void onDownloadBleComplete(int error, byte[] data);
    }

    /**
     * GET of a URL that StringUtil.spliceAvatarUrl builds from APIHOST and path. The bytes are
     * handed over as received, and there is no asynchronous-delivery override here.
     */
    public static void downloadBleFirmware(Context context, String path, final DownloadBleCallback downloadBleCallback) {
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, StringUtil.spliceAvatarUrl(Constants.APIHOST, path), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Log.i("downloadBleFirmware", "statusCode = " + statusCode);
                    downloadBleCallback.onDownloadBleComplete(STATE_SUCCESS, responseBody);
                } catch (Exception e) {
                    downloadBleCallback.onDownloadBleComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("downloadBleFirmware", "errorCode = " + statusCode);
                downloadBleCallback.onDownloadBleComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    //QQ登录
    public interface QQLoginCallback {
        /**
         * data only with STATE_SUCCESS. There is no error bean.
         */
        void onQQLoginComplete(int error, LoginInfo data);
    }

    /**
     * Posts openid, token and unionid and maps LoginInfo. The token is sent but left out of the
     * log line.
     */
    public static void qqLogin(Context context, String openid, String token, String unionid, final QQLoginCallback qqLoginCallback) {
        Log.i(TAG, "qqLogin: " + "openid = " + openid + " , unionid = " + unionid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("openid", openid);
        params.put("token", token);
        params.put("unionid", unionid);
        client.post(context, Constants.APIHOST + "/v2/member/QQLogin", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("qqLogin", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    LoginInfo loginInfo = GsonHelper.convertEntity(jsonData, LoginInfo.class);
                    qqLoginCallback.onQQLoginComplete(STATE_SUCCESS, loginInfo);
                } catch (Exception e) {
                    qqLoginCallback.onQQLoginComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("qqLogin", "errorCode = " + statusCode);
                qqLoginCallback.onQQLoginComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    //获取账号信息
    public interface GetAccountInfoCallback {
        /**
         * data with STATE_SUCCESS, errorBean with STATE_ERROR, and both null after an HTTP
         * failure.
         */
        void onGetAccountInfoComplete(int error, AccountInfo data, ErrorBean errorBean);
    }

    /**
     * Posts memberid to the v2 account endpoint and maps one AccountInfo object, with the
     * ErrorBean fallback.
     */
    public static void getAccountInfo(Context context, String memberId, final GetAccountInfoCallback getAccountInfoCallback) {
        Log.i(TAG, "getAccountInfo: " + "memberId = " + memberId);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        client.post(context, Constants.APIHOST + "/v2/member/GetAccountInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getAccountInfo", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    AccountInfo accountInfo = GsonHelper.convertEntity(jsonData, AccountInfo.class);
                    getAccountInfoCallback.onGetAccountInfoComplete(STATE_SUCCESS, accountInfo, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    ErrorBean errorBean = new ErrorBean();
                    errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    getAccountInfoCallback.onGetAccountInfoComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getAccountInfo", "errorCode = " + statusCode);
                getAccountInfoCallback.onGetAccountInfoComplete(STATE_NETWORK_ERROR, null, null);
            }
        });
    }

    //绑定邮箱
    public interface BindingEmailCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onBindingEmailComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid, email and the password as pwd. Only memberid and email are logged, and the
     * server's verdict is read from the parsed ErrorBean.
     */
    public static void bindingEmail(Context context, String memberId, String email, String pwd, final BindingEmailCallback bindingEmailCallback) {
        Log.i(TAG, "bindingEmail: " + "memberId = " + memberId + " , email = " + email);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("email", email);
        params.put("pwd", pwd);
        client.post(context, Constants.APIHOST + "/v2/member/EmailBinding", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("bindingEmail", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    bindingEmailCallback.onBindingEmailComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    bindingEmailCallback.onBindingEmailComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("bindingEmail", "errorCode = " + statusCode);
                bindingEmailCallback.onBindingEmailComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    //解绑账号
    public interface UnbindAccountCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onUnbindAccountComplete(int error, ErrorBean errorBean);
    }

    /**
     * Posts memberid and the type string exactly as given. The accepted values for type are
     * defined by the server, not checked here.
     */
    public static void unbindAccount(Context context, String memberId, String type, final UnbindAccountCallback unbindAccountCallback) {
        Log.i(TAG, "unbindAccount: " + "memberid = " + memberId + " , type = " + type);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberId);
        params.put("type", type);
        client.post(context, Constants.APIHOST + "/v2/member/UnbindAccount", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("unbindAccount", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    unbindAccountCallback.onUnbindAccountComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    unbindAccountCallback.onUnbindAccountComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("unbindAccount", "errorCode = " + statusCode);
                unbindAccountCallback.onUnbindAccountComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }

    //QQ绑定
    public interface BindingQQCallback {
        /**
         * errorBean is the parsed reply with STATE_SUCCESS and null otherwise.
         */
        void onBindingQQComplete(int error, ErrorBean errorBean);
    }

    /**
     * QQ绑定~
     */
    public static void qqBinding(Context context, String memberid, String openid, String token, String unionid, final BindingQQCallback bindingQQCallback) {
        // Same three fields as qqLogin plus memberid. The reply is an ErrorBean rather than
        // LoginInfo, and the token stays out of the log.
        Log.i(TAG, "qqBinding: " + "memberid = " + memberid + " , openid = " + openid + " , unionid = " + unionid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("openid", openid);
        params.put("token", token);
        params.put("unionid", unionid);
        client.post(context, Constants.APIHOST + "/v2/member/QQBinding", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("qqBinding", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    ErrorBean errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                    bindingQQCallback.onBindingQQComplete(STATE_SUCCESS, errorBean);
                } catch (Exception e) {
                    bindingQQCallback.onBindingQQComplete(STATE_ERROR, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("qqBinding", "errorCode = " + statusCode);
                bindingQQCallback.onBindingQQComplete(STATE_NETWORK_ERROR, null);
            }
        });
    }


    //获取运动综合数据
    public interface GetRideActivitySummaryCallback {
        /**
         * responseBean with STATE_SUCCESS, core.ErrorBean with STATE_ERROR, and both null on HTTP
         * failure.
         */
        void onGetRideActivitySummaryComplete(int error, GetRideActivitySummaryResponseBean responseBean, com.melnevel.globalapp.core.ErrorBean errorBean);
    }

    /**
     * Posts only rideid to the ver=3 summary endpoint and maps GetRideActivitySummaryResponseBean.
     * Unlike the other v4.4-style envelopes, there is no STATUS_OK check here.
     */
    public static void getRideActivitySummary(Context context, int rideid, final GetRideActivitySummaryCallback getRideActivitySummaryCallback) {
        Log.i(TAG, "getRideActivitySummary: " + "rideId = " + rideid);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("rideid", rideid);
        client.post(context, Constants.APIHOST + "/activitysingle/ActivitySummary?ver=3", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonData = new String(responseBody);
                    Log.i("getRideActivitySummary", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                    GetRideActivitySummaryResponseBean responseBean = GsonHelper.convertEntity(jsonData, GetRideActivitySummaryResponseBean.class);
                    getRideActivitySummaryCallback.onGetRideActivitySummaryComplete(STATE_SUCCESS, responseBean, null);
                } catch (Exception e) {
                    String jsonData = new String(responseBody);
                    com.melnevel.globalapp.core.ErrorBean errorBean = GsonHelper.convertEntity(jsonData, com.melnevel.globalapp.core.ErrorBean.class);
                    getRideActivitySummaryCallback.onGetRideActivitySummaryComplete(STATE_ERROR, null, errorBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("getRideActivitySummary", "errorCode = " + statusCode);
                getRideActivitySummaryCallback.onGetRideActivitySummaryComplete(STATE_NETWORK_ERROR, null, null);

            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }
        });
    }
}
