/*
 * Mutable holder for one public String, null until assigned.
 */
package app.holder5;

public class ValueHolder {
    public String value;
}
