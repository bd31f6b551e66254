package com.android.pay_library;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
