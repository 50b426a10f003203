package com.zalvira.blue;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalvira.blue";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.92";
  public static final String BuildTime = "202409271209";
  public static final String ProductName = "APP";
  public static final String GIT_COMMIT_CODE = "ababe67";
}
