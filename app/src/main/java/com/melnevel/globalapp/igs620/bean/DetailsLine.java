/*
 * Holds a LineSummary, a two-level array of coordinates and an int array of altitudes, all exposed
 * read-only; nothing in the class assigns them.
 */
package com.melnevel.globalapp.igs620.bean;

import java.util.Arrays;

public class DetailsLine {

    private LineSummary Summary;
    private double[][] Coords;
    private int[] Altitude;

    public LineSummary getSummary() {
        return Summary;
    }

    public double[][] getCoords() {
        return Coords;
    }

    public int[] getAltitude() {
        return Altitude;
    }

    @Override
    public String toString() {
        return "DetailsLine{" +
                "Summary=" + Summary +
                ", Coords=" + Arrays.toString(Coords) +
                ", Altitude=" + Arrays.toString(Altitude) +
                '}';
    }
}
