/*
 * Carries a single text string, which its only constructor sets.
 */
package event;

public class Message2 {
    public String text;
    public Message2(String text) {
        this.text = text;
    }
}
