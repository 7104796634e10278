/*
 * Fills a ride-summary screen with formatted values from the FitOutputResult held by the host
 * RideDetailActivity. onCreateView inflates the layout, copies the result from the activity, binds
 * the TextView fields with ButterKnife and then calls showData, in that order. showData reads each
 * Summary field, checks it against a fixed window through ValueHelper.inRange, and writes text
 * with a unit suffix only when the check passes. Some values are converted first: speeds are
 * multiplied by 3.6, distances are divided by 1000, and climb and descent distances are estimated
 * from ascent or descent and average grade.
 */
package com.melnevel.globalapp.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.FitOutputResult;
import com.melnevel.globalapp.common.ValueHelper;

/**
 * Shows the ride summary as labelled text; each value is written only when it passes its range
 * check, so failed checks leave the layout's own text.
 */
public class RideDataDetailFragment extends Fragment {

    /**
     * Null until onCreateView copies it from the host activity; showData is its only reader, and a
     * null here leaves every field at its layout text.
     */
    private FitOutputResult fitOutputResult;


    @BindView(R.id.tvTotalElapsedTime)
    TextView tvTotalElapsedTime;
    @BindView(R.id.tvTotalMovingTime)
    TextView tvTotalMovingTime;
    @BindView(R.id.tvTotalTimerTime)
    TextView tvTotalTimerTime;

    @BindView(R.id.tvMinHeartRate)
    TextView tvMinHeartRate;
    @BindView(R.id.tvAvgHeartRate)
    TextView tvAvgHeartRate;
    @BindView(R.id.tvMaxHeartRate)
    TextView tvMaxHeartRate;

    @BindView(R.id.tvAvgCadence)
    TextView tvAvgCadence;
    @BindView(R.id.tvMaxCadence)
    TextView tvMaxCadence;

    @BindView(R.id.tvAvgPower)
    TextView tvAvgPower;
    @BindView(R.id.tvMaxPower)
    TextView tvMaxPower;

    @BindView(R.id.tvAvgAltitude)
    TextView tvAvgAltitude;
    @BindView(R.id.tvMinAltitude)
    TextView tvMinAltitude;
    @BindView(R.id.tvMaxAltitude)
    TextView tvMaxAltitude;
    @BindView(R.id.tvTotalAscent)
    TextView tvTotalAscent;
    @BindView(R.id.tvTotalDescent)
    TextView tvTotalDescent;

    @BindView(R.id.tvAvgPosVerticalSpeed)
    TextView tvAvgPosVerticalSpeed;
    @BindView(R.id.tvMaxPosVerticalSpeed)
    TextView tvMaxPosVerticalSpeed;
    @BindView(R.id.tvAvgNegVerticalSpeed)
    TextView tvAvgNegVerticalSpeed;
    @BindView(R.id.tvMaxNegVerticalSpeed)
    TextView tvMaxNegVerticalSpeed;

    @BindView(R.id.tvAvgPosGrade)
    TextView tvAvgPosGrade;
    @BindView(R.id.tvAvgNegGrade)
    TextView tvAvgNegGrade;
    @BindView(R.id.tvPosDistance)
    TextView tvPosDistance;
    @BindView(R.id.tvNegDistance)
    TextView tvNegDistance;

    @BindView(R.id.tvTrackDistance)
    TextView tvTrackDistance;
    @BindView(R.id.tvTotalDistance)
    TextView tvTotalDistance;

    @BindView(R.id.tvAvgSpeed)
    TextView tvAvgSpeed;
    @BindView(R.id.tvMaxSpeed)
    TextView tvMaxSpeed;
    @BindView(R.id.tvMovingSpeed)
    TextView tvMovingSpeed;

    @BindView(R.id.tvMaxTemperature)
    TextView tvMaxTemperature;
    @BindView(R.id.tvAvgTemperature)
    TextView tvAvgTemperature;

    @BindView(R.id.tvCalorie)
    TextView tvCalorie;

    /**
     * Only delegates; no arguments or saved state are read here, since the data comes from the
     * activity in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per view, so every value is read and formatted here, not on each show.
        View view = inflater.inflate(R.layout.fragment_detail_data, null, false);

        // Only works inside RideDetailActivity; the cast fails in any other host. The result is
        // copied once, so later changes to the activity's field are not shown.
        this.fitOutputResult = ((RideDetailActivity)getActivity()).getFitOutputResult();

        // Binding must come before showData, which writes to the bound views.
        ButterKnife.bind(this, view);

        // Runs each time the view is created, so a recreated view reads the activity's result
        // again.
        showData();

        return view;
    }

    /**
     * Any null among the result, Data, Meta or Summary leaves every field at its layout default,
     * though only Summary is read below.
     */
    private void showData(){
        if (fitOutputResult == null){
            return;
        }
        if (fitOutputResult.Data == null){
            return;
        }
        if (fitOutputResult.Meta == null){
            return;
        }

        if (fitOutputResult.Summary == null){
            return;
        }

        // Times are longs and share the 48-hour upper bound; whether an endpoint such as -1 or
        // 172800 itself passes depends on how ValueHelper.inRange treats its bounds.
        long totalElapsedTime = fitOutputResult.Summary.TotalTime;
        long totalMovingTime = fitOutputResult.Summary.MovingTime;
        long totalTimerTime = fitOutputResult.Summary.RecordTime;

        // 48 * 3600 = 172800, which is 48 hours when counted in seconds.
        if (ValueHelper.inRange(totalElapsedTime, -1, 48 * 3600)) {
            // getTimeString receives the raw long count, the same unit that the 48 * 3600 bound is
            // written in.
            tvTotalElapsedTime.setText(ValueHelper.getTimeString(totalElapsedTime));
        }
        if (ValueHelper.inRange(totalMovingTime, -1, 48 * 3600)) {
            tvTotalMovingTime.setText(ValueHelper.getTimeString(totalMovingTime));
        }
        if (ValueHelper.inRange(totalTimerTime, -1, 48 * 3600)) {
            tvTotalTimerTime.setText(ValueHelper.getTimeString(totalTimerTime));
        }

        // Heart rates share one window from -1 to 280 and are shown as whole numbers with a bpm
        // suffix.
        int minHeartRate = fitOutputResult.Summary.MinHrm;
        int avgHeartRate = fitOutputResult.Summary.AvgHrm;
        int maxHeartRate = fitOutputResult.Summary.MaxHrm;
        if (ValueHelper.inRange(minHeartRate, -1, 280)) {
            tvMinHeartRate.setText(String.valueOf(minHeartRate) + " bpm");
        }
        if (ValueHelper.inRange(avgHeartRate, -1, 280)) {
            tvAvgHeartRate.setText(String.valueOf(avgHeartRate) + " bpm");
        }
        if (ValueHelper.inRange(maxHeartRate, -1, 280)) {
            tvMaxHeartRate.setText(String.valueOf(maxHeartRate) + " bpm");
        }

        // Average and maximum cadence use the same window, -1 to 500, with an rpm suffix.
        int avgCadence = fitOutputResult.Summary.AvgCad;
        int maxCadence = fitOutputResult.Summary.MaxCad;
        if (ValueHelper.inRange(avgCadence, -1, 500)) {
            tvAvgCadence.setText(String.valueOf(avgCadence) + " rpm");
        }
        if (ValueHelper.inRange(maxCadence, -1, 500)) {
            tvMaxCadence.setText(String.valueOf(maxCadence) + " rpm");
        }

        // Power values use the window -1 to 3000 and the lowercase suffix w.
        int avgPower = fitOutputResult.Summary.AvgPower;
        int maxPower = fitOutputResult.Summary.MaxPower;
        if (ValueHelper.inRange(avgPower, -1, 3000)) {
            tvAvgPower.setText(String.valueOf(avgPower) + " w");
        }
        if (ValueHelper.inRange(maxPower, -1, 3000)) {
            tvMaxPower.setText(String.valueOf(maxPower) + " w");
        }


        // Ascent and descent are read here and reused further down as the numerators of the climb
        // and descent distance estimates.
        int totalAscent = fitOutputResult.Summary.TotalAscent;
        int totalDescent = fitOutputResult.Summary.TotalDescent;
        float avgAltitude = fitOutputResult.Summary.AvgAltitude;
        float minAltitude = fitOutputResult.Summary.MinAltitude;
        float maxAltitude = fitOutputResult.Summary.MaxAltitude;
        // Altitudes are floats, so String.valueOf prints them with a decimal, e.g. 123.0 m.
        if (ValueHelper.inRange(avgAltitude, -100, 6000)) {
            tvAvgAltitude.setText(String.valueOf(avgAltitude) + " m");
        }
        if (ValueHelper.inRange(minAltitude, -100, 6000)) {
            tvMinAltitude.setText(String.valueOf(minAltitude) + " m");
        }
        if (ValueHelper.inRange(maxAltitude, -100, 6000)) {
            tvMaxAltitude.setText(String.valueOf(maxAltitude) + " m");
        }
        if (ValueHelper.inRange(totalAscent, -1, 65535)) {
            tvTotalAscent.setText(String.valueOf(totalAscent) + " m");
        }
        if (ValueHelper.inRange(totalDescent, -1, 65535)) {
            tvTotalDescent.setText(String.valueOf(totalDescent) + " m");
        }


        // Vertical speeds are floats passed to getDoubleNumString with zero decimal places; climb
        // rates share the window -1 to 5000.
        float avgPosVerticalSpeed = fitOutputResult.Summary.UpslopeAvgVerticalSpeed;
        float maxPosVerticalSpeed = fitOutputResult.Summary.UpslopeMaxVerticalSpeed;
        float avgNegVerticalSpeed = fitOutputResult.Summary.DownslopeAvgVerticalSpeed;
        float maxNegVerticalSpeed = fitOutputResult.Summary.DownslopeMaxVerticalSpeed;
        if (ValueHelper.inRange(avgPosVerticalSpeed, -1, 5000)) {
            tvAvgPosVerticalSpeed.setText(ValueHelper.getDoubleNumString(avgPosVerticalSpeed, 0) + " m/h");
        }
        if (ValueHelper.inRange(maxPosVerticalSpeed, -1, 5000)) {
            tvMaxPosVerticalSpeed.setText(ValueHelper.getDoubleNumString(maxPosVerticalSpeed, 0) + " m/h");
        }
        // Descent rates are accepted only as negative values (up to 1), matching the minus sign
        // shown.
        if (ValueHelper.inRange(avgNegVerticalSpeed, -5000, 1)) {
            tvAvgNegVerticalSpeed.setText(ValueHelper.getDoubleNumString(avgNegVerticalSpeed, 0) + " m/h");
        }
        if (ValueHelper.inRange(maxNegVerticalSpeed, -5000, 1)) {
            tvMaxNegVerticalSpeed.setText(ValueHelper.getDoubleNumString(maxNegVerticalSpeed, 0) + " m/h");
        }

        // Grades are doubles shown with one decimal; they are read here and reused as divisors in
        // the distance estimate below.
        double avgPosGrade = fitOutputResult.Summary.UpslopeAvgGrade;
        double avgNegGrade = fitOutputResult.Summary.DownslopeAvgGrade;
        if (ValueHelper.inRange(avgPosGrade, -1, 100)) {
            tvAvgPosGrade.setText(ValueHelper.getDoubleNumString(avgPosGrade, 1) + " %");
        }
        // Downhill grade is accepted only from -100 to 0.
        if (ValueHelper.inRange(avgNegGrade, -100, 0)) {
            tvAvgNegGrade.setText(ValueHelper.getDoubleNumString(avgNegGrade, 1) + " %");
        }

        double trackDistance = fitOutputResult.Summary.TrackDistance;
        double totalDistance = fitOutputResult.Summary.RideDistance;

        // Each grade is a divisor, so each distance is shown only when its own grade is non-zero.
        if (avgPosGrade != 0 || avgNegGrade != 0) {
            // Ascent 500 m at 5 % grade gives 500 * 10000 / 5 / 1000 = 1000, shown below as 1000 /
            // 100 = 10.00 km.
            double posDistance = (double) totalAscent * 10000.0f / Math.abs(avgPosGrade) / 1000.0f;
            // Both estimates are computed once either grade is non-zero; a zero grade divides a
            // double by 0.0, which gives Infinity or NaN rather than an exception, and the
            // per-grade checks below keep such a value off the screen.
            double negDistance = (double) totalDescent * 10000.0f / Math.abs(avgNegGrade) / 1000.0f;
            // The 200000 bound applies before the division by 100, so the largest climb distance
            // shown is 2000.00 km.
            if (avgPosGrade != 0 && ValueHelper.inRange(posDistance, -1.0, 200000)) {
                tvPosDistance.setText(ValueHelper.getDoubleNumString(posDistance / 100.0, 2) + " km");
            }
            if (avgNegGrade != 0 && ValueHelper.inRange(negDistance, -1.0, 200000)) {
                // Descent 300 m at -6 % gives 300 * 10000 / 6 / 1000 = 500, shown as 5.00 km;
                // dividing by the int 100 still gives a double because negDistance is a double.
                tvNegDistance.setText(ValueHelper.getDoubleNumString(negDistance / 100, 2) + " km");
            }
        }
        // The 500000 bound is in metres, so at most 500.00 km is shown; track and ride distance
        // are checked separately, so one can appear without the other.
        if (ValueHelper.inRange(trackDistance, -1.0, 500000)) {
            // Metres to km, e.g. 12345 becomes 12.345, formatted to two decimals.
            tvTrackDistance.setText(ValueHelper.getDoubleNumString(trackDistance / 1000.0, 2) + " km");
        }
        if (ValueHelper.inRange(totalDistance, -1.0, 500000)) {
            tvTotalDistance.setText(ValueHelper.getDoubleNumString(totalDistance / 1000.0, 2) + " km");
        }

        // Speeds are read as metres per second and converted only when written.
        double avgSpeed = fitOutputResult.Summary.AvgSpeed;
        double maxSpeed = fitOutputResult.Summary.MaxSpeed;
        double movingSpeed = fitOutputResult.Summary.AvgMovingSpeed;
        if (ValueHelper.inRange(avgSpeed, -1.0, 100)) {
            // The factor 3.6 turns m/s into km/h, so the bound of 100 allows up to 360 km/h, e.g.
            // 10 becomes 36.0.
            tvAvgSpeed.setText(ValueHelper.getDoubleNumString(avgSpeed * 3.6, 1) + " km/h");
        }
        if (ValueHelper.inRange(movingSpeed, -1.0, 100)) {
            tvMovingSpeed.setText(ValueHelper.getDoubleNumString(movingSpeed * 3.6, 1) + " km/h");
        }
        if (ValueHelper.inRange(maxSpeed, -1.0, 100)) {
            tvMaxSpeed.setText(ValueHelper.getDoubleNumString(maxSpeed * 3.6, 1) + " km/h");
        }

        // Temperatures are whole degrees limited to the window -50 to 50.
        int maxTemperature = fitOutputResult.Summary.MaxTemperature;
        int avgTemperature = fitOutputResult.Summary.AvgTemperature;
        if (ValueHelper.inRange(maxTemperature, -50, 50)) {
            tvMaxTemperature.setText(String.valueOf(maxTemperature) + " °C");
        }
        if (ValueHelper.inRange(avgTemperature, -50, 50)) {
            tvAvgTemperature.setText(String.valueOf(avgTemperature) + " °C");
        }

        int calorie = fitOutputResult.Summary.Calorie;
        // Strict bounds, so a calorie count of 0 is never shown.
        if (calorie > 0 && calorie < 10000) {
            // With the strict upper bound, the largest count shown is 9999 kcal.
            tvCalorie.setText(String.valueOf(calorie) + " kcal");
        }

    }


    /**
     * Only delegates; the bound TextView fields keep their references until the next onCreateView
     * binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
