/*
 * Describes one media file by URL, type string, width and height. Width and height are Integers,
 * so null marks an unknown size and must be checked before unboxing.
 */
package com.galsavik.jioads.multiad.pojo;

public final class MediaResource {

    private String url;
    private String type;
    private Integer width;
    private Integer height;

    public final Integer getWidth() {
        return this.width;
    }

    public final void setWidth(Integer num) {
        this.width = num;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final void setHeight(Integer num) {
        this.height = num;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }
}
