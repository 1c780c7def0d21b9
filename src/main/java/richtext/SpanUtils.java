/*
 * Static helpers that turn raw post and comment strings into Spannables. getTextSize and
 * getContentWidth convert the sp and dp constants to pixels with the current display metrics, and
 * getTextPaint measures with that size. formatText does the main work: it normalizes the text,
 * adds the prefix and lets EmojiData replace emoji and mark links. buildPreviewSpannable and
 * buildSpan build on formatText, while buildSpannable goes through EmojiData.parseEmoji instead.
 */
package richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.lordavo.mobile.R;

import emoji.EmojiData;

/** Builds the styled texts of the circle: post and comment texts with their emoji, and their sizes. */
public final class SpanUtils {
    /** The text size of posts and comments, in sp. */
    public static final int TEXT_SIZE_SP = 15;
    /** What the list keeps beside a post's text: the avatar column and the margins, in dp. */
    public static final int CONTENT_INSET_DP = 80;

    private SpanUtils() {
    }

    public static int getTextSize(Context context) {
        // At a density of 3 with the default font scale, 15 sp becomes 45 px; the cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    public static int getContentWidth(Context context) {
        // Screen width minus 80 dp: on a 1080 px wide screen at density 3 this is 1080 - 240 = 840
        // px.
        return context.getResources().getDisplayMetrics().widthPixels - (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, CONTENT_INSET_DP, context.getResources().getDisplayMetrics());
    }

    public static TextPaint getTextPaint(Context context) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize(context));
        return paint;
    }

    public static int getHighlightColor(Context context) {
        return ContextCompat.getColor(context, R.color.circle_link_color);
    }

    /** The text with its emoji; size is the emoji height. Null for a null text. */
    public static Spannable buildSpannable(Context context, String text, int size) {
        if (text == null) {
            return null;
        }
        // The emoji size is capped at the text size, so a larger size argument still gives emoji
        // no taller than the text.
        return EmojiData.parseEmoji(context, text, Math.min(size, getTextSize(context)));
    }

    /**
     * The text with its emoji and, with highlightLinks, its web addresses in the link colour;
     * a non-null prefix is put before it, with singleLine line breaks become spaces.
     */
    public static Spannable formatText(Context context, String text, int size, CharSequence prefix,
                                       boolean singleLine, boolean highlightLinks) {
        // Null becomes an empty string, and singleLine turns each newline into a space, so "a\nb"
        // becomes "a b".
        String value = text == null ? "" : singleLine ? text.replace('\n', ' ') : text;
        if (prefix != null) {
            // String concatenation flattens the prefix, so any spans it carried are lost.
            value = prefix + value;
        }
        CharSequence emojified = EmojiData.emojify(context, value, getHighlightColor(context), highlightLinks);
        // Wraps the result in a SpannableString when EmojiData returns a plain CharSequence, so
        // callers always get a Spannable.
        return emojified instanceof Spannable ? (Spannable) emojified : new SpannableString(emojified);
    }

    /** A one-line preview of a text for the given width. */
    public static Spannable buildPreviewSpannable(Context context, String text, int width, CharSequence prefix,
                                                  boolean highlightLinks, boolean ellipsize) {
        // Previews are always single-line and use the standard text size.
        Spannable spannable = formatText(context, text, getTextSize(context), prefix, true, highlightLinks);
        // The text is cut only when asked and when the width is positive; otherwise the full
        // single-line text is returned.
        if (ellipsize && width > 0) {
            // Measured with the same paint as getTextPaint, so the cut matches the rendered text;
            // the removed end is replaced with an ellipsis.
            CharSequence cut = TextUtils.ellipsize(spannable, getTextPaint(context), width, TextUtils.TruncateAt.END);
            return cut instanceof Spannable ? (Spannable) cut : new SpannableString(cut);
        }
        return spannable;
    }

    public static CharacterStyle defaultStyle(Context context) {
        return new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_hint_color));
    }

    public static CharacterStyle contentStyle(Context context) {
        return new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_content_color));
    }

    /** The text with its emoji in the given style. */
    public static Spannable buildSpan(Context context, String text, CharacterStyle style) {
        Spannable spannable = formatText(context, text, getTextSize(context), null, false, false);
        // The style covers the whole text from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // it from spreading onto text inserted at either edge.
        spannable.setSpan(style, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
