/*
 * Plain holder for a filter choice: its name, code and description.
 */
package app.search.model;

public class FilterOption {
    public String name;
    public String code;
    public String description;
}
