/*
 * Two public strings, an id and display text, with no behaviour.
 */
package entity;

/**
 * One material circle category: its id and the name shown on its tab.
 */
public class HotWord {
    public String id;
    public String text;
}
