/*
 * Plain holder pairing a search keyword with an int type code.
 */
package app.search.model;

public class SearchQuery {
    public String keyword;
    public int type;

}
