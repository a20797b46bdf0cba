package com.meldatec.apiadapter.channel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");//android:debuggable
  public static final String LIBRARY_PACKAGE_NAME = "com.meldatec.apiadapter.channel";
  public static final String BUILD_TYPE = "debug";
}
