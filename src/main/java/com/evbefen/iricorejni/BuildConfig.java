package com.evbefen.iricorejni;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evbefen.iricorejni";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 593;
  public static final String VERSION_NAME = "5.12.0";
}
