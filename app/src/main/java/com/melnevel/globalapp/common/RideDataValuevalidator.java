/*
 * Holds a lower and an upper bound for each ride measurement and checks a value against them;
 * index 0 of each array is the lower bound and index 1 the upper.
 */
package com.melnevel.globalapp.common;

public class RideDataValuevalidator {
   /**
    * 30 * 24 * 60 * 60 evaluates to 2592000. The distance and time upper bounds share this value,
    * every other upper bound is 65535, and every lower bound is -65535.
    */
   public final  static double[] LIMIT_DISTANCE = { -65535,   30 * 24 * 60 * 60 };
   public final  static double[] LIMIT_SPEED = { -65535, 65535 };
   public final  static int[]    LIMIT_TIME = { -65535, 30*24*60*60};
   public final  static double[] LIMIT_CLIMP = { -65535, 65535 };
   public final  static int[]    LIMIT_VSPEED = { -65535, 65535 };
   public final  static double[] LIMIT_GRADE = { -65535, 65535 };
   public final  static int[]    LIMIT_ALTITUDE = { -65535, 65535 };
   public final  static int[]    LIMIT_TEMPERATURE = { -65535, 65535 };
   public final  static int[]    LIMIT_HRM = { -65535, 65535 };
   public final  static int[]    LIMIT_CAD = { -65535, 65535 };
   public final  static int[]    LIMIT_POWER = { -65535, 65535 };
   /**
    * Both bounds are exclusive: -65535 and 2592000 are rejected while 2591999 passes. Every check
    * below follows the same pattern.
    */
   public static boolean isDistanceValid(double value) {
       return value > LIMIT_DISTANCE[0] && value < LIMIT_DISTANCE[1];
   }
   public static boolean isSpeedValid(double value) {
       return value > LIMIT_SPEED[0] && value < LIMIT_SPEED[1];
   }
   public static boolean isTimeValid(int value) {
       return value > LIMIT_TIME[0] && value < LIMIT_TIME[1];
   }
   /**
    * The int value is widened to double for the comparison with the double limits.
    */
   public static boolean isClimpValid(int value) {
       return value > LIMIT_CLIMP[0] && value < LIMIT_CLIMP[1];
   }
   public static boolean isVspeedValid(int value) {
       return value > LIMIT_VSPEED[0] && value < LIMIT_VSPEED[1];
   }
   public static boolean isGradeValid(double value) {
       return value > LIMIT_GRADE[0] && value < LIMIT_GRADE[1];
   }
   public static boolean isAltitudeValid(int value) {
       return value > LIMIT_ALTITUDE[0] && value < LIMIT_ALTITUDE[1];
   }
   public static boolean isTemperatureValid(int value) {
       return value > LIMIT_TEMPERATURE[0] && value < LIMIT_TEMPERATURE[1];
   }
   public static boolean isHrmValid(int value) {
       return value > LIMIT_HRM[0] && value < LIMIT_HRM[1];
   }
   public static boolean isCadValid(int value) {
       return value > LIMIT_CAD[0] && value < LIMIT_CAD[1];
   }
   public static boolean isPowerValid(int value) {
       return value > LIMIT_POWER[0] && value < LIMIT_POWER[1];
   }
}
