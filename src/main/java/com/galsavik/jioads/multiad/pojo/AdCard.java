/*
 * Holds an ad card's text and thumbnail: title, subtitle, call-to-action label, thumbnail URL and
 * footer text. Each field is null until its setter runs, and values are stored without checks.
 */
package com.galsavik.jioads.multiad.pojo;

public final class AdCard {

    private String title;
    private String subtitle;
    private String ctaLabel;
    private String thumbnailUrl;
    private String footerText;

    /**
     * Returns the string exactly as stored; it is not resolved or validated as a URL.
     */
    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCtaLabel() {
        return this.ctaLabel;
    }

    public final void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setFooterText(String footerText) {
        this.footerText = footerText;
    }
}
