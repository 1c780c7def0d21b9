/*
 * Plain data holder for one tab: a numeric id and its display name.
 */
package model;

/**
 * One category tab of a union goods list.
 */
public class CategoryTab {
    public int id;
    public String name;
}
