/*
 * An app entry inside a business block. Equality and hash use id, title, subtitle, url and icon,
 * so blockId and blockName are ignored.
 */
package com.lordavo.mobile.domain.model.home;

public class BusinessAppData {


    //	应用id
    public String id;

    public String apTitle;

    //	副标题
    public String apTitleSub;

    //	跳转路径
    public String apUrl;
    public String blockId;
    public String blockName;
    //	icon路径
    public String apIcon;


    /**
     * Returns false at the first differing field; a null field matches only a null field, so two
     * entries with the same id but different icons are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BusinessAppData that = (BusinessAppData) obj;

        if (apIcon != null ? !apIcon.equals(that.apIcon) : that.apIcon != null) return false;
        if (apTitle != null ? !apTitle.equals(that.apTitle) : that.apTitle != null) return false;
        if (apTitleSub != null ? !apTitleSub.equals(that.apTitleSub) : that.apTitleSub != null)
            return false;
        if (apUrl != null ? !apUrl.equals(that.apUrl) : that.apUrl != null) return false;
        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * Hashes the same five fields as equals, in icon, title, subtitle, url, id order, so equal
     * objects get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = apIcon != null ? apIcon.hashCode() : 0;
        result = 31 * result + (apTitle != null ? apTitle.hashCode() : 0);
        result = 31 * result + (apTitleSub != null ? apTitleSub.hashCode() : 0);
        result = 31 * result + (apUrl != null ? apUrl.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
