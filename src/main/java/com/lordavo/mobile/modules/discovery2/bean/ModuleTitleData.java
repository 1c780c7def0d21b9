/*
 * Title item for a home module, built in one of two forms: title, subtitle and count, or title,
 * summary, image URL and an explicit view type. Equality and hashing cover the five content fields
 * but not viewType, so two items that differ only in view type compare equal.
 */
package com.lordavo.mobile.modules.discovery2.bean;

public class ModuleTitleData implements IHomeViewData {
    public String title;
    public String subtitle;
    public int count;

    public String summary;
    public String imageUrl;
    /**
     * The first constructor leaves this null, and getViewType then reports ModuleTitle.
     */
    public ViewType viewType;

    public ModuleTitleData(String title, String subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ModuleTitleData that = (ModuleTitleData) o;

        if (count != that.count) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (summary != null ? !summary.equals(that.summary) : that.summary != null) return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, counting null as 0, so equal items get
        // equal hashes.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + count;
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public ViewType getViewType() {
        return viewType == null ? ViewType.ModuleTitle : viewType;
    }

    /**
     * This form leaves subtitle null and count at 0.
     */
    public ModuleTitleData(String title, String summary, String imageUrl, ViewType viewType) {
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.viewType = viewType;
    }
}
