/*
 * Runs FIT file decoding and result saving off the main thread with RxJava 1 and reports back on
 * the Android main thread through two callback interfaces. decodeFile wraps FitDecoder and
 * delivers its FitDecodeResult. saveResult takes such a result, thins each waypoint series with
 * Compressor, drops impossible coordinates, inserts a RideActivityBean summary, then inserts a
 * RideActivityDetailBean holding the waypoint JSON under the summary's id. getActivityBean builds
 * the summary from the result's ride activity and boundary points, and marks missing points with
 * Double.MAX_VALUE.
 */
package com.melnevel.globalapp.common;

import com.google.gson.Gson;
import com.melnevel.fitwrapper.FitDecodeResult;
import com.melnevel.fitwrapper.FitDecoder;
import com.melnevel.fitwrapper.Point;
import com.melnevel.fitwrapper.RideActivityResult;
import com.melnevel.fitwrapper.WaypointArray;
import com.melnevel.globalapp.bean.RideActivityBean;
import com.melnevel.globalapp.bean.RideActivityDetailBean;
import com.melnevel.globalapp.core.GoogleMapStaticMapAPI;
import com.melnevel.globalapp.dao.DaoSession;
import com.melnevel.gmap.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FitDecodeAsync {

    /**
     * Called on the main thread: onDecodeComplete with the decoded result, or onError with any
     * exception thrown while constructing or running the decoder.
     */
    public interface FitDecodeEvents {
        void onDecodeComplete(FitDecodeResult result);
        void onError(Throwable throwable);
    }

    /**
     * onSaveComplete receives the FIT start time and the inserted summary id, or id 0 when the
     * result has no ride activity and nothing was stored.
     */
    public interface ResultSaveEvents {
        void onSaveComplete(Date startTime, long activityID);
        void onError(Throwable throwable);
    }

    public static void decodeFile(final String filename, final FitDecodeEvents fitDecodeEvents)
    {
        Observable<FitDecodeResult> fitDecodeResultObservable = Observable.create(new Observable.OnSubscribe<FitDecodeResult>() {
            @Override
            public void call(Subscriber<? super FitDecodeResult> subscriber) {
                // Skips decoding if the subscriber has already unsubscribed by the time the worker
                // thread runs.
                if (subscriber.isUnsubscribed())
                {
                    return;
                }
                // Exceptions go to onError so they reach the callback on the main thread instead
                // of being thrown on the worker thread.
                try {
                    FitDecoder fitDecoder = new FitDecoder(filename);
                    fitDecoder.startDecode();
                    FitDecodeResult result = fitDecoder.getDecodeResult();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
                catch (Exception e)
                {
                    subscriber.onError(e);
                }
            }
        });

        // Each call starts its work on a new thread, and observeOn moves the emissions to the main
        // thread so the callbacks may update UI.
        fitDecodeResultObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FitDecodeResult>() {
                    // Nothing to do on completion, because the single onNext has already reported
                    // the result.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        fitDecodeEvents.onError(e);
                    }

                    @Override
                    public void onNext(FitDecodeResult fitDecodeResult) {
                        fitDecodeEvents.onDecodeComplete(fitDecodeResult);
                    }
                });
    }

    public static void saveResult(final DaoSession daoSession, final long localTime, final FitDecodeResult fitResult, final ResultSaveEvents resultSaveEvents)
    {
        Observable<Long> observable = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                if (subscriber.isUnsubscribed())
                {
                    return;
                }
                try {
                    // There is one Compressor per series type, but altitudeComp is reused for
                    // distances, speed and vertical speed, cadenceComp for heart rate and
                    // calorieComp for power. Coordinates are compressed with 2000 and every other
                    // series with 150.
                    Compressor coordComp = new Compressor<>();
                    Compressor altitudeComp = new Compressor<>();
                    Compressor cadenceComp = new Compressor<>();
                    Compressor calorieComp = new Compressor<>();
                    Compressor tempComp = new Compressor<>();
                    Compressor timeComp = new Compressor<>();

                    // The compressed lists are written back through the setters of this
                    // WaypointArray, and this same object is serialized to JSON below.
                    WaypointArray waypointArray = fitResult.getWaypoints();

                    waypointArray.setCoords(coordComp.getCompressed(waypointArray.getCoords(), 2000));
                    waypointArray.setAltitudes(altitudeComp.getCompressed(waypointArray.getAltitudes(), 150));
                    waypointArray.setCadence(cadenceComp.getCompressed(waypointArray.getCadence(), 150));
                    waypointArray.setCalorie(calorieComp.getCompressed(waypointArray.getCalorie(), 150));
                    waypointArray.setDistances(altitudeComp.getCompressed(waypointArray.getDistances(), 150));
                    waypointArray.setHeartRate(cadenceComp.getCompressed(waypointArray.getHeartRate(), 150));
                    waypointArray.setPower(calorieComp.getCompressed(waypointArray.getPower(), 150));
                    waypointArray.setSpeed(altitudeComp.getCompressed(waypointArray.getSpeed(), 150));
                    waypointArray.setTemperature(tempComp.getCompressed(waypointArray.getTemperature(), 150));
                    waypointArray.setTimes(timeComp.getCompressed(waypointArray.getTimes(), 150));
                    waypointArray.setVerticalSpeed(altitudeComp.getCompressed(waypointArray.getVerticalSpeed(), 150));

                    List<Point> coords = waypointArray.getCoords();
                    // Invalid points are collected first and removed in a second loop, because
                    // removing from coords while iterating it with for-each would throw
                    // ConcurrentModificationException.
                    List<Point> tobeRmvPoints = new ArrayList<Point>();
                    for (Point p : coords)
                    {
                        double lat = p.getLat();
                        double lon = p.getLon();
                        // Equal latitude and longitude counts as invalid, which covers (0, 0) and
                        // the case where both are Double.MAX_VALUE.
                        if (lat == lon) {
                            tobeRmvPoints.add(p);
                            continue;
                        }
                        if (lat == Double.MAX_VALUE || lon == Double.MAX_VALUE) {
                            tobeRmvPoints.add(p);
                            continue;
                        }

                        // The bounds are exclusive, so latitude 90 or -90 and longitude 180 or
                        // -180 are removed as well; (45.5, 200) and (90, 10) are both dropped.
                        if (lat <= -90 || lat >= 90) {
                            tobeRmvPoints.add(p);
                            continue;
                        }

                        if (lon <= -180 || lon >= 180) {
                            tobeRmvPoints.add(p);
                            continue;
                        }
                    }

                    // Filtering runs after the 2000 compression, so the stored coords are the
                    // compressed set minus the invalid points.
                    for (Point p : tobeRmvPoints)
                    {
                        coords.remove(p);
                    }

                    RideActivityBean rideActivityBean = getActivityBean(fitResult, localTime);
                    // Without a ride activity summary nothing is inserted, and 0 is emitted so the
                    // caller still receives onSaveComplete, with id 0.
                    if (rideActivityBean == null)
                    {
                        subscriber.onNext(0L);
                        subscriber.onCompleted();
                        return;
                    }
                    // 骑车坐标数据，用于在静态地图上显示。
                    List<Point> compressed = coordComp.getCompressed(coords, 50);
                    // The filtered coords are compressed again with 50 and turned into the string
                    // kept on the summary row for the static map, while waypointArray keeps the
                    // 2000-compressed list.
                    rideActivityBean.setCoordString(GoogleMapStaticMapAPI.getCoordsString(compressed));
                    // The summary is inserted first because the id it returns becomes the detail
                    // row's id.
                    long insertedId = daoSession.getRideActivityBeanDao().insert(rideActivityBean);

                    Gson gson = new Gson();
                    String json = gson.toJson(waypointArray);

                    RideActivityDetailBean rideActivityDetailBean = new RideActivityDetailBean();
                    rideActivityDetailBean.setId(insertedId);
                    rideActivityDetailBean.setJson(json);

                    // The two inserts are separate calls: if this one throws, the summary row
                    // stays in the database and the caller receives onError instead of an id.
                    daoSession.getRideActivityDetailBeanDao().insert(rideActivityDetailBean);
                    subscriber.onNext(insertedId);
                    subscriber.onCompleted();
                }
                catch (Exception e)
                {
                    subscriber.onError(e);
                }
            }
        });

        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        resultSaveEvents.onError(e);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The start time is read from fitResult here, on the main thread, and
                        // paired with the emitted id.
                        resultSaveEvents.onSaveComplete(fitResult.getStartTime(), aLong);
                    }
                });

    }

    /**
     * Filters points like saveResult but with tighter, inclusive bounds of ±85 latitude and ±178
     * longitude (latitude 85 is kept, 85.1 is skipped), then converts the remaining points to
     * LatLng in input order.
     */
    private static List<LatLng> convertPointToLatlng(List<Point> points)
    {
        List<LatLng> latLngs = new ArrayList<>();
        for (Point p : points)
        {
            double lat = p.getLat();
            double lon = p.getLon();

            if (lat == lon)
            {
                continue;
            }
            if (lat == Double.MAX_VALUE || lon == Double.MAX_VALUE)
            {
                continue;
            }

            if (lat < -85 || lat > 85) {
                continue;
            }

            if (lon < -178 || lon > 178) {
                continue;
            }

            latLngs.add(new LatLng(lat, lon));
        }
        return latLngs;
    }

    /**
     * Maps the decode result onto a new summary bean and returns null when there is no ride
     * activity. The id is left null for the insert, and the FIT start time and the caller's
     * localTime are stored side by side.
     */
    private static RideActivityBean getActivityBean(FitDecodeResult result, long localTime)
    {
        RideActivityResult rideActivity = result.getRideActivity();
        if (rideActivity == null)
            return null;
        RideActivityBean bean = new RideActivityBean();
        bean.setId(null);
        bean.setProduct(result.getProduct());
        bean.setStartTime(result.getStartTime());
        bean.setLocalTime(localTime);

        if (result.getStartPoint() != null) {
            bean.setStartPostionLat(result.getStartPoint().getLat());
            bean.setStartPostionLong(result.getStartPoint().getLon());
        }
        else {
            // A missing start point is stored as Double.MAX_VALUE for both coordinates, and the
            // same marker is used for missing end and center points.
            bean.setStartPostionLat(Double.MAX_VALUE);
            bean.setStartPostionLong(Double.MAX_VALUE);
        }

        if (result.getEndPoint() != null) {
            bean.setEndPostionLat(result.getEndPoint().getLat());
            bean.setEndPostionLong(result.getEndPoint().getLon());
        }
        else {
            bean.setEndPostionLat(Double.MAX_VALUE);
            bean.setEndPostionLong(Double.MAX_VALUE);
        }

        // The remaining totals, averages and extremes are copied unchanged from the ride activity.
        bean.setTotalElapsedTime(rideActivity.getTotalElapsedTime());
        bean.setTotalTimerTime(rideActivity.getTotalTimerTime());
        bean.setTotalDistance(rideActivity.getTotalDistance());
        bean.setTrackDistance(rideActivity.getTrackDistance());
        // The bounding box is set only when both corners exist; otherwise its four fields keep the
        // bean's defaults.
        if (result.getNortheast() != null && result.getSouthwest() != null) {
            bean.setNecLat(result.getNortheast().getLat());
            bean.setNecLong(result.getNortheast().getLon());
            bean.setSwcLat(result.getSouthwest().getLat());
            bean.setSwcLong(result.getSouthwest().getLon());
        }
        bean.setTotalMovingTime(rideActivity.getTotalMovingTime());
        bean.setTotalCalories(rideActivity.getTotalCalories());
        bean.setAvgSpeed(rideActivity.getAvgSpeed());
        bean.setMaxSpeed(rideActivity.getMaxSpeed());
        bean.setAvgPower(rideActivity.getAvgPower());
        bean.setMaxPower(rideActivity.getMaxPower());
        bean.setTotalAscent(rideActivity.getTotalAscent());
        bean.setTotalDescent(rideActivity.getTotalDescent());
        bean.setAvgAltitude(rideActivity.getAvgAltitude());
        bean.setMaxAltitude(rideActivity.getMaxAltitude());
        bean.setMinAltitude(rideActivity.getMinAltitude());
        bean.setAvgGrade(rideActivity.getAvgGrade());
        bean.setAvgPosGrade(rideActivity.getAvgPosGrade());
        bean.setAvgNegGrade(rideActivity.getAvgNegGrade());
        bean.setAvgPosVerticalSpeed(rideActivity.getAvgPosVerticalSpeed());
        bean.setAvgNegVerticalSpeed(rideActivity.getAvgNegVerticalSpeed());
        bean.setMaxPosVerticalSpeed(rideActivity.getMaxPosVerticalSpeed());
        bean.setMaxNegVerticalSpeed(rideActivity.getMaxNegVerticalSpeed());
        bean.setAvgHeartRate(rideActivity.getAvgHeartRate());
        bean.setMaxHeartRate(rideActivity.getMaxHeartRate());
        bean.setMinHeartRate(rideActivity.getMinHeartRate());
        bean.setAvgCadence(rideActivity.getAvgCadence());
        bean.setMaxCadence(rideActivity.getMaxCadence());
        bean.setAvgTemperature(rideActivity.getAvgTemperature());
        bean.setMaxTemperature(rideActivity.getMaxTemperature());
        bean.setEnhancedAvgSpeed(rideActivity.getEnhancedAvgSpeed());
        bean.setEnhancedMaxSpeed(rideActivity.getEnhancedMaxSpeed());
        bean.setEnhancedAvgAltitude(rideActivity.getEnhancedAvgAltitude());
        bean.setEnhancedMaxAltitude(rideActivity.getEnhancedMaxAltitude());
        bean.setEnhancedMinAltitude(rideActivity.getEnhancedMinAltitude());
        if (result.getCenterPoint() != null) {
            bean.setCenterPostionLat(result.getCenterPoint().getLat());
            bean.setCenterPostionLon(result.getCenterPoint().getLon());
        }
        else
        {
            bean.setCenterPostionLat(Double.MAX_VALUE);
            bean.setCenterPostionLon(Double.MAX_VALUE);
        }
        return bean;
    }

}
