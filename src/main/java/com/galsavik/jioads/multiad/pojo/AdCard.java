package com.galsavik.jioads.multiad.pojo;

/**
 * Text and thumbnail for an ad card. All fields are optional strings and stay null until set.
 */
public final class AdCard {

    private String title;
    private String subtitle;
    private String ctaLabel;
    private String thumbnailUrl;
    private String footerText;

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final void setThumbnailUrl(String str) {
        this.thumbnailUrl = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getCtaLabel() {
        return this.ctaLabel;
    }

    public final void setCtaLabel(String str) {
        this.ctaLabel = str;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setFooterText(String str) {
        this.footerText = str;
    }
}
