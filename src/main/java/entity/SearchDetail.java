/*
 * A page of posts with two counters; items may be null when a page is empty.
 */
package entity;

import java.util.List;

/**
 * One page of material circle posts: loaded counts the posts up to this page, total all of them.
 */
public class SearchDetail {
    public int loaded;
    public int total;
    public List<MaterialData> items;
}
