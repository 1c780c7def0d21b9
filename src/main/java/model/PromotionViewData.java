/*
 * Mutable holder of display fields for one promotion entry, with value-based equality over six of
 * its eight fields.
 */
package model;

public class PromotionViewData {
    public String name;
    public CharSequence subtitle;
    public CharSequence hint;
    public CharSequence tip;
    public int type;
    public CharSequence label;
    public String value;
    public String imageUrl;

    /**
     * type and imageUrl are not compared, so two objects that differ only in those fields are
     * equal. Every other field is compared null-safely, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PromotionViewData.
        if (o == null || getClass() != o.getClass()) return false;
        PromotionViewData that = (PromotionViewData) o;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (hint != null ? !hint.equals(that.hint) : that.hint != null) return false;
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects share a hash. Each step
     * multiplies by 31 and a null field adds 0, so an object with all six fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
