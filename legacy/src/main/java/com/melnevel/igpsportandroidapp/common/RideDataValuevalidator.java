/*
 * Checks single ride values against fixed open ranges. Each isXValid returns true only when the
 * value is strictly above the first element of its LIMIT array and strictly below the second.
 * Every lower bound is -0xFFFF, that is -65535, so that value itself fails.
 */
package com.melnevel.igpsportandroidapp.common;

public class RideDataValuevalidator {
    /**
     * 2.592e6 equals 2592000. A distance of 2592000 is rejected, while 2591999.9 passes.
     */
    public static final double[] LIMIT_DISTANCE = {-0xFFFF,2.592e6};//-65535
    public static final double[] LIMIT_SPEED = {-0xFFFF,0xFFFF};//-65535
    /**
     * Example: isTimeValid(2592000) is false and isTimeValid(2591999) is true.
     */
    public static final int[] LIMIT_TIME = {-0xFFFF,2592000};//-65535 1 month lenght
    public static final double[] LIMIT_CLIMP = {-0xFFFF,0xFFFF};//-65535
    public static final int[] LIMIT_VSPEED = {-0xFFFF,0xFFFF};//-65535
    public static final double[] LIMIT_GRADE = {-0xFFFF,0xFFFF};//-65535
    public static final int[] LIMIT_ALTITUDE = {-0xFFFF,0xFFFF};//-65535
    public static final int[] LIMIT_TEMPERATURE = {-0xFFFF,0xFFFF};//-65535
    public static final int[] LIMIT_HRM = {-0xFFFF,0xFFFF};//-65535
    public static final int[] LIMIT_CAD = {-0xFFFF,0xFFFF};//-65535
    public static final int[] LIMIT_POWER = {-0xFFFF,0xFFFF};//-65535

    public static boolean isDistanceValid(double v){
        return v>LIMIT_DISTANCE[0] && v<LIMIT_DISTANCE[1];
    }
    public static boolean isSpeedValid(double v){
        return v>LIMIT_SPEED[0] && v<LIMIT_SPEED[1];
    }
    public static boolean isTimeValid(int v){
        return v>LIMIT_TIME[0] && v<LIMIT_TIME[1];
    }
    /**
     * Takes an int although LIMIT_CLIMP holds doubles, so the int is widened for the comparison.
     */
    public static boolean isClimpValid(int v){
        return v>LIMIT_CLIMP[0] && v<LIMIT_CLIMP[1];
    }
    public static boolean isVspeedValid(int v){ return v>LIMIT_VSPEED[0] && v<LIMIT_VSPEED[1];        }
    public static boolean isGradeValid(double v){
        return v>LIMIT_GRADE[0] && v<LIMIT_GRADE[1];
    }
    public static boolean isAltitudeValid(int v){ return v>LIMIT_ALTITUDE[0] && v<LIMIT_ALTITUDE[1];   }
    public static boolean isTemperatureValid(int v){ return v>LIMIT_TEMPERATURE[0] && v<LIMIT_TEMPERATURE[1];     }
    public static boolean isHrmValid(int v) {return v>LIMIT_HRM[0] && v<LIMIT_HRM[1];     }
    public static boolean isCadValid(int v){   return v>LIMIT_CAD[0] && v<LIMIT_CAD[1];       }
    public static boolean isPowerValid(int v){ return v>LIMIT_POWER[0] && v<LIMIT_POWER[1];        }
}
