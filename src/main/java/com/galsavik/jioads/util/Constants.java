package com.galsavik.jioads.util;

/** The SDK's shared names: ad sizes, response header names, pod variants and targeting values. */
public final class Constants {

    private Constants() {
    }

    /** Display sizes a DYNAMIC_DISPLAY ad can be requested in, as "WIDTHxHEIGHT". */
    public enum DynamicDisplaySize {
        SIZE_300x50("300x50"),
        SIZE_320x50("320x50"),
        SIZE_320x100("320x100"),
        SIZE_300x250("300x250"),
        SIZE_300x600("300x600"),
        SIZE_160x600("160x600"),
        SIZE_728x90("728x90"),
        SIZE_970x90("970x90"),
        SIZE_970x250("970x250");

        private final String dynamicSize;

        DynamicDisplaySize(String dynamicSize) {
            this.dynamicSize = dynamicSize;
        }

        public String getDynamicSize() {
            return dynamicSize;
        }
    }

    /** Companion container sizes of an in-stream audio ad, as "WIDTHxHEIGHT". */
    public enum CompanionAdSize {
        SIZE_300x250("300x250"),
        SIZE_320x50("320x50");

        private final String companionAdSize;

        CompanionAdSize(String companionAdSize) {
            this.companionAdSize = companionAdSize;
        }

        public String getCompanionAdSize() {
            return companionAdSize;
        }
    }

    /** Header names of the ad server's response (looked up lowercased). */
    public enum ResponseHeaderKeys {
        JIO_DATA("JIO_DATA"),
        Content_Type("Content-Type"),
        Jio_ADS_MED("med");

        private final String responseHeader;

        ResponseHeaderKeys(String responseHeader) {
            this.responseHeader = responseHeader;
        }

        public String getResponseHeader() {
            return responseHeader;
        }
    }

    public enum AdPodVariant {
        NONE,
        DEFAULT_ADPOD,
        INFINITE_AD_DURATION_WITH_LOOP
    }

    public enum VideoAdType {
        STREAMING,
        VOD
    }

    public enum KIDS_PROTECTED {
        YES("yes"),
        NO("no");

        private final String value;

        KIDS_PROTECTED(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GENDER {
        MALE("m"),
        FEMALE("f"),
        TRANSGENDER("t");

        private final String value;

        GENDER(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
