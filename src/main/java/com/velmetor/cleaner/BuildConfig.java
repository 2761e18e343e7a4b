package com.velmetor.cleaner;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.velmetor.cleaner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20003632;
  public static final String VERSION_NAME = "21.1109.1431";
}
