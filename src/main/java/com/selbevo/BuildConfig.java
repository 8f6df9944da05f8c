package com.selbevo;

public final class BuildConfig {
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.0.35";
  public static final Boolean flagPrimary = true;
  public static final Boolean flagSecondary = flagPrimary;
  public static final Boolean flagTertiary = flagSecondary;
  public static final Boolean flagQuaternary = flagTertiary;
}
