/*
 * Keeps one shared line-style setting object for each of five chart metrics (altitude, cadence,
 * power, speed, heart rate) inside an enum singleton. init() must run before any getter, or the
 * getters return null. All five objects get the same corner, offsets, text size and white text,
 * and differ only in main color. The chart renderer fetches one of these objects on every draw and
 * overwrites its offsetX, so the change is seen by every chart that uses the same metric.
 */
package com.melnevel.globalapp.uic;

import android.graphics.Color;

/**
 * The enum's single constant gives one JVM-wide instance without any locking code.
 */
public enum IgsChartConfigSingleton {
    instance;
    private IgsLineConfig igsAltitudeLineConfig;
    private IgsLineConfig igsCadenceLineConfig;
    private IgsLineConfig igsPowerLineConfig;
    private IgsLineConfig igsSpeedLineConfig;
    private IgsLineConfig igsHrmLineConfig;

    /**
     * Each call builds five new objects and replaces the old references. Callers that fetch
     * configs on each use, as the renderer does, pick up the new ones.
     */
    public void init() {

        igsAltitudeLineConfig = new IgsLineConfig();
        igsAltitudeLineConfig.setCorner(5);
        igsAltitudeLineConfig.setDecimalDigit(1);
        igsAltitudeLineConfig.setMainColor(Color.parseColor("#33CC33"));
        // Offsets are read as dp by the renderer. It replaces offsetX whenever the label is 1 to 4
        // characters long, so this 15 stays only for longer labels.
        igsAltitudeLineConfig.setOffsetX(15);
        igsAltitudeLineConfig.setOffsetY(20);
        igsAltitudeLineConfig.setTextColor(Color.WHITE);
        igsAltitudeLineConfig.setTextSize(12);
        igsAltitudeLineConfig.setTextOffset(8);


        igsCadenceLineConfig = new IgsLineConfig();
        igsCadenceLineConfig.setCorner(5);
        igsCadenceLineConfig.setDecimalDigit(1);
        igsCadenceLineConfig.setMainColor(Color.parseColor("#FFB13D"));
        igsCadenceLineConfig.setOffsetX(15);
        igsCadenceLineConfig.setOffsetY(20);
        igsCadenceLineConfig.setTextColor(Color.WHITE);
        igsCadenceLineConfig.setTextSize(12);
        igsCadenceLineConfig.setTextOffset(8);


        igsPowerLineConfig = new IgsLineConfig();
        igsPowerLineConfig.setCorner(5);
        igsPowerLineConfig.setDecimalDigit(1);
        igsPowerLineConfig.setMainColor(Color.parseColor("#FFCA7A"));
        igsPowerLineConfig.setOffsetX(15);
        igsPowerLineConfig.setOffsetY(20);
        igsPowerLineConfig.setTextColor(Color.WHITE);
        igsPowerLineConfig.setTextSize(12);
        igsPowerLineConfig.setTextOffset(8);


        igsSpeedLineConfig = new IgsLineConfig();
        igsSpeedLineConfig.setCorner(5);
        igsSpeedLineConfig.setDecimalDigit(1);
        igsSpeedLineConfig.setMainColor(Color.parseColor("#3D8BFF"));
        igsSpeedLineConfig.setOffsetX(15);
        igsSpeedLineConfig.setOffsetY(20);
        igsSpeedLineConfig.setTextColor(Color.WHITE);
        igsSpeedLineConfig.setTextSize(12);
        igsSpeedLineConfig.setTextOffset(8);


        igsHrmLineConfig = new IgsLineConfig();
        igsHrmLineConfig.setCorner(5);
        igsHrmLineConfig.setDecimalDigit(1);
        igsHrmLineConfig.setMainColor(Color.parseColor("#FF0030"));
        igsHrmLineConfig.setOffsetX(15);
        igsHrmLineConfig.setOffsetY(20);
        igsHrmLineConfig.setTextColor(Color.WHITE);
        igsHrmLineConfig.setTextSize(12);
        igsHrmLineConfig.setTextOffset(8);
    }

    /**
     * Returns null until init() has run.
     */
    public IgsLineConfig getIgsAltitudeLineConfig() {
        return igsAltitudeLineConfig;
    }

    public IgsLineConfig getIgsCadenceLineConfig() {
        return igsCadenceLineConfig;
    }

    public IgsLineConfig getIgsPowerLineConfig() {
        return igsPowerLineConfig;
    }

    public IgsLineConfig getIgsSpeedLineConfig() {
        return igsSpeedLineConfig;
    }

    public IgsLineConfig getIgsHrmLineConfig() {
        return igsHrmLineConfig;
    }
}
