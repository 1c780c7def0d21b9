/*
 * Static helpers that build styled CharSequences for prices and titles, plus two that work
 * directly on views. Most size helpers choose a head length and a tail length and pass them to
 * applyEdgeSizes. It wraps the text in a SpannableStringBuilder and puts an AbsoluteSizeSpan on
 * each end, leaving the middle in the view's own size. The tag helpers prepend a coloured label.
 * The class is abstract with only static members, so it is never instantiated.
 */
package com.lordavo.mobile.shop.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lordavo.mobile.shop.ui.R;

/**
 * Price texts of the shop: parts of an amount in a smaller size, and titles led by a channel tag.
 */
public abstract class AmountFormatter {

    public static int getDefaultTextSize(Context context) {
        // The dimension is converted to whole pixels, ready to be used as an AbsoluteSizeSpan
        // size.
        return context.getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    public static int getMoneyTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dp_30);
    }

    /**
     * The first head and the last tail characters of text in size (pixels).
     */
    public static CharSequence applyEdgeSizes(CharSequence text, int head, int tail, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int length = builder.length();
        // The head is clamped to the length, so a head of 5 on "¥9" covers just its two
        // characters.
        if (head > 0) {
            builder.setSpan(new AbsoluteSizeSpan(size), 0, Math.min(head, length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The tail starts at length minus tail, floored at 0: "¥19.90" with tail 3 covers ".90"
        // from index 3 to 6. The length check avoids a zero-length span, which
        // SPAN_EXCLUSIVE_EXCLUSIVE does not allow.
        if (tail > 0 && length > 0) {
            builder.setSpan(new AbsoluteSizeSpan(size), Math.max(0, length - tail), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * format and makeMoneySpannableString both make the same call to applyEdgeSizes under other
     * names.
     */
    public static CharSequence format(CharSequence text, int head, int tail, int size) {
        return applyEdgeSizes(text, head, tail, size);
    }

    public static CharSequence makeMoneySpannableString(CharSequence text, int head, int tail, int size) {
        return applyEdgeSizes(text, head, tail, size);
    }

    /**
     * The currency sign and the decimals in size: "¥19.90" keeps "19" large.
     */
    public static CharSequence format(String text, int size) {
        // The tail runs from the first dot to the end, so "¥19.90" gets head 1 and tail 3, and
        // "¥20" with no dot gets tail 0. text must not be null.
        int dot = text.indexOf('.');
        return applyEdgeSizes(text, text.startsWith("¥") ? 1 : 0, dot < 0 ? 0 : text.length() - dot, size);
    }

    /**
     * Only the first prefixLength characters change size; a prefixLength of 0 or less leaves the
     * text unstyled.
     */
    public static CharSequence formatAmount(String text, int size, int prefixLength) {
        return applyEdgeSizes(text, prefixLength, 0, size);
    }

    /**
     * Everything after the last colon (the amount of a "total:" text) stays large.
     */
    public static CharSequence applyTailSize(String text, int size) {
        // Takes the later of an ASCII or full-width colon. With neither, the index is -1 and the
        // head becomes 0, so nothing changes. "Total: 30" has its colon at 5, so head 6 shrinks
        // "Total:" and leaves " 30" large.
        int colon = Math.max(text.lastIndexOf(':'), text.lastIndexOf('：'));
        return applyEdgeSizes(text, colon + 1, 0, size);
    }

    /**
     * The same call as format(String, int): the currency sign and the decimals are shrunk.
     */
    public static CharSequence applyFirstAndTailSize(String text, int size) {
        return format(text, size);
    }

    /**
     * text led by tag on a coloured ground; an empty tag leaves text as it is.
     */
    public static CharSequence appendContextSpanText(Context context, String tag, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The tag's spans cover only 0 to tag.length and are exclusive at both ends, so the space
        // and text appended after them stay uncoloured.
        if (!TextUtils.isEmpty(tag)) {
            builder.append(tag);
            builder.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.bshop_tag_background)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        if (text != null) {
            builder.append(text);
        }
        return builder;
    }

    public static CharSequence appendStyledText(String tag, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(tag);
        // tag must not be null here, unlike in appendContextSpanText; the exclusive red span stops
        // at the tag and does not grow over the appended text.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder.append(text == null ? "" : text);
    }

    /**
     * The price, and the second price struck through when there is one.
     */
    public static void bindPrice(TextView priceView, CharSequence price, TextView secondaryView, CharSequence secondary) {
        priceView.setText(price);
        // An empty or null secondary hides the view with GONE, so the price row closes up.
        secondaryView.setVisibility(TextUtils.isEmpty(secondary) ? View.GONE : View.VISIBLE);
        secondaryView.setText(secondary);
        // The strike flag is ORed into the view's paint, keeping its other flags; it is never
        // cleared, so a reused view stays struck through.
        secondaryView.getPaint().setFlags(secondaryView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Gives both views the width of the wider text, so the two labels line up.
     */
    public static void equalizeMinWidth(TextView first, String firstText, TextView second, String secondText) {
        // Each text is measured with its own view's paint, so different text sizes count; the
        // wider width is truncated to an int.
        int width = (int) Math.max(first.getPaint().measureText(firstText == null ? "" : firstText),
                second.getPaint().measureText(secondText == null ? "" : secondText));
        // Adds the larger horizontal padding of the two, because minWidth includes padding. Texts
        // of 40 and 52 px with paddings of 8 and 12 give 64 for both views.
        width += Math.max(first.getPaddingLeft() + first.getPaddingRight(), second.getPaddingLeft() + second.getPaddingRight());
        first.setMinWidth(width);
        second.setMinWidth(width);
    }
}
