/*
 * Gson model for one page of static content. The priority, title, body text and category are read
 * from the response, and priority is 0 when nPriority is missing. The page can also hold a list of
 * child pages of the same type, which makes a tree. setTitle and setSubPages let callers change a
 * page after it is parsed.
 */
package com.selbevo.api.model.more;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class StaticPageModel implements Serializable {
    @SerializedName("nPriority")
    @Expose
    private int priority;

    @SerializedName("sTitle")
    @Expose
    private String title;

    @SerializedName("sContent")
    @Expose
    private String contents;

    @SerializedName("sCategory")
    @Expose
    private String category;

    /**
     * Unlike the other fields, this one has no SerializedName or Expose annotation. Whether it is
     * read from JSON therefore depends on the Gson setup in use, while setSubPages can always fill
     * it.
     */
    private List<StaticPageModel> subPages;

    public final String getCategory() {
        return this.category;
    }

    public final String getContents() {
        return this.contents;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final List<StaticPageModel> getSubPages() {
        return this.subPages;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSubPages(List<StaticPageModel> subPages) {
        this.subPages = subPages;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
