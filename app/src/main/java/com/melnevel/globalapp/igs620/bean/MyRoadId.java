/*
 * Holds a single String, RoadName, exposed through a getter and printed by toString; nothing here
 * assigns it.
 */
package com.melnevel.globalapp.igs620.bean;

public class MyRoadId {
    private String  RoadName;

    public String getRoadName() {
        return RoadName;
    }

    @Override
    public String toString() {
        return "MyRoadId{" +
                "RoadName='" + RoadName + '\'' +
                '}';
    }
}
