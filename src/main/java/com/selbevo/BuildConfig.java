package com.selbevo;

public final class BuildConfig {
  public static final Boolean flagPrimary = true;
  public static final Boolean flagSecondary = flagPrimary;
  public static final Boolean flagTertiary = flagSecondary;
  public static final Boolean flagQuaternary = flagTertiary;
}
