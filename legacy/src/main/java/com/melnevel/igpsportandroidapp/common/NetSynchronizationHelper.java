/*
 * Sends the app's account, ride-statistics, social and messaging requests to the server and turns
 * each reply into beans for a per-endpoint callback interface. Each public method builds its own
 * AsyncHttpClient and RequestParams from its arguments and queues one GET or POST, unless a file
 * cannot be attached. It then returns at once, and the result arrives later through the handler's
 * onSuccess or onFailure. onSuccess decodes the body, parses it with GsonHelper and calls back
 * with 0; any exception in that block leads to -2. onFailure gives -1 with no data. Nothing is
 * shared between calls, except that getSysSetting also stores its result through UserIdentity.
 */
package com.melnevel.igpsportandroidapp.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.globalapp.bean.v3.AccountInfo;
import com.melnevel.globalapp.bean.v3.ActivitySummaryLists;
import com.melnevel.globalapp.bean.v3.ActivityWeekBean;
import com.melnevel.globalapp.bean.api.v2.AppVerInfo;
import com.melnevel.globalapp.bean.v3.AttentionActivityBean;
import com.melnevel.igpsportandroidapp.v4.bean.AttentionBean;
import com.melnevel.igpsportandroidapp.v4.bean.AttentionStatus;
import com.melnevel.globalapp.bean.v3.BulletinBean;
import com.melnevel.globalapp.bean.api.DayActivity;
import com.melnevel.globalapp.bean.api.v2.EditAvatarResultBean;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.FAQBean;
import com.melnevel.igpsportandroidapp.v4.bean.FansBean;
import com.melnevel.globalapp.bean.v3.FeedbackListBean;
import com.melnevel.globalapp.bean.v3.FirmwareVerInfo;
import com.melnevel.globalapp.bean.v3.LoginInfo;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthStatistics;
import com.melnevel.globalapp.bean.api.MonthSummary;
import com.melnevel.igpsportandroidapp.v4.bean.MsgCenterBean;
import com.melnevel.igpsportandroidapp.v4.bean.PersonalBestRecord;
import com.melnevel.globalapp.bean.v3.PrivateLetterListBean;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.bean.api.RideMonthRecord;
import com.melnevel.globalapp.bean.RideYearsBean;
import com.melnevel.globalapp.bean.api.SingleDayActivityBean;
import com.melnevel.globalapp.bean.v3.SysSetting;
import com.melnevel.globalapp.bean.v3.UnreadMsgCount;
import com.melnevel.globalapp.bean.api.v2.UsersBean;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static wrappers around AsyncHttpClient for the app's server API.
 * Callbacks receive 0 on success, -1 on HTTP failure and -2 when the response could not be parsed.
 */
public class NetSynchronizationHelper {
    /**
     * Tag for the request-side log lines. The response-side lines use each method's name as their
     * tag instead.
     */
    private static final String TAG = "NetSynchronization";

    /**
     * The code decides which arguments are filled. 0 gives a parsed AppVerInfo and a null error.
     * -2 gives a null result with the body parsed as ErrorBean. -1 leaves both null.
     */
    public interface GetAppVerInfoCallback {
        void onGetAppVerInfoComplete(int statusCode, AppVerInfo result, ErrorBean error);
    }

    public static void getAppVerInfo(Context context, GetAppVerInfoCallback callback) {
        // A new client per call means library defaults for timeouts and headers, and no cookies or
        // settings carried over from other calls.
        AsyncHttpClient client = new AsyncHttpClient();

        // A GET with the app id already written into the query string, so no RequestParams are
        // built and no member id is sent.
        client.get(context, "http://api.rideapp.example/v2/more/AppVerInfo?appid=2",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        // The try covers decoding, parsing and the callback call itself. An
                        // exception thrown inside the caller's code-0 handler is therefore caught
                        // here and followed by a second call with -2.
                        try {
                            // new String(byte[]) decodes with the platform default charset, which
                            // is UTF-8 on Android.
                            String jsonData = new String(responseBody);
                            Log.i("getAppVerInfo", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            AppVerInfo result = GsonHelper.convertEntity(jsonData, AppVerInfo.class);
                            // Java assert statements run only when assertions are enabled for the
                            // process. When they are not, this line does nothing, and whatever the
                            // helper returned reaches the callback with 0.
                            assert result != null;
                            callback.onGetAppVerInfoComplete(0, result, null);
                        } catch (Exception e) {
                            // The same body is read again as an ErrorBean, so on -2 the caller may
                            // get the server's error fields instead of the expected bean.
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            callback.onGetAppVerInfoComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        // Only the status is logged. The body and the Throwable are not passed to
                        // the caller.
                        Log.i("getAppVerInfo", "errorCode = " + statusCode);
                        callback.onGetAppVerInfoComplete(-1, null, null);
                    }
                });
    }

    /**
     * This callback has no error argument, so -1 and -2 both arrive as a bare code with a null
     * list.
     */
    public interface GetAllAreaCallback {
        void onGetAllAreaComplete(int statusCode, List<ProvinceBean> result);
    }

    public static void getAllArea(Context context, GetAllAreaCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();

        // No parameters are sent; the request does not identify the member.
        client.get(context, "http://api.rideapp.example/v2/member/getAllArea",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getAllArea", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The body is read as a JSON array of ProvinceBean. No assert follows,
                            // so if the helper returns null, that null is passed on with 0.
                            List<ProvinceBean> result = GsonHelper.convertEntities(jsonData, ProvinceBean.class);
                            callback.onGetAllAreaComplete(0, result);
                        } catch (Exception e) {
                            // Unlike most endpoints here, the failed body is not re-read as an
                            // ErrorBean.
                            callback.onGetAllAreaComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getAllArea", "errorCode = " + statusCode);
                        callback.onGetAllAreaComplete(-1, null);
                    }
                });
    }

    public interface GetSummaryOfDateCallback{
        /**
         * Delivers a single MonthSummary object, with no error slot.
         */
        void onGetSummaryComplete(int statusCode, MonthSummary result);
    }

    /**
     * date is sent exactly as given. This class neither checks nor formats it, so the caller must
     * supply the form the server expects.
     */
    public static void getSummaryOfDate(Context context, String memberid, String date, GetSummaryOfDateCallback callback) {
        Log.i(TAG, "getSummaryOfDate: memberId = " + memberid + " , date = " + date);
        AsyncHttpClient client = new AsyncHttpClient();
        // With only text fields, RequestParams sends memberid and date as a URL-encoded form in
        // the POST body.
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("date", date);
        client.post(context, "http://api.rideapp.example/v2/Calendar/GetMonthSummary", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getSummaryOfDate", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            MonthSummary result = new MonthSummary();
                            result = GsonHelper.convertEntity(jsonData, MonthSummary.class);
                            // The result is whatever GsonHelper produced for the body. There is no
                            // assert here.
                            callback.onGetSummaryComplete(0, result);
                        } catch (Exception e) {
                            // -2 covers decoding, parsing and the callback alike, and no error
                            // body is parsed.
                            callback.onGetSummaryComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getSummaryOfDate", "errorCode = " + statusCode);
                        callback.onGetSummaryComplete(-1, null);
                    }
                });
    }

    public interface EditMonthlyAimsCallback{
        /**
         * The only payload is the server's reply parsed as ErrorBean, since the call changes data
         * and returns no bean of its own.
         */
        void onEditMonthlyAimsComplete(int statusCode, ErrorBean result);
    }
    public static void editMonthlyAims(Context context, String memberid, String date, int aims ,EditMonthlyAimsCallback callback) {
        Log.i(TAG, "editMonthlyAims: memberId = " + memberid + " , date = " + date + " , aims = " + aims);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("date", date);
        // aims is an int; RequestParams stores its decimal text, so 300 goes out as the form field
        // aims=300.
        params.put("aims", aims);
        client.post(context, "http://api.rideapp.example/v2/Calendar/editAims", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("editMonthlyAims", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            ErrorBean result = new ErrorBean();
                            // Even on success the reply is read as an ErrorBean. Code 0 only means
                            // the HTTP call succeeded and the body parsed, so the caller has to
                            // look inside it to learn whether the server took the change.
                            result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            callback.onEditMonthlyAimsComplete(0, result);
                        } catch (Exception e) {
                            callback.onEditMonthlyAimsComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("editMonthlyAims", "errorCode = " + statusCode);
                        // Any status the library treats as failure, or a transport error, ends
                        // here as -1 with a null result.
                        callback.onEditMonthlyAimsComplete(-1, null);
                    }
                });
    }

    public interface GetMonthlyActivityCallback{
        /**
         * Three-slot callback: a list on 0, an ErrorBean on -2, nothing on -1.
         */
        void onGetMonthlyActivityComplete(int statusCode, List<DayActivity> result, ErrorBean error);
    }
    public static void getMonthlyActivity(Context context, String memberid, String date, GetMonthlyActivityCallback callback) {
        // The member id and date are logged before the request is queued, so the log shows calls
        // that never get a reply too.
        Log.i(TAG, "getMonthlyActivity: memberId = " + memberid + " , date = " + date);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("date", date);
        client.post(context, "http://api.rideapp.example/v2/Calendar/GetMonthlyActivity", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getMonthlyActivity", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            List<DayActivity> result = new ArrayList<>();
                            // The parsed list replaces the empty one built above. If parsing
                            // throws, the caller gets null, not an empty list.
                            result = GsonHelper.convertEntities(jsonData, DayActivity.class);
                            callback.onGetMonthlyActivityComplete(0, result, null);
                        } catch (Exception e) {
                            // When the list cannot be built, the body gets a second reading as an
                            // ErrorBean and is returned with -2.
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            callback.onGetMonthlyActivityComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getMonthlyActivity", "errorCode = " + statusCode);
                        // A failed request gives no error bean, even when the server sent a body.
                        callback.onGetMonthlyActivityComplete(-1, null, null);
                    }
                });
    }

    public interface GetActivityByDayCallback{
        /**
         * Results come as a list of SingleDayActivityBean, one entry per item the server returns
         * for that day.
         */
        void onGetActivityByDayComplete(int statusCode, List<SingleDayActivityBean> result, ErrorBean error);
    }
    public static void getActivityByDay(Context context, String memberid, String day, GetActivityByDayCallback callback) {
        Log.i(TAG, "getActivityByDay: memberId = " + memberid + " , day = " + day);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // The field is named day here, while the monthly calendar calls send date.
        params.put("day", day);
        client.post(context, "http://api.rideapp.example/v2/Calendar/GetActivityByDay", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getActivityByDay", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            List<SingleDayActivityBean> result = new ArrayList<>();
                            // A JSON array is expected. A reply of another shape takes the -2 path
                            // with the body offered as ErrorBean.
                            result = GsonHelper.convertEntities(jsonData, SingleDayActivityBean.class);
                            callback.onGetActivityByDayComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the list is null and errorBean holds whatever the helper made
                            // of the body.
                            callback.onGetActivityByDayComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getActivityByDay", "errorCode = " + statusCode);
                        callback.onGetActivityByDayComplete(-1, null, null);
                    }
                });
    }

    public interface GetMemberInfoCallback{
        /**
         * Uses the v2 UserInfoBean, unlike most result types here, which come from the globalapp
         * bean packages.
         */
        void onGetMemberInfoComplete(int statusCode, UserInfoBean result, ErrorBean error);
    }
    public static void getMemberInfo(Context context, String memberid, GetMemberInfoCallback callback) {
        Log.i(TAG, "getMemberInfo: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Only memberid is posted; the server picks the member from it.
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/member/GetMemberInfo", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getMemberInfo", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Parsed with the v2 GsonHelper imported above, like every reply in
                            // this class.
                            UserInfoBean result = GsonHelper.convertEntity(jsonData, UserInfoBean.class);
                            assert result != null;
                            callback.onGetMemberInfoComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            callback.onGetMemberInfoComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getMemberInfo", "errorCode = " + statusCode);
                        // No body or error detail reaches the caller on -1.
                        callback.onGetMemberInfoComplete(-1, null, null);
                    }
                });
    }

    public interface EditAvatarsCallback{
        /**
         * The result type is EditAvatarResultBean, different from the ErrorBean that other
         * changing calls return.
         */
        void onEditAvatarsComplete(int statusCode, EditAvatarResultBean result, ErrorBean error);
    }
    public static void editAvatars(Context context, String memberid, String avatarPath, EditAvatarsCallback callback){
        // The avatar path is logged with the member id.
        Log.i(TAG, "editAvatars: memberId = " + memberid + " , avatar = " + avatarPath);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        try {
            // A null avatarPath makes new File throw NullPointerException, which is not caught
            // here. A path to a missing file makes RequestParams.put throw FileNotFoundException
            // instead.
            params.put("avatar", new File(avatarPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file is reported as -1 before any request is sent. addLetterImg and
            // addProblemImg use -2 for the same case.
            callback.onEditAvatarsComplete(-1, null, null);
            return;
        }
        // A File part switches RequestParams to a multipart POST, with memberid as a text part
        // beside the image.
        client.post(context, "http://api.rideapp.example/v2/member/EditAvatars", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("editAvatars", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // On success the reply is parsed straight to EditAvatarResultBean.
                            EditAvatarResultBean result = GsonHelper.convertEntity(jsonData, EditAvatarResultBean.class);
                            assert result != null;
                            callback.onEditAvatarsComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The failed body is offered as ErrorBean with -2.
                            callback.onEditAvatarsComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("editAvatars", "errorCode = " + statusCode);
                        callback.onEditAvatarsComplete(-1, null, null);
                    }
                });
    }

    public interface GetRideRecordOfYearCallback{
        /**
         * Gives a list of RideYearsBean, with no year argument on the request side.
         */
        void onGetRideRecordOfYearComplete(int statusCode, List<RideYearsBean> result, ErrorBean error);
    }
    public static void getRideRecordOfYear(Context context, String memberid, GetRideRecordOfYearCallback callback){
        Log.i(TAG, "getRideRecordOfYear: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The only field is memberid; the server returns records for every year it has.
        params.put("memberid", memberid);

        client.post(context, "http://api.rideapp.example/v2/activity/ridetimerecord", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getRideRecordOfYear", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each array element becomes one RideYearsBean.
                            List<RideYearsBean> result = GsonHelper.convertEntities(jsonData, RideYearsBean.class);
                            assert result != null;
                            callback.onGetRideRecordOfYearComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The list slot is null whenever the code is not 0.
                            callback.onGetRideRecordOfYearComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getRideRecordOfYear", "errorCode = " + statusCode);
                        callback.onGetRideRecordOfYearComplete(-1, null, null);
                    }
                });
    }

    public interface GetRideMonthRecordCallback{
        /**
         * The list holds RideMonthRecord entries for the requested year.
         */
        void onGetRideMonthRecordComplete(int statusCode, List<RideMonthRecord> result, ErrorBean error);
    }
    public static void getRideMonthRecord(Context context, String memberid, int year, GetRideMonthRecordCallback callback){
        Log.i(TAG, "getRideMonthRecord: memberId = " + memberid +" , year = " + year);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // year is an int and goes out as its decimal text under the field year.
        params.put("year", year);

        client.post(context, "http://api.rideapp.example/v2/activity/RideActivityRecord", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getRideMonthRecord", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The body must be a JSON array for code 0.
                            List<RideMonthRecord> result = GsonHelper.convertEntities(jsonData, RideMonthRecord.class);
                            assert result != null;
                            callback.onGetRideMonthRecordComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            callback.onGetRideMonthRecordComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getRideMonthRecord", "errorCode = " + statusCode);
                        // -1 carries neither list nor error.
                        callback.onGetRideMonthRecordComplete(-1, null, null);
                    }
                });
    }

    public interface GetYearStatisticsCallback{
        /**
         * Year-level statistics arrive as a list of YearStatistics.
         */
        void onGetYearStatisticsComplete(int statusCode, List<YearStatistics> result, ErrorBean error);
    }
    public static void getYearStatistics(Context context, String memberid, GetYearStatisticsCallback callback) {
        Log.i(TAG, "getYearStatistics: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // Posts only memberid, the same single field as getRideRecordOfYear, to the year
        // statistics endpoint.
        client.post(context, "http://api.rideapp.example/v2/activity/GetYearStatistics", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getYearStatistics", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The reply is parsed as an array; each element is one YearStatistics.
                            List<YearStatistics> result = GsonHelper.convertEntities(jsonData, YearStatistics.class);
                            assert result != null;
                            callback.onGetYearStatisticsComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // A reply that fails list parsing is returned as ErrorBean with -2.
                            callback.onGetYearStatisticsComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getYearStatistics", "errorCode = " + statusCode);
                        callback.onGetYearStatisticsComplete(-1, null, null);
                    }
                });
    }

    public interface GetMonthStatisticsCallback{
        /**
         * Month statistics arrive as one MonthStatistics object, not a list.
         */
        void onGetMonthStatisticsComplete(int statusCode, MonthStatistics result, ErrorBean error);
    }
    public static void getMonthStatistics(Context context, String memberid, String date, GetMonthStatisticsCallback callback) {
        Log.i(TAG, "getMonthStatistics: memberId = " + memberid + " , date = " + date);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // date is passed through untouched; its format is the caller's to match.
        params.put("date", date);
        client.post(context, "http://api.rideapp.example/v2/activity/GetMonthStatistics", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getMonthStatistics", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // A single object is expected in the body.
                            MonthStatistics result = GsonHelper.convertEntity(jsonData, MonthStatistics.class);
                            assert result != null;
                            callback.onGetMonthStatisticsComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // -2 carries the body as ErrorBean.
                            callback.onGetMonthStatisticsComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getMonthStatistics", "errorCode = " + statusCode);
                        callback.onGetMonthStatisticsComplete(-1, null, null);
                    }
                });
    }

    public interface GetPersonalBestRecordCallback{
        /**
         * The caller receives a Map built from the server's list, not the list itself.
         */
        void onGetPersonalBestRecordComplete(int statusCode, Map<String, PersonalBestRecord> result, ErrorBean error);
    }
    public static void getBestRecord(Context context, String memberid, GetPersonalBestRecordCallback callback){
        Log.i(TAG, "getBestRecord: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/member/GetBestRecord", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getBestRecord", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The reply is parsed as a list and then handed to
                            // Util.convertBestRecordListToMap. The callback gets only that map.
                            List<PersonalBestRecord> result = GsonHelper.convertEntities(jsonData, PersonalBestRecord.class);
                            assert result != null;
                            // An exception from the conversion also lands in the catch, so a bad
                            // list and a failed conversion both give -2.
                            Map<String, PersonalBestRecord> bestRecordMap = Util.convertBestRecordListToMap(result);
                            callback.onGetPersonalBestRecordComplete(0, bestRecordMap, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The map slot is null on -2 and on -1.
                            callback.onGetPersonalBestRecordComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getBestRecord", "errorCode = " + statusCode);
                        callback.onGetPersonalBestRecordComplete(-1, null, null);
                    }
                });
    }

    public interface DelFollowCallback{
        /**
         * Two-argument callback: code plus the reply as ErrorBean.
         */
        void onDelFollowComplete(int statusCode, ErrorBean result);
    }
    public static void delFollow(Context context, String memberid, int followUserId, DelFollowCallback callback){
        Log.i(TAG, "delFollow: memberId = " + memberid + " , followUserId = " + followUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // followUserId is the other member's numeric id. addFollow posts the same two fields, so
        // only the endpoint decides whether the follow is added or removed.
        params.put("followUserId", followUserId);
        client.post(context, "http://api.rideapp.example/v2/member/delFollow", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("delFollow", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; its fields still tell whether the
                            // server removed the follow.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onDelFollowComplete(0, result);
                        } catch (Exception e) {
                            // Neither a parse failure nor a throwing handler yields an error
                            // object here.
                            callback.onDelFollowComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("delFollow", "errorCode = " + statusCode);
                        callback.onDelFollowComplete(-1, null);
                    }
                });
    }

    public interface GetAttentionListCallback{
        /**
         * A page of AttentionBean entries, or null with an error on -2.
         */
        void onGetAttentionListComplete(int statusCode, List<AttentionBean> result, ErrorBean error);
    }
    public static void getAttentionList(Context context, String memberid, int page, GetAttentionListCallback callback){
        Log.i(TAG, "getAttentionList: memberId = " + memberid + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // page is an int sent as its decimal text. Paging is left to the server, and this class
        // keeps no page state.
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/member/GetAttentionList", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getAttentionList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each element of the JSON array becomes one AttentionBean.
                            List<AttentionBean> result = GsonHelper.convertEntities(jsonData, AttentionBean.class);
                            assert result != null;
                            callback.onGetAttentionListComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The body is offered as ErrorBean when the page cannot be parsed.
                            callback.onGetAttentionListComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getAttentionList", "errorCode = " + statusCode);
                        callback.onGetAttentionListComplete(-1, null, null);
                    }
                });
    }

    public interface AddFollowCallback{
        /**
         * Returns the server's reply as ErrorBean, mirroring delFollow.
         */
        void onAddFollowComplete(int statusCode, ErrorBean result);
    }
    public static void addFollow(Context context, String memberid, int followUserId, AddFollowCallback callback){
        Log.i(TAG, "addFollow: memberId = " + memberid + " , followUserId = " + followUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // Same form fields as delFollow: memberid and followUserId.
        params.put("followUserId", followUserId);
        client.post(context, "http://api.rideapp.example/v2/member/addFollow", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("addFollow", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The reply is parsed as ErrorBean on success too.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onAddFollowComplete(0, result);
                        } catch (Exception e) {
                            // -2 also follows when the caller's own handler throws on code 0.
                            callback.onAddFollowComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("addFollow", "errorCode = " + statusCode);
                        callback.onAddFollowComplete(-1, null);
                    }
                });
    }

    public interface GetFansListCallback{
        /**
         * A page of FansBean entries.
         */
        void onGetFansListComplete(int statusCode, List<FansBean> result, ErrorBean error);
    }
    public static void getFansList(Context context, String memberid, int page, GetFansListCallback callback){
        Log.i(TAG, "getFansList: memberId = " + memberid + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // page goes out as decimal text; the caller tracks which page it is on.
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/member/GetFansList", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getFansList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The body must be a JSON array of FansBean.
                            List<FansBean> result = GsonHelper.convertEntities(jsonData, FansBean.class);
                            assert result != null;
                            callback.onGetFansListComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // Failed list parsing hands the body back as ErrorBean with -2.
                            callback.onGetFansListComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getFansList", "errorCode = " + statusCode);
                        callback.onGetFansListComplete(-1, null, null);
                    }
                });
    }

    public interface GetSearchUsersCallback{
        /**
         * Search results arrive as a list of UsersBean.
         */
        void onGetSearchUsersComplete(int statusCode, List<UsersBean> result, ErrorBean error);
    }
    public static void getSearchUsers(Context context, String memberid, String key, int page, GetSearchUsersCallback callback){
        // The search key is written to the log with the member id and page.
        Log.i(TAG, "getSearchUsers: memberId = " + memberid + " , key = " + key + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("key", key);
        // Three form fields: memberid, key and page. key is sent as given, with no trimming or
        // empty check.
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/member/GetSearchUsers", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getSearchUsers", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each array element becomes one UsersBean.
                            List<UsersBean> result = GsonHelper.convertEntities(jsonData, UsersBean.class);
                            assert result != null;
                            callback.onGetSearchUsersComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the list is null and the body is offered as ErrorBean.
                            callback.onGetSearchUsersComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getSearchUsers", "errorCode = " + statusCode);
                        callback.onGetSearchUsersComplete(-1, null, null);
                    }
                });
    }

    public interface GetActivitySummaryCallback{
        /**
         * The summary comes back as one ActivitySummaryLists object.
         */
        void onGetActivitySummaryComplete(int statusCode, ActivitySummaryLists result, ErrorBean error);
    }
    public static void getActivitySummaryLists(Context context, String memberid, GetActivitySummaryCallback callback){
        Log.i(TAG, "getActivitySummaryLists: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // Only memberid is posted.
        client.post(context, "http://api.rideapp.example/v2/activity/GetActivitySummary", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getActivitySummaryLists", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Parsed as a single object, not an array.
                            ActivitySummaryLists result = GsonHelper.convertEntity(jsonData, ActivitySummaryLists.class);
                            assert result != null;
                            callback.onGetActivitySummaryComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // A reply that does not parse as the summary is returned as ErrorBean.
                            callback.onGetActivitySummaryComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getActivitySummaryLists", "errorCode = " + statusCode);
                        callback.onGetActivitySummaryComplete(-1, null, null);
                    }
                });
    }

    public interface GetActivityWeekCallback{
        /**
         * One ActivityWeekBean per reply.
         */
        void onGetActivityWeekComplete(int statusCode, ActivityWeekBean result, ErrorBean error);
    }
    public static void getActivityWeek(Context context, String memberid, GetActivityWeekCallback callback){
        Log.i(TAG, "getActivityWeek: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // memberid is the only field sent; the week is not chosen by the caller.
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/activity/GetActivityWeek", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getActivityWeek", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // A single object is expected.
                            ActivityWeekBean result = GsonHelper.convertEntity(jsonData, ActivityWeekBean.class);
                            assert result != null;
                            callback.onGetActivityWeekComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            callback.onGetActivityWeekComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getActivityWeek", "errorCode = " + statusCode);
                        // -1 gives nulls in both slots.
                        callback.onGetActivityWeekComplete(-1, null, null);
                    }
                });
    }

    public interface GetMyActivityInPageCallback{
        /**
         * A page of the member's own rides as RideActivityBean.
         */
        void onGetMyActivityInPageComplete(int statusCode, List<RideActivityBean> result, ErrorBean error);
    }
    public static void getMyActivityInPage(Context context, String memberid, int page, GetMyActivityInPageCallback callback){
        Log.i(TAG, "getMyActivityInPage: memberId = " + memberid + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // page is sent as decimal text.
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/activity/GetMyActivityInPage", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getMyActivityInPage", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each element becomes one RideActivityBean, the same type
                            // getOthersActivity returns.
                            List<RideActivityBean> result = GsonHelper.convertEntities(jsonData, RideActivityBean.class);
                            assert result != null;
                            callback.onGetMyActivityInPageComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The failed body is offered as ErrorBean with -2.
                            callback.onGetMyActivityInPageComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getMyActivityInPage", "errorCode = " + statusCode);
                        callback.onGetMyActivityInPageComplete(-1, null, null);
                    }
                });
    }

    public interface GetAttentionActivityCallback{
        /**
         * A page of AttentionActivityBean entries.
         */
        void onGetAttentionActivityComplete(int statusCode, List<AttentionActivityBean> result, ErrorBean error);
    }
    public static void getAttentionActivityInPage(Context context, String memberid, int page, GetAttentionActivityCallback callback){
        Log.i(TAG, "getAttentionActivityInPage: memberId = " + memberid + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // Paging works as in getMyActivityInPage: one int page field next to memberid.
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/activity/GetAttentionActivityInPage", params,
                new AsyncHttpResponseHandler() {
                    // The tag getAttentionActivityInPage has 26 characters. Lint warns about log
                    // tags longer than 23, and this annotation silences that check.
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getAttentionActivityInPage", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each element becomes one AttentionActivityBean.
                            List<AttentionActivityBean> result = GsonHelper.convertEntities(jsonData, AttentionActivityBean.class);
                            assert result != null;
                            callback.onGetAttentionActivityComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // -2 returns the body as ErrorBean and a null list.
                            callback.onGetAttentionActivityComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getAttentionActivityInPage", "errorCode = " + statusCode);
                        callback.onGetAttentionActivityComplete(-1, null, null);
                    }
                });
    }

    public interface GetMsgNumCallback{
        /**
         * Unread counts arrive as one UnreadMsgCount object.
         */
        void onGetMsgNumComplete(int statusCode, UnreadMsgCount result, ErrorBean error);
    }
    public static void getMsgNum(Context context, String memberid, GetMsgNumCallback callback){
        Log.i(TAG, "getMsgNum: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // Only memberid is posted.
        client.post(context, "http://api.rideapp.example/v2/more/getMsgNum", params,
                new AsyncHttpResponseHandler() {
                    // The tag here is short. The annotation only silences the lint check and
                    // changes nothing at runtime.
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getMsgNum", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // A single object is expected.
                            UnreadMsgCount result = GsonHelper.convertEntity(jsonData, UnreadMsgCount.class);
                            assert result != null;
                            callback.onGetMsgNumComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the count object is null and the body is offered as ErrorBean.
                            callback.onGetMsgNumComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getMsgNum", "errorCode = " + statusCode);
                        callback.onGetMsgNumComplete(-1, null, null);
                    }
                });
    }

    public interface ReadMsgCallback{
        /**
         * Returns the server's reply as ErrorBean only.
         */
        void onReadMsgComplete(int statusCode, ErrorBean result);
    }
    public static void readMsg(Context context, String memberid, ReadMsgCallback callback){
        Log.i(TAG, "readMsg: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // No message id is sent, only memberid, so the server decides which messages this call
        // covers.
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/more/readMsg", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("readMsg", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The reply is parsed as ErrorBean on success.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onReadMsgComplete(0, result);
                        } catch (Exception e) {
                            // No error detail is returned on -2.
                            callback.onReadMsgComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("readMsg", "errorCode = " + statusCode);
                        callback.onReadMsgComplete(-1, null);
                    }
                });
    }

    public interface EditMsgReadCallback{
        /**
         * The reply parsed as ErrorBean is the only payload.
         */
        void onEditMsgReadComplete(int statusCode, ErrorBean result);
    }
    public static void editMsgRead(Context context, String memberid, int msgid, String type, EditMsgReadCallback callback){
        Log.i(TAG, "editMsgRead: memberId = " + memberid + " , msgId = " + msgid + " , type = " + type);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // msgid goes out as decimal text; type is a caller-supplied string passed through
        // unchanged.
        params.put("msgid", msgid);
        params.put("type", type);
        client.post(context, "http://api.rideapp.example/v2/more/eidtMsgRead", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("editMsgRead", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Success still needs the reply's fields checked for the server's
                            // verdict.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onEditMsgReadComplete(0, result);
                        } catch (Exception e) {
                            callback.onEditMsgReadComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("editMsgRead", "errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onEditMsgReadComplete(-1, null);
                    }
                });
    }

    public interface DelMsgCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onDelMsgComplete(int statusCode, ErrorBean result);
    }
    public static void delMsg(Context context, String memberid, DelMsgCallback callback){
        Log.i(TAG, "delMsg: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Only memberid is posted; no message id or type accompanies it.
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/more/delMsg", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("delMsg", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed as ErrorBean.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onDelMsgComplete(0, result);
                        } catch (Exception e) {
                            callback.onDelMsgComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("delMsg", "errorCode = " + statusCode);
                        // Failure gives -1 and null.
                        callback.onDelMsgComplete(-1, null);
                    }
                });
    }

    public interface GetBulletinCallback{
        /**
         * Bulletins arrive as a list of BulletinBean.
         */
        void onGetBulletinComplete(int statusCode, List<BulletinBean> result, ErrorBean error);
    }
    public static void getBulletin(Context context, String memberid, GetBulletinCallback callback){
        Log.i(TAG, "getBulletin: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Only memberid is posted.
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/more/GetAnnouncement", params,
                new AsyncHttpResponseHandler() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getBulletin", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // The body must be a JSON array of BulletinBean.
                            List<BulletinBean> result = GsonHelper.convertEntities(jsonData, BulletinBean.class);
                            assert result != null;
                            callback.onGetBulletinComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The body is offered as ErrorBean when list parsing fails.
                            callback.onGetBulletinComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getBulletin", "errorCode = " + statusCode);
                        callback.onGetBulletinComplete(-1, null, null);
                    }
                });
    }

    public interface GetMsgCenterCallback{
        /**
         * A page of MsgCenterBean entries.
         */
        void onGetMsgCenterComplete(int statusCode, List<MsgCenterBean> result, ErrorBean error);
    }
    public static void getMsgCenter(Context context, String memberid, String type, int page, GetMsgCenterCallback callback){
        Log.i(TAG, "getMsgCenter: memberId = " + memberid + " , type = " + type + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // type selects the message kind and is sent as given; page goes out as decimal text.
        params.put("type", type);
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/more/GetMsgCenter", params,
                new AsyncHttpResponseHandler() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getMsgCenter", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each array element becomes one MsgCenterBean.
                            List<MsgCenterBean> result = GsonHelper.convertEntities(jsonData, MsgCenterBean.class);
                            assert result != null;
                            callback.onGetMsgCenterComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // -2 returns a null list and the body as ErrorBean.
                            callback.onGetMsgCenterComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getMsgCenter", "errorCode = " + statusCode);
                        callback.onGetMsgCenterComplete(-1, null, null);
                    }
                });
    }

    public interface GetFirmwareVerCallback{
        /**
         * Firmware entries arrive as a list of FirmwareVerInfo.
         */
        void onGetFirmwareVerComplete(int statusCode, List<FirmwareVerInfo> result, ErrorBean error);
    }
    public static void getFirmwareVer(Context context, GetFirmwareVerCallback callback){
        AsyncHttpClient client = new AsyncHttpClient();

        // A GET with no parameters, so it does not depend on the member.
        client.get(context, "http://api.rideapp.example/v2/more/GetFirmwareVer",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getFirmwareVer", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // No assert follows, so whatever the helper returns is passed on with
                            // 0.
                            List<FirmwareVerInfo> result = GsonHelper.convertEntities(jsonData, FirmwareVerInfo.class);
                            callback.onGetFirmwareVerComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The failed body is offered as ErrorBean with -2.
                            callback.onGetFirmwareVerComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getFirmwareVer", "errorCode = " + statusCode);
                        callback.onGetFirmwareVerComplete(-1, null, null);
                    }
                });
    }

    public interface ModifyPasswordCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onModifyPasswordComplete(int statusCode, ErrorBean result);
    }
    public static void modifyPassword(Context context, String memberid, String oldpwd, String newpwd, ModifyPasswordCallback callback){
        // The log line carries only the member id. The old and new passwords go into the form and
        // nowhere else.
        LogUtils.i("modifyPassword: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("oldpwd", oldpwd);
        params.put("newpwd", newpwd);
        // Sent to the HTTPS endpoint, as are bindingEmail, qqLogin and qqBinding. The other calls
        // here use HTTP.
        client.post(context, "https://api.rideapp.example/v2/member/EditPassword", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            LogUtils.i("modifyPassword : statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; the server's verdict on the old
                            // password is inside it.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onModifyPasswordComplete(0, result);
                        } catch (Exception e) {
                            // -2 carries no error object.
                            callback.onModifyPasswordComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtils.i("modifyPassword : errorCode = " + statusCode);
                        // -1 for any failed request.
                        callback.onModifyPasswordComplete(-1, null);
                    }
                });
    }

    public interface GetSysSettingCallback{
        /**
         * Settings come back as one SysSetting object.
         */
        void onGetSysSettingComplete(int statusCode, SysSetting result, ErrorBean error);
    }
    public static void getSysSetting(Context context, String memberid, GetSysSettingCallback callback){
        Log.i(TAG, "getSysSetting: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Only memberid is posted.
        params.put("memberid", memberid);

        client.post(context, "http://api.rideapp.example/v2/more/getSysSetting", params,
                new AsyncHttpResponseHandler() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getSysSetting", "statusCode = " + statusCode + " , jsonData = " + jsonData);

                            // Parsed as a single object.
                            SysSetting result = GsonHelper.convertEntity(jsonData, SysSetting.class);
                            assert result != null;
                            // A parsed setting is stored through UserIdentity before the callback
                            // runs, so later readers of UserIdentity see it. If that step throws,
                            // the caller gets -2 instead of 0.
                            UserIdentity userIdentity = new UserIdentity(context);
                            userIdentity.setSysSetting(result);
                            callback.onGetSysSettingComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the body is offered as ErrorBean.
                            callback.onGetSysSettingComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getSysSetting", "errorCode = " + statusCode);
                        callback.onGetSysSettingComplete(-1, null, null);
                    }
                });
    }

    public interface EditSysSettingCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onEditSysSettingComplete(int statusCode, ErrorBean result);
    }
    public static void editSysSetting(Context context, String memberid, SysSetting sysSetting, EditSysSettingCallback callback){
        // sysSetting must not be null. Its toString and getters run before any request, so a null
        // throws here, on the caller's thread.
        LogUtils.i("editSysSetting: memberId = " + memberid + " , sysSetting = " + sysSetting.toString());
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // Six settings map to the form fields activey, bulletin, notice, letter, unit and lang,
        // each taken from its getter.
        params.put("activey", sysSetting.getActiveyStatus());
        params.put("bulletin", sysSetting.getSystemBulletin());
        params.put("notice", sysSetting.getSystemNotice());
        params.put("letter", sysSetting.getPrivateLetter());
        params.put("unit", sysSetting.getUnit());
        params.put("lang", sysSetting.getLanguage());

        // Unlike getSysSetting, this call does not update UserIdentity itself.
        client.post(context, "http://api.rideapp.example/v2/more/editSysSetting", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            LogUtils.i("editSysSetting : statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; the reply says whether the server
                            // stored the settings.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onEditSysSettingComplete(0, result);
                        } catch (Exception e) {
                            callback.onEditSysSettingComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtils.i("editSysSetting : errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onEditSysSettingComplete(-1, null);
                    }
                });
    }

    public interface GetHelpListCallback{
        /**
         * Help entries arrive as a list of FAQBean.
         */
        void onGetHelpListComplete(int statusCode, List<FAQBean> result, ErrorBean error);
    }
    public static void getHelpList(Context context, String key, GetHelpListCallback callback){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // key must not be null, because equals is called on it. Any other key becomes the only
        // query parameter, for example key=battery.
        if(!key.equals("")){
            params.put("key", key);
        }
        // An empty key drops the params altogether, so the GET goes out with no query string.
        if(key.equals("")) {
            params = null;
        }

        client.get(context, "http://api.rideapp.example/v2/more/GetHelpList", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getHelpList", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // No assert follows; whatever the helper returns is passed on with 0.
                            List<FAQBean> result = GsonHelper.convertEntities(jsonData, FAQBean.class);
                            callback.onGetHelpListComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The failed body is offered as ErrorBean with -2.
                            callback.onGetHelpListComplete(-2, null, errorBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getHelpList", "errorCode = " + statusCode);
                        callback.onGetHelpListComplete(-1, null, null);
                    }
                });
    }

    public interface GetLetterCallback{
        /**
         * One conversation page comes back as a PrivateLetterListBean object, not a list.
         */
        void onGetLetterComplete(int statusCode, PrivateLetterListBean result, ErrorBean error);
    }
    public static void getLetter(Context context, String memberid, int userId, int page, GetLetterCallback callback){
        Log.i(TAG, "getLetter: memberId = " + memberid + " , userId = " + userId + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // userId names the other party, and page goes out as decimal text.
        params.put("userId", userId);
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/member/GetLetter", params,
                new AsyncHttpResponseHandler() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getLetter", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Parsed as a single object.
                            PrivateLetterListBean result = GsonHelper.convertEntity(jsonData, PrivateLetterListBean.class);
                            assert result != null;
                            callback.onGetLetterComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the page is null and the body is offered as ErrorBean.
                            callback.onGetLetterComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getLetter", "errorCode = " + statusCode);
                        callback.onGetLetterComplete(-1, null, null);
                    }
                });
    }

    public interface AddLetterTxtCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onAddLetterTxtComplete(int statusCode, ErrorBean result);
    }
    public static void addLetterTxt(Context context, String memberid, int userId, String strcon, AddLetterTxtCallback callback){
        // The whole message text strcon is written to the log along with both ids.
        LogUtils.i("addLetterTxt: memberId = " + memberid + " , userId = " + userId + " , strcon = " + strcon);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("userId", userId);
        // strcon is sent unchanged as a form field.
        params.put("strcon", strcon);
        client.post(context, "http://api.rideapp.example/v2/member/AddLetterTxt", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            LogUtils.i("addLetterTxt : statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; its fields say whether the message
                            // was stored.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onAddLetterTxtComplete(0, result);
                        } catch (Exception e) {
                            callback.onAddLetterTxtComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtils.i("addLetterTxt : errorCode = " + statusCode);
                        // -1 and null on failure.
                        callback.onAddLetterTxtComplete(-1, null);
                    }
                });
    }

    public interface AddLetterImgCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onAddLetterImgComplete(int statusCode, ErrorBean result);
    }
    public static void addLetterImg(Context context, String memberid, int userId, File file, AddLetterImgCallback callback){
        LogUtils.i("addLetterImg: memberId = " + memberid + " , userId = " + userId);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("userId", userId);
        try {
            // A file that cannot be attached makes put throw. This is reported as -2 with no
            // request sent, while editAvatars uses -1 for the same case.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onAddLetterImgComplete(-2, null);
            return;
        }
        // The file part makes this a multipart POST, with memberid and userId as text parts.
        client.post(context, "http://api.rideapp.example/v2/member/AddLetterImg", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            LogUtils.i("addLetterImg : statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed as ErrorBean.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onAddLetterImgComplete(0, result);
                        } catch (Exception e) {
                            callback.onAddLetterImgComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtils.i("addLetterImg : errorCode = " + statusCode);
                        // -1 for any failed upload.
                        callback.onAddLetterImgComplete(-1, null);
                    }
                });
    }

    public interface GetProblemCallback{
        /**
         * One page of feedback comes back as a FeedbackListBean object.
         */
        void onGetProblemComplete(int statusCode, FeedbackListBean result, ErrorBean error);
    }
    public static void getProblem(Context context, String memberid, int page, GetProblemCallback callback){
        Log.i(TAG, "getProblem: memberId = " + memberid + " , page = " + page);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // page goes out as decimal text next to memberid.
        params.put("page", page);
        client.post(context, "http://api.rideapp.example/v2/more/GetProblem", params,
                new AsyncHttpResponseHandler() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getProblem", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // A single object is expected.
                            FeedbackListBean result = GsonHelper.convertEntity(jsonData, FeedbackListBean.class);
                            assert result != null;
                            callback.onGetProblemComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The failed body is offered as ErrorBean with -2.
                            callback.onGetProblemComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getProblem", "errorCode = " + statusCode);
                        callback.onGetProblemComplete(-1, null, null);
                    }
                });
    }

    public interface AddProblemTxtCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onAddProblemTxtComplete(int statusCode, ErrorBean result);
    }
    public static void addProblemTxt(Context context, String memberid, String strcon, AddProblemTxtCallback callback){
        // The feedback text is logged in full.
        LogUtils.i("addProblemTxt: memberId = " + memberid + " , strcon = " + strcon);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // strcon is posted unchanged.
        params.put("strcon", strcon);
        client.post(context, "http://api.rideapp.example/v2/more/AddProblemTxt", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            LogUtils.i("addProblemTxt : statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; its fields hold the server's answer.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onAddProblemTxtComplete(0, result);
                        } catch (Exception e) {
                            callback.onAddProblemTxtComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtils.i("addProblemTxt : errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onAddProblemTxtComplete(-1, null);
                    }
                });
    }

    public interface AddProblemImgCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onAddProblemImgComplete(int statusCode, ErrorBean result);
    }
    public static void addProblemImg(Context context, String memberid, File file, AddProblemImgCallback callback){
        LogUtils.i("addProblemImg: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        try {
            // A file that cannot be attached is logged through LogUtils and reported as -2, and
            // nothing is sent.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            LogUtils.e(e.toString());
            callback.onAddProblemImgComplete(-2, null);
            return;
        }
        // Multipart POST with memberid as a text part beside the file.
        client.post(context, "http://api.rideapp.example/v2/more/AddProblemImg", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            LogUtils.i("addProblemImg : statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed as ErrorBean.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onAddProblemImgComplete(0, result);
                        } catch (Exception e) {
                            callback.onAddProblemImgComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtils.i("addProblemImg : errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onAddProblemImgComplete(-1, null);
                    }
                });
    }

    public interface IsAttentionCallback{
        /**
         * The follow state arrives as one AttentionStatus object.
         */
        void onIsAttentionComplete(int statusCode, AttentionStatus result, ErrorBean error);
    }
    public static void isAttention(Context context, String memberid, int userId, IsAttentionCallback callback){
        Log.i(TAG, "isAttention: memberId = " + memberid + " , userId = " + userId);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // userId is the member whose follow state is asked for.
        params.put("userId", userId);
        client.post(context, "http://api.rideapp.example/v2/member/IsAttention", params,
                new AsyncHttpResponseHandler() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("isAttention", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            AttentionStatus result = GsonHelper.convertEntity(jsonData, AttentionStatus.class);
                            // Here the assert tests the callback, not the result, so a null
                            // AttentionStatus from the helper is passed on with 0.
                            assert callback != null;
                            callback.onIsAttentionComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the status is null and the body is offered as ErrorBean.
                            callback.onIsAttentionComplete(-2, null, errorBean);
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("isAttention", "errorCode = " + statusCode);
                        callback.onIsAttentionComplete(-1, null, null);
                    }
                });
    }

    public interface GetOthersActivityCallback{
        /**
         * Another member's rides, as the same RideActivityBean list getMyActivityInPage returns.
         */
        void onGetOthersActivityComplete(int statusCode, List<RideActivityBean> result, ErrorBean error);
    }
    public static void getOthersActivity(Context context, String memberid, int userId, GetOthersActivityCallback callback){
        Log.i(TAG, "getOthersActivity: memberId = " + memberid + " , userid = " + userId);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // The other member's id goes out under the lowercase key userid, unlike userId in
        // isAttention and getLetter. No page is sent.
        params.put("userid", userId);
        client.post(context, "http://api.rideapp.example/v2/activity/getOthersActivity", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getOthersActivity", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Each array element becomes one RideActivityBean.
                            List<RideActivityBean> result = GsonHelper.convertEntities(jsonData, RideActivityBean.class);
                            assert result != null;
                            callback.onGetOthersActivityComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // The failed body is offered as ErrorBean with -2.
                            callback.onGetOthersActivityComplete(-2, null, errorBean);
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getOthersActivity", "errorCode = " + statusCode);
                        callback.onGetOthersActivityComplete(-1, null, null);
                    }
                });
    }

    public interface GetAccountInfoCallback{
        /**
         * Account details arrive as one AccountInfo object.
         */
        void onGetAccountInfoComplete(int statusCode, AccountInfo result, ErrorBean error);
    }
    public static void getAccountInfo(Context context, String memberid, GetAccountInfoCallback callback){
        Log.i(TAG, "getAccountInfo: memberId = " + memberid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Only memberid is posted.
        params.put("memberid", memberid);
        client.post(context, "http://api.rideapp.example/v2/member/GetAccountInfo", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("getAccountInfo", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Parsed as a single object.
                            AccountInfo result = GsonHelper.convertEntity(jsonData, AccountInfo.class);
                            assert result != null;
                            callback.onGetAccountInfoComplete(0, result, null);
                        } catch (Exception e) {
                            String jsonData = new String(responseBody);
                            ErrorBean errorBean = new ErrorBean();
                            errorBean = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            // On -2 the account is null and the body is offered as ErrorBean.
                            callback.onGetAccountInfoComplete(-2, null, errorBean);
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("getAccountInfo", "errorCode = " + statusCode);
                        callback.onGetAccountInfoComplete(-1, null, null);
                    }
                });
    }

    public interface BindingEmailCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onBindingEmailComplete(int statusCode, ErrorBean result);
    }
    public static void bindingEmail(Context context, String memberid, String email, String pwd, BindingEmailCallback callback){
        // The email is logged but the password is not.
        Log.i(TAG, "bindingEmail: memberId = " + memberid + " , email = " + email);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("email", email);
        // email and pwd are posted as plain form fields over HTTPS.
        params.put("pwd", pwd);
        client.post(context, "https://api.rideapp.example/v2/member/EmailBinding", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("bindingEmail", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; its fields tell whether the binding
                            // was made.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onBindingEmailComplete(0, result);
                        } catch (Exception e) {
                            callback.onBindingEmailComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("bindingEmail", "errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onBindingEmailComplete(-1, null);
                    }
                });
    }

    public interface QQLoginCallback{
        /**
         * The callback has no error slot, so every non-zero code comes with a null LoginInfo.
         */
        void onQQLoginComplete(int statusCode, LoginInfo result);
    }
    public static void qqLogin(Context context, String openid, String token, String unionid, QQLoginCallback callback){
        // The log line leaves out the token, which is sent only as a form field.
        Log.i(TAG, "qqLogin: openid = " + openid + " , unionid = " + unionid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("openid", openid);
        params.put("token", token);
        // No member id is sent. The QQ identifiers alone are the login request.
        params.put("unionid", unionid);
        client.post(context, "https://api.rideapp.example/v2/member/QQLogin", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("qqLogin", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Parsed as one LoginInfo object.
                            LoginInfo result = GsonHelper.convertEntity(jsonData, LoginInfo.class);
                            assert result != null;
                            callback.onQQLoginComplete(0, result);
                        } catch (Exception e) {
                            // A reply that is not a LoginInfo shows up only as -2, with no error
                            // body.
                            callback.onQQLoginComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("qqLogin", "errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onQQLoginComplete(-1, null);
                    }
                });
    }

    public interface BindingQQCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onBindingQQComplete(int statusCode, ErrorBean result);
    }
    public static void qqBinding(Context context, String memberid, String openid, String token, String unionid, BindingQQCallback callback){
        // The token is left out of the log line, as in qqLogin.
        Log.i(TAG, "qqBinding: memberid = " + memberid + " , openid = " + openid + " , unionid = " + unionid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        params.put("openid", openid);
        params.put("token", token);
        // Same QQ fields as qqLogin, plus memberid to name the account being bound.
        params.put("unionid", unionid);
        client.post(context, "https://api.rideapp.example/v2/member/QQBinding", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("qqBinding", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; its fields say whether the binding
                            // was accepted.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onBindingQQComplete(0, result);
                        } catch (Exception e) {
                            callback.onBindingQQComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("qqBinding", "errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onBindingQQComplete(-1, null);
                    }
                });
    }

    public interface UnbindAccountCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onUnbindAccountComplete(int statusCode, ErrorBean result);
    }
    public static void unbindAccount(Context context, String memberid, String type, UnbindAccountCallback callback){
        Log.i(TAG, "unbindAccount: memberid = " + memberid + " , type = " + type);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberid", memberid);
        // type is a caller-supplied string naming which binding to remove, and it is passed
        // through unchanged.
        params.put("type", type);
        client.post(context, "http://api.rideapp.example/v2/member/UnbindAccount", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("unbindAccount", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed as ErrorBean.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onUnbindAccountComplete(0, result);
                        } catch (Exception e) {
                            callback.onUnbindAccountComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("unbindAccount", "errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onUnbindAccountComplete(-1, null);
                    }
                });
    }

    public interface DelActivityCallback{
        /**
         * Reply as ErrorBean only.
         */
        void onDelActivityComplete(int statusCode, ErrorBean result);
    }
    public static void delActivity(Context context, int rideid, DelActivityCallback callback){
        Log.i(TAG, "delActivity: rideId = " + rideid);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The ride is named only by rideid, and no member id is sent with it. rideid goes out as
        // decimal text.
        params.put("rideid", rideid);
        client.post(context, "http://api.rideapp.example/activity/DelActivity", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        try {
                            String jsonData = new String(responseBody);
                            Log.i("delActivity", "statusCode = " + statusCode + " , jsonData = " + jsonData);
                            // Code 0 means the reply parsed; its fields tell whether the ride was
                            // removed.
                            ErrorBean result = GsonHelper.convertEntity(jsonData, ErrorBean.class);
                            assert result != null;
                            callback.onDelActivityComplete(0, result);
                        } catch (Exception e) {
                            callback.onDelActivityComplete(-2, null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                        Log.i("delActivity", "errorCode = " + statusCode);
                        // -1 with a null result.
                        callback.onDelActivityComplete(-1, null);
                    }
                });
    }
}
