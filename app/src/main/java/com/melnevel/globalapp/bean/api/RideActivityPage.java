/*
 * One page of rides; totalCount is stored apart from data, so it need not equal data.length.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName RideActivityPage
 **/

public class RideActivityPage {
    public int totalCount;
    public NewRideActivity[] data;
}
