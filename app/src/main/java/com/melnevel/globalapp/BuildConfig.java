package com.melnevel.globalapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melnevel.igpsportandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cn";
  public static final int VERSION_CODE = 18020231;
  public static final String VERSION_NAME = "4.4.5";
  // Fields from product flavor: cn
  public static final String LANGUAGE = "cn";
  public static final String MELNEVEL_REGION = "cn";
  public static final String STORE = "cn";
  public static final String lang = "cn";
  public static final String mapProvider = "cn";
}
