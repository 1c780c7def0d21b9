/*
 * Plain mutable holder of three flags plus title and subtitle text.
 */
package app.config4;

public class PayStatus {
    public boolean enabled;
    public boolean visible;
    public boolean required;
    public String title;
    public String subtitle;
}
