/*
 * Integer ids 0 to 13 for bindable property names; InnerBrLookup in DataBinderMapperImpl maps the
 * same numbers back to these names, so both must change together.
 */
package com.melnevel.globalapp;

public class BR {
  public static final int _all = 0;

  public static final int areaId = 1;

  public static final int areaName = 2;

  public static final int avatar = 3;

  public static final int birthDate = 4;

  public static final int data = 5;

  public static final int ftp = 6;

  public static final int gender = 7;

  public static final int height = 8;

  public static final int mHR = 9;

  public static final int nickName = 10;

  public static final int parentAreaName = 11;

  public static final int userModel = 12;

  public static final int weight = 13;
}
