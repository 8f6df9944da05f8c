package com.galsavik.jioads.adinterfaces;

/**
 * One custom native ad handed to JioAdListener.onAdDataPrepared: its assets (getNativeAd) and the
 * tracker the app fires when it shows the ad or the user taps it (getAdEventTracker).
 */
public class JioAd {

    /** Fires the ad's impression and click trackers. */
    public interface AdEventTracker {
        void trackImpression();

        void trackClick();
    }

    /** The text and image URLs of a native ad. */
    public static class NativeAd {
        private final String title;
        private final String description;
        private final String ctaText;
        private final String iconImage;
        private final String mainImage;

        public NativeAd(String title, String description, String ctaText, String iconImage, String mainImage) {
            this.title = title;
            this.description = description;
            this.ctaText = ctaText;
            this.iconImage = iconImage;
            this.mainImage = mainImage;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCtaText() {
            return ctaText;
        }

        public String getIconImage() {
            return iconImage;
        }

        public String getMainImage() {
            return mainImage;
        }
    }

    private final NativeAd nativeAd;
    private final AdEventTracker adEventTracker;

    public JioAd(NativeAd nativeAd, AdEventTracker adEventTracker) {
        this.nativeAd = nativeAd;
        this.adEventTracker = adEventTracker;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public AdEventTracker getAdEventTracker() {
        return adEventTracker;
    }
}
