package com.my.target.mediation.facebook;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String MEDIATION_NETWORK = "facebook";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.my.target.mediation.facebook";
  public static final String FACEBOOK_ADAPTER_VERSION = "6.6.0.0";
}
