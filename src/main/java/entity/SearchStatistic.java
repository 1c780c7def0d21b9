/*
 * Public fields only; images may be null.
 */
package entity;

import java.util.List;

/**
 * The material circle's header: its text and images, from the shop config.
 */
public class SearchStatistic {
    public String subtitle;
    public List<String> images;
}
