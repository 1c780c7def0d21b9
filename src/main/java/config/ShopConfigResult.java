/*
 * A plain holder with one public field, which stays null until it is set.
 */
package config;

/**
 * A shop page's config from the shop server (get_shop_config): the address of the page it opens.
 */
public class ShopConfigResult {
    public String url;
}
