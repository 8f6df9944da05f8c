/*
 * Carries the layout and timing settings for showing an ad: label, position, size, offsets,
 * padding, margins, stacking order, duration, skip offset, priority, opacity, rotation and a
 * hybrid expiry flag. Every numeric setting is a boxed Integer, so null stands for a setting that
 * was never supplied and is not the same as zero. Setters store values unchecked, so negative,
 * zero or out-of-range numbers pass through unchanged.
 */
package com.galsavik.jioads.multiad.pojo;

public final class AdDisplayConfig {

    /**
     * Free-form strings; position is not parsed, so any value, including an empty string, is kept
     * as is.
     */
    private String label;
    private String position;
    /**
     * Unboxing any of these Integer getters into an int, for example int w = getWidth(), throws
     * NullPointerException when the field was never set, so compare against null first.
     */
    private Integer width;
    private Integer height;
    private Integer offsetX;
    private Integer offsetY;
    private Integer paddingTop;
    private Integer paddingLeft;
    private Integer paddingRight;
    private Integer zIndex;
    private Integer marginTop;
    private Integer marginLeft;
    private Integer marginRight;
    private Integer marginBottom;
    /**
     * The name says seconds, while MultiAdCreative and VideoMediaFile name their durations in
     * milliseconds; nothing here converts between the two.
     */
    private Integer durationSec;
    private Integer skipOffset;
    private Integer priority;
    /**
     * An Integer, not a float, so no fractional opacity can be stored.
     */
    private Integer opacity;
    private Integer rotation;
    /**
     * A check such as getHybridExpiryFlag() == 1 unboxes the value and throws when it is null;
     * Integer.valueOf(1).equals(flag) gives false instead.
     */
    private Integer hybridExpiryFlag;

    public final Integer getOpacity() {
        return this.opacity;
    }

    public final void setMarginRight(Integer num) {
        this.marginRight = num;
    }

    public final Integer getMarginLeft() {
        return this.marginLeft;
    }

    public final void setPaddingTop(Integer num) {
        this.paddingTop = num;
    }

    public final Integer getMarginRight() {
        return this.marginRight;
    }

    public final void setHeight(Integer num) {
        this.height = num;
    }

    public final Integer getPaddingTop() {
        return this.paddingTop;
    }

    public final void setPriority(Integer num) {
        this.priority = num;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final void setWidth(Integer num) {
        this.width = num;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Integer getWidth() {
        return this.width;
    }

    public final Integer getPaddingLeft() {
        return this.paddingLeft;
    }

    public final void setPaddingLeft(Integer num) {
        this.paddingLeft = num;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setOffsetY(Integer num) {
        this.offsetY = num;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final Integer getOffsetY() {
        return this.offsetY;
    }

    public final void setDurationSec(Integer num) {
        this.durationSec = num;
    }

    public final Integer getDurationSec() {
        return this.durationSec;
    }

    public final void setRotation(Integer num) {
        this.rotation = num;
    }

    public final Integer getRotation() {
        return this.rotation;
    }

    public final void setOffsetX(Integer num) {
        this.offsetX = num;
    }

    public final Integer getOffsetX() {
        return this.offsetX;
    }

    public final void setSkipOffset(Integer num) {
        this.skipOffset = num;
    }

    public final Integer getSkipOffset() {
        return this.skipOffset;
    }

    public final void setPaddingRight(Integer num) {
        this.paddingRight = num;
    }

    public final Integer getPaddingRight() {
        return this.paddingRight;
    }

    public final void setMarginTop(Integer num) {
        this.marginTop = num;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setZIndex(Integer num) {
        this.zIndex = num;
    }

    public final Integer getMarginTop() {
        return this.marginTop;
    }

    public final void setMarginBottom(Integer num) {
        this.marginBottom = num;
    }

    public final Integer getZIndex() {
        return this.zIndex;
    }

    public final void setOpacity(Integer num) {
        this.opacity = num;
    }

    public final Integer getMarginBottom() {
        return this.marginBottom;
    }

    public final void setMarginLeft(Integer num) {
        this.marginLeft = num;
    }

    /** 1 when the hybrid multi-ad response expires with the ads it holds. */
    public final Integer getHybridExpiryFlag() {
        return this.hybridExpiryFlag;
    }

    public final void setHybridExpiryFlag(Integer hybridExpiryFlag) {
        this.hybridExpiryFlag = hybridExpiryFlag;
    }
}
