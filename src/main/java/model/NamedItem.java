/*
 * Mutable holder of a single name string.
 */
package model;

public class NamedItem {
    public String name;

    public NamedItem(String name) {
        this.name = name;
    }
}
