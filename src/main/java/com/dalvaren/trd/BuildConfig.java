package com.dalvaren.trd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalvaren.trd";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 325;
  public static final String VERSION_NAME = "3.0.6";
}
