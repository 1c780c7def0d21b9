/*
 * A page of goods with its paging counters; goods may be null.
 */
package entity;

import java.util.List;

/**
 * One page of own-brand goods with the list's header image.
 */
public class SearchPage {
    public int currentPage;
    public int totalPage;
    public String headerImage;
    public List<ProductData> goods;
}
