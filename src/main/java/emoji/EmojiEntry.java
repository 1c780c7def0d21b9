/*
 * An immutable pair: the tag written into text and the drawable resource name that EmojiData
 * resolves at runtime.
 */
package emoji;

/** An emoji of the keyboard: the tag written into the text and the drawable that shows it. */
public class EmojiEntry {
    public final String tag;
    public final String resourceName;

    public EmojiEntry(String tag, String resourceName) {
        this.tag = tag;
        this.resourceName = resourceName;
    }
}
