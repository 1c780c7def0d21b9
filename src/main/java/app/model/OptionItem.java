/*
 * Holds an option's label with checked and enabled flags; the two-argument constructor leaves
 * enabled at its default of false.
 */
package app.model;

public class OptionItem {
    public String label;
    public boolean checked;
    public boolean enabled;

    public OptionItem(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public OptionItem(String label, boolean checked, boolean enabled) {
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
    }
}
