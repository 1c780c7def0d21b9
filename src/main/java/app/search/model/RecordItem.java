/*
 * Plain data holder with one public title string and no behavior.
 */
package app.search.model;

public class RecordItem {
    public String title;
}
