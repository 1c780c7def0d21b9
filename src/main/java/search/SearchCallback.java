/*
 * One call carries both the tab index and the keyword.
 */
package search;

/**
 * The search screen: runs a search for a keyword on a tab.
 */
public interface SearchCallback {

    void showSearchResult(int channel, String keywords);
}
