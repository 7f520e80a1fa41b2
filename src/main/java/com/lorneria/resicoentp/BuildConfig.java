package com.lorneria.resicoentp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorneria.resicoentp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "2.3.1";
  // Fields from build type: release
  public static final String RELEASE_NOTIFICATION_URL = "https://i.vendor.example";
  public static final String TEST_NOTIFICATION_URL = "https://test.i.vendor.example";
}
