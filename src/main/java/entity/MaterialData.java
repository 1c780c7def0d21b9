/*
 * Public fields only. images may be null, and sortOrder defaults to 0.
 */
package entity;

import java.util.List;

/**
 * One material circle post: the goods it shows, its text and images.
 */
public class MaterialData {
    public String title;
    public String subtitle;
    public int sortOrder;
    public List<String> images;
}
