package com.zenrimex.rtc.kit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrimex.rtc.kit";
  public static final String BUILD_TYPE = "release";
}
