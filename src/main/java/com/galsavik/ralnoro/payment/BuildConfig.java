package com.galsavik.ralnoro.payment;

public final class BuildConfig {
}
