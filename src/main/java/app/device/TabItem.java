package app.device;

import app.search.SearchItem;

/**
 * One own-brand goods row of the shop home's hot list.
 */
public class TabItem extends SearchItem {
}
