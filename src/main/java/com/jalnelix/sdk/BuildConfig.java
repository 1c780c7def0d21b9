package com.jalnelix.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalnelix.sdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean USER_SECURITY = false;
  public static final String VERSION_NAME = "3.0.0";
}
