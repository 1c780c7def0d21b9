/*
 * Two link strings of a goods item.
 */
package goods;

/**
 * The short links of a PDD goods.
 */
public class GoodsSummary {
    public String mobile_url;
    public String url;
}
