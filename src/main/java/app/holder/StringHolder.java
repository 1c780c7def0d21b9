/*
 * Plain mutable holder for four public strings, with no behavior of its own.
 */
package app.holder;

public class StringHolder {
    public String first;
    public String second;
    public String third;
    public String fourth;
}
