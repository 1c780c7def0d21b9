/*
 * Wraps a TopicItem as a detail-list row with layout type 4, keeping the item's spannable
 * alongside it.
 */
package circle;

import android.text.Spannable;

public class DynamicHeader implements DetailRow {
    public final TopicItem item;
    public final Spannable spannable;

    public DynamicHeader(TopicItem item) {
        this.item = item;
        // The spannable is read once here. Later changes to what the item returns reach neither
        // this header nor its equality.
        spannable = item.getSpannable();
    }

    public TopicItem getItem() {
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DynamicHeader that = (DynamicHeader) o;

        // Two headers are equal only when both the item and the captured spannable match, and
        // hashCode combines the same pair.
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return spannable != null ? spannable.equals(that.spannable) : that.spannable == null;
    }

    @Override
    public int hashCode() {
        int result = item != null ? item.hashCode() : 0;
        result = 31 * result + (spannable != null ? spannable.hashCode() : 0);
        return result;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    @Override
    public int getLayoutType() {
        return 4;
    }
}
