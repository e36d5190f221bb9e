package com.alnevan.fkdkkm.aligames666;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnevan.fkdkkm.aligames";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2399;
  public static final String VERSION_NAME = "0.1.23";
}
