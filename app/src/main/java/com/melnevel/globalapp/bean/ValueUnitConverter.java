/*
 * Static helpers for weight, distance in kilometres or metres, wheel diameter, height, altitude,
 * vertical speed, horizontal speed and temperature. Each call wraps one reading in a unit object
 * and returns that object's value, unit label or combined text, sometimes rounded or formatted.
 * Every call builds a new object from the value and the origin UnitType and drops it afterwards,
 * so the class keeps no state and calls can be made in any order. Only the rounding and formatting
 * are done here, with Math.round and String.format under Locale.ENGLISH; the numbers and unit text
 * come from the wrapped classes.
 */
package com.melnevel.globalapp.bean;

import com.melnevel.globalapp.util.AltitudeValueUnit;
import com.melnevel.globalapp.util.DistanceValueUnitKm;
import com.melnevel.globalapp.util.DistanceValueUnitMeter;
import com.melnevel.globalapp.util.HeightValueUnit;
import com.melnevel.globalapp.util.HorizontalSpeedValueUnit;
import com.melnevel.globalapp.util.TemperatureValueUnit;
import com.melnevel.globalapp.util.UnitType;
import com.melnevel.globalapp.util.VerticalSpeedValueUnit;
import com.melnevel.globalapp.util.WeightValueUnit;
import com.melnevel.globalapp.util.WheelDiameterValueUnit;

import java.util.Locale;

/**
 * ClassName ValueUnitConverter
 * Description 各种数值单位转换
 **/
public class ValueUnitConverter {

    /**
     * 体重 数值单位转换
     */
    public static double getWeight(double value, UnitType originType) {
        WeightValueUnit weightValueUnit = new WeightValueUnit(value, originType);
        return weightValueUnit.getValue();
    }

    /**
     * Math.round rounds halves toward positive infinity and the long is then cast to int: 70.5
     * gives 71, -70.5 gives -70, and a result outside the int range wraps instead of saturating.
     */
    public static int getWeightInteger(double value, UnitType originType) {
        return (int) Math.round(getWeight(value, originType));
    }

    /**
     * Formats to one decimal and parses the text back, so the result is rounded to tenths: 72.46
     * becomes "72.5" and then 72.5. Locale.ENGLISH keeps the separator a dot; under a locale that
     * writes a comma, parseDouble would throw NumberFormatException.
     */
    public static double getWeightWithOneDecimalPlace(double value, UnitType originType) {
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", getWeight(value, originType)));
    }

    /**
     * Builds a separate wrapper just for the label, so a number and its label fetched through two
     * of these helpers come from two objects made with the same arguments.
     */
    public static String getUnitWeight(double value, UnitType originType) {
        WeightValueUnit weightValueUnit = new WeightValueUnit(value, originType);
        return weightValueUnit.getUnit();
    }

    /**
     * Uses the wrapper's integer-with-unit text, whereas getHeightWithUnit and
     * getDistanceKmWithUnit use getValueWithUnit.
     */
    public static String getWeightWithUnit(double value, UnitType originType) {
        WeightValueUnit weightValueUnit = new WeightValueUnit(value, originType);
        return weightValueUnit.getValueIntegerWithUnit();
    }

    /**
     * Passes value twice, first into the constructor with originType and then to setValue, whose
     * result is returned unchanged; every set...InMetric method below follows this same pattern.
     */
    public static double setWeightInMetric(double value, UnitType originType) {
        WeightValueUnit weightValueUnit = new WeightValueUnit(value, originType);
        return weightValueUnit.setValue(value);
    }

    /**
     * 公里 数值单位转换
     */
    public static Double getDistanceKm(double value, UnitType originType) {
        // Returns a boxed Double, unlike the other numeric getters; callers that unbox it, such as
        // getDistanceKmInteger, would throw NullPointerException if getValue yielded null.
        DistanceValueUnitKm distanceValueUnitKm = new DistanceValueUnitKm(value, originType);
        return distanceValueUnitKm.getValue();
    }

    public static String getDistanceKmWithTwoDecimalPlaces(double value, UnitType originType) {
        // Returns text with two decimals and a dot separator, e.g. 12.3456 becomes "12.35".
        return String.format(Locale.ENGLISH, "%.2f", getDistanceKm(value, originType));
    }

    public static String getDistanceMeterWithOneDecimalPlaces(double value, UnitType originType) {
        // Sits among the kilometre helpers but goes through getDistanceMeter; one decimal, e.g.
        // 850.26 gives "850.3".
        return String.format(Locale.ENGLISH, "%.1f", getDistanceMeter(value, originType));
    }

    public static int getDistanceKmInteger(double value, UnitType originType) {
        // Rounding happens after the wrapper produces its value, so 1.5 gives 2 and 1.49 gives 1.
        return (int) Math.round(getDistanceKm(value, originType));
    }

    public static String getUnitDistanceKm(double value, UnitType originType) {
        DistanceValueUnitKm distanceValueUnitKm = new DistanceValueUnitKm(value, originType);
        return distanceValueUnitKm.getUnit();
    }

    public static String getUnitDistanceMeter(double value, UnitType originType) {
        DistanceValueUnitMeter distanceValueUnitMeter = new DistanceValueUnitMeter(value, originType);
        return distanceValueUnitMeter.getUnit();
    }

    public static String getDistanceKmWithUnit(double value, UnitType originType) {
        DistanceValueUnitKm distanceValueUnitKm = new DistanceValueUnitKm(value, originType);
        // The text comes entirely from getValueWithUnit; no rounding is applied here.
        return distanceValueUnitKm.getValueWithUnit();
    }

    public static double setDistanceKmInMetric(double value, UnitType originType) {
        DistanceValueUnitKm distanceValueUnitKm = new DistanceValueUnitKm(value, originType);
        return distanceValueUnitKm.setValue( value);
    }

    /**
     * 米 数值单位转换
     */
    public static String getDistanceMeterWithUnit(double value, UnitType originType) {
        DistanceValueUnitMeter distanceValueUnitMeter = new DistanceValueUnitMeter(value, originType);
        return distanceValueUnitMeter.getValueWithUnit();
    }

    public static double getDistanceMeter(double value, UnitType originType) {
        DistanceValueUnitMeter distanceValueUnitMeter = new DistanceValueUnitMeter(value, originType);
        return distanceValueUnitMeter.getValue();
    }

    public static int getDistanceMeterInteger(double value, UnitType originType) {
        return (int) Math.round(getDistanceMeter(value, originType));
    }

    public static double setDistanceMeterInMetric(double value, UnitType originType) {
        DistanceValueUnitMeter distanceValueUnitMeter = new DistanceValueUnitMeter(value, originType);
        return distanceValueUnitMeter.setValue( value);
    }

    /**
     * 轮径 数值单位转换
     */
    public static String getWheelDiameterWithUnit(double value, UnitType originType) {
        // Wheel diameter has only this text form and the set direction; there is no numeric getter
        // for it in this class.
        WheelDiameterValueUnit wheelDiameterValueUnit = new WheelDiameterValueUnit(value, originType);
        return wheelDiameterValueUnit.getValueWithUnit();
    }

    public static double setWheelDiameterInMetric(double value, UnitType originType) {
        WheelDiameterValueUnit wheelDiameterValueUnit = new WheelDiameterValueUnit(value, originType);
        return wheelDiameterValueUnit.setValue( value);
    }

    /**
     * 身高 数值单位转换
     */
    public static double getHeight(double value, UnitType originType) {
        HeightValueUnit heightValueUnit = new HeightValueUnit(value, originType);
        return heightValueUnit.getValue();
    }

    public static int getHeightInteger(double value, UnitType originType) {
        return (int) Math.round(getHeight(value, originType));
    }

    public static String getUnitHeight(double value, UnitType originType) {
        HeightValueUnit heightValueUnit = new HeightValueUnit(value, originType);
        return heightValueUnit.getUnit();
    }

    public static String getHeightWithUnit(double value, UnitType originType) {
        HeightValueUnit heightValueUnit = new HeightValueUnit(value, originType);
        return heightValueUnit.getValueWithUnit();
    }

    public static double setHeightInMetric(double value, UnitType originType) {
        HeightValueUnit heightValueUnit = new HeightValueUnit(value, originType);
        return heightValueUnit.setValue( value);
    }

    /**
     * 海拔 数值单位转换
     */
    public static double getAltitude(double value, UnitType originType) {
        AltitudeValueUnit altitudeValueUnit = new AltitudeValueUnit(value, originType);
        return altitudeValueUnit.getValue();
    }

    public static int getAltitudeInteger(double value, UnitType originType) {
        return (int) Math.round(getAltitude(value, originType));
    }

    public static String getUnitAltitude(double value, UnitType originType) {
        AltitudeValueUnit altitudeValueUnit = new AltitudeValueUnit(value, originType);
        return altitudeValueUnit.getUnit();
    }

    public static String getAltitudeWithUnit(double value, UnitType originType) {
        AltitudeValueUnit altitudeValueUnit = new AltitudeValueUnit(value, originType);
        // Takes the wrapper's own integer text, while getAltitudeIntegerWithUnit rounds here with
        // Math.round and appends the label itself.
        return altitudeValueUnit.getValueIntegerWithUnit();
    }

    public static String getAltitudeIntegerWithUnit(double value, UnitType originType) {
        // Builds two wrappers with the same arguments, one for the rounded number and one for the
        // label, and joins them with no space; with 1234.6 and a label "m" the result would be
        // "1235m".
        int alti = getAltitudeInteger(value, originType);
        return alti + getUnitAltitude(value, originType);
    }

    public static double setAltitudeInMetric(double value, UnitType originType) {
        AltitudeValueUnit altitudeValueUnit = new AltitudeValueUnit(value, originType);
        return altitudeValueUnit.setValue( value);
    }

    /**
     * 垂直速度 数值单位转换
     */
    public static String getUnitVerticalSpeed(double value, UnitType originType) {
        // Vertical speed has a label, a text form and the set direction here, but no numeric
        // getter.
        VerticalSpeedValueUnit verticalSpeedValueUnit = new VerticalSpeedValueUnit(value, originType);
        return verticalSpeedValueUnit.getUnit();
    }

    public static String getVerticalSpeedWithUnit(double value, UnitType originType) {
        VerticalSpeedValueUnit verticalSpeedValueUnit = new VerticalSpeedValueUnit(value, originType);
        return verticalSpeedValueUnit.getValueWithUnit();
    }

    public static double setVerticalSpeedInMetric(double value, UnitType originType) {
        VerticalSpeedValueUnit verticalSpeedValueUnit = new VerticalSpeedValueUnit(value, originType);
        return verticalSpeedValueUnit.setValue( value);
    }

    /**
     * 水平速度 数值单位转换
     */
    public static double getHorizontalSpeed(double value, UnitType originType) {
        HorizontalSpeedValueUnit horizontalSpeedValueUnit = new HorizontalSpeedValueUnit(value, originType);
        return horizontalSpeedValueUnit.getValue();
    }

    public static int getHorizontalSpeedInteger(double value, UnitType originType) {
        return (int) Math.round(getHorizontalSpeed(value, originType));
    }

    public static String getUnitHorizontalSpeed(double value, UnitType originType) {
        HorizontalSpeedValueUnit horizontalSpeedValueUnit = new HorizontalSpeedValueUnit(value, originType);
        return horizontalSpeedValueUnit.getUnit();
    }

    public static String getHorizontalSpeedWithUnit(double value, UnitType originType) {
        // Formats the value to one decimal with a dot and appends the label with no space, e.g.
        // 25.36 becomes "25.4" followed by the unit text; the label comes from a second wrapper
        // built from the same arguments.
        double hSpeed = getHorizontalSpeed(value, originType);
        return String.format(Locale.ENGLISH, "%.1f", hSpeed) + getUnitHorizontalSpeed(value, originType);
    }

    public static double setHorizontalSpeedInMetric(double value, UnitType originType) {
        HorizontalSpeedValueUnit horizontalSpeedValueUnit = new HorizontalSpeedValueUnit(value, originType);
        return horizontalSpeedValueUnit.setValue( value);
    }

    /**
     * 温度 数值单位转换
     */
    public static String getTemperatureWithUnit(double value, UnitType originType) {
        TemperatureValueUnit temperatureValueUnit = new TemperatureValueUnit(value, originType);
        // Both temperature text forms come straight from the wrapper: getValueWithUnit here,
        // getValueIntegerWithUnit in the next method.
        return temperatureValueUnit.getValueWithUnit();
    }

    public static String getTemperatureIntegerWithUnit(double value, UnitType originType) {
        TemperatureValueUnit temperatureValueUnit = new TemperatureValueUnit(value, originType);
        return temperatureValueUnit.getValueIntegerWithUnit();
    }

    public static double setTemperatureInMetric(double value, UnitType originType) {
        TemperatureValueUnit temperatureValueUnit = new TemperatureValueUnit(value, originType);
        return temperatureValueUnit.setValue( value);
    }
}
