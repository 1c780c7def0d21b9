/*
 * Public fields named in snake case; the three flags are ints, not booleans.
 */
package entity;

/**
 * The shop's current free-order activity.
 */
public class ShopResponse {
    public String activity_id;
    public String share_title;
    public int is_open;
    public int is_show;
    public int is_new;
}
