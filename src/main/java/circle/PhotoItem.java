/*
 * Holds a text entry: a default value, an optional custom override, and hint and footer strings.
 */
package circle;

import android.text.TextUtils;

public class PhotoItem {
    public String defaultText;
    public String customText;
    public String hintText;
    public String footerText;

    public PhotoItem(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getDisplayText() {
        // Custom text is used unless it is null or empty. For example, customText set to "" falls
        // back to defaultText.
        return TextUtils.isEmpty(customText) ? defaultText : customText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhotoItem photoItem = (PhotoItem) o;
        // Identity rests on defaultText alone, so entries that differ only in custom, hint or
        // footer text are equal.
        return defaultText != null ? defaultText.equals(photoItem.defaultText) : photoItem.defaultText == null;
    }

    @Override
    public int hashCode() {
        return defaultText != null ? defaultText.hashCode() : 0;
    }
}
