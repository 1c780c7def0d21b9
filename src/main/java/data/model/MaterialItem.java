/*
 * Plain data holder for one material entry: text fields, a url, a tag and an integer sortOrder,
 * with no logic.
 */
package data.model;

public class MaterialItem {
    public String url;

    public String subtitle;

    public String description;

    public String title;

    public int sortOrder;

    public String tag;
}
