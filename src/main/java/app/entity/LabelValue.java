/*
 * Pairs a display label with its value, both plain strings exposed through getters.
 */
package app.entity;

public class LabelValue {
    public String label;
    public String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
