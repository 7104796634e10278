/*
 * Holds one shared set of five line-chart label configurations, for altitude, cadence, hrm, power
 * and speed, in an enum singleton. init builds all five with identical corner, decimal digit,
 * offsets, text color, text size and text offset, differing only in main color. The getters hand
 * out the shared instances themselves, so a caller that changes one through its setters changes it
 * for every other reader. Until init runs each getter returns null, and calling init again
 * replaces all five with fresh objects, discarding earlier changes.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

import android.graphics.Color;

public enum IgsChartConfigSingleton {
    /**
     * The single enum constant; the JVM creates it once when the enum class initializes, so
     * creation needs no locking.
     */
    instance;

    /**
     * Null until init is called; each field below follows the same rule.
     */
    private IgsLineConfig igsAltitudeLineConfig;
    private IgsLineConfig igsCadenceLineConfig;
    private IgsLineConfig igsHrmLineConfig;
    private IgsLineConfig igsPowerLineConfig;
    private IgsLineConfig igsSpeedLineConfig;




    //region 初始化方法

    public void init() {
        // Offsets, text offset and text size are stored as plain numbers; any scaling to pixels is
        // left to the code that reads them.
        igsAltitudeLineConfig = new IgsLineConfig();
        igsAltitudeLineConfig.setCorner(5);
        igsAltitudeLineConfig.setDecimalDigit(1);
        igsAltitudeLineConfig.setMainColor(Color.parseColor("#33CC33"));
        igsAltitudeLineConfig.setOffsetX(15);
        igsAltitudeLineConfig.setOffsetY(20);
        igsAltitudeLineConfig.setTextColor(Color.WHITE);
        igsAltitudeLineConfig.setTextSize(12);
        igsAltitudeLineConfig.setTextOffset(8);

        igsCadenceLineConfig=new IgsLineConfig();
        igsCadenceLineConfig.setCorner(5);
        igsCadenceLineConfig.setDecimalDigit(1);
        igsCadenceLineConfig.setMainColor(Color.parseColor("#FFB13D"));
        igsCadenceLineConfig.setOffsetX(15);
        igsCadenceLineConfig.setOffsetY(20);
        igsCadenceLineConfig.setTextColor(Color.WHITE);
        igsCadenceLineConfig.setTextSize(12);
        igsCadenceLineConfig.setTextOffset(8);

        igsPowerLineConfig=new IgsLineConfig();
        igsPowerLineConfig.setCorner(5);
        igsPowerLineConfig.setDecimalDigit(1);
        igsPowerLineConfig.setMainColor(Color.parseColor("#A72796"));
        igsPowerLineConfig.setOffsetX(15);
        igsPowerLineConfig.setOffsetY(20);
        igsPowerLineConfig.setTextColor(Color.WHITE);
        igsPowerLineConfig.setTextSize(12);
        igsPowerLineConfig.setTextOffset(8);

        igsSpeedLineConfig=new IgsLineConfig();
        igsSpeedLineConfig.setCorner(5);
        igsSpeedLineConfig.setDecimalDigit(1);
        igsSpeedLineConfig.setMainColor(Color.parseColor("#3D8BFF"));
        igsSpeedLineConfig.setOffsetX(15);
        igsSpeedLineConfig.setOffsetY(20);
        igsSpeedLineConfig.setTextColor(Color.WHITE);
        igsSpeedLineConfig.setTextSize(12);
        igsSpeedLineConfig.setTextOffset(8);

        igsHrmLineConfig =new IgsLineConfig();
        igsHrmLineConfig.setCorner(5);
        igsHrmLineConfig.setDecimalDigit(1);
        igsHrmLineConfig.setMainColor(Color.parseColor("#FF0030"));
        igsHrmLineConfig.setOffsetX(15);
        igsHrmLineConfig.setOffsetY(20);
        igsHrmLineConfig.setTextColor(Color.WHITE);
        igsHrmLineConfig.setTextSize(12);
        igsHrmLineConfig.setTextOffset(8);


    }

    //endregion

    //region 属性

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

    //endregion

}
