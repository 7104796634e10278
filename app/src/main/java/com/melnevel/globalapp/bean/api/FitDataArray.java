/*
 * Carries decoded FIT samples as one public list per quantity. The lists are independent, so
 * nothing here keeps their lengths equal or non-null.
 */
package com.melnevel.globalapp.bean.api;

import java.util.ArrayList;

/**
 * ClassName FitDataArray
 * Description fit 数据
 **/

public class FitDataArray {
    public ArrayList<String> Timestamp;
    public ArrayList<Integer> Time;
    public ArrayList<Double> Altitude;
    public ArrayList<Integer> Cadence;
    public ArrayList<Integer> HeartRate;
    public ArrayList<Integer> Calorie;
    public ArrayList<Integer> Power;
    public ArrayList<Integer> Temperature;
    public ArrayList<Double> Speed;
    public ArrayList<Double> VerticalSpeed;
    /**
     * Each entry is an array of boxed Double, so the array and its elements can be null.
     */
    public ArrayList<Double[]> Coords;
    public ArrayList<Integer> LapStartIndex;
    public ArrayList<Double> Gradient;
    public ArrayList<Double> Distance;
}
