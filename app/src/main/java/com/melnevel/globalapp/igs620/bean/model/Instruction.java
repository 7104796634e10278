/*
 * One route instruction: an index, direction and description strings, and the latitude/longitude
 * it belongs to; the constructor copies each argument into its field.
 */
package com.melnevel.globalapp.igs620.bean.model;

public class Instruction {
    public int Index;
    public String Direction;
    public String DirectionInfo;
    public double Lat;
    public double Lng;

    public Instruction(int index, String direction, String directionInfo, double lat, double lng) {
        this.Index = index;
        this.Direction = direction;
        this.DirectionInfo = directionInfo;
        this.Lat = lat;
        this.Lng = lng;
    }
}
