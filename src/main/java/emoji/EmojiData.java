/*
 * Turns bracketed emoji tags in text into inline pictures. parseEmoji scans for brackets holding
 * one to four characters, looks each match up in ENTRIES, and covers it with a SizedIconSpan of
 * that entry's drawable. Drawables are found by resource name at runtime and kept in an LruCache
 * sized to the number of entries; clearCache empties it. emojify calls parseEmoji at a fixed 16sp
 * size and can colour web addresses.
 */
package emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

import iconspan.SizedIconSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The circle's emoji set: tags such as "[微笑]" in a post's text show as their drawable. The
 * drawables are kept in a small cache that memory trimming clears.
 */
public final class EmojiData {
    /**
     * Tags must fit the TAG pattern, a bracket pair holding one to four characters, or parseEmoji
     * never finds them. getEntries hands this array out in this order.
     */
    private static final EmojiEntry[] ENTRIES = {
            new EmojiEntry("[微笑]", "cycle_emoji_smile"),
            new EmojiEntry("[大笑]", "cycle_emoji_laugh"),
            new EmojiEntry("[害羞]", "cycle_emoji_shy"),
            new EmojiEntry("[流泪]", "cycle_emoji_cry"),
            new EmojiEntry("[惊讶]", "cycle_emoji_surprise"),
            new EmojiEntry("[生气]", "cycle_emoji_angry"),
            new EmojiEntry("[点赞]", "cycle_emoji_good"),
            new EmojiEntry("[爱心]", "cycle_emoji_heart"),
    };
    /**
     * Matches a bracket pair holding one to four characters with no inner bracket. "[微笑]" matches
     * in full; in "[[x]" only "[x]" matches, because the first "[" can't start a match.
     */
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");
    /**
     * Matches http or https followed by URL characters. \w covers only ASCII letters, digits and
     * underscore here, so a match stops at a space or a Chinese character.
     */
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#@!$&'()*+,;=%]+");
    /**
     * Every entry counts as one unit, so the capacity equals the number of emoji and all of them
     * fit without eviction. The cache is keyed by resource name.
     */
    private static final LruCache<String, Drawable> drawables = new LruCache<>(ENTRIES.length);

    private EmojiData() {
    }

    public static EmojiEntry[] getEntries() {
        return ENTRIES;
    }

    public static void clearCache() {
        drawables.evictAll();
    }

    /**
     * Linear search over ENTRIES. It returns null for an unknown tag, so any other bracketed text
     * stays plain.
     */
    private static EmojiEntry find(String tag) {
        for (EmojiEntry entry : ENTRIES) {
            if (entry.tag.equals(tag)) {
                return entry;
            }
        }
        return null;
    }

    private static Drawable drawable(Context context, EmojiEntry entry) {
        Drawable drawable = drawables.get(entry.resourceName);
        if (drawable == null) {
            // An id of 0 means no drawable has that name. Nothing is cached in that case, so a
            // missing name is looked up again on every call.
            int id = context.getResources().getIdentifier(entry.resourceName, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            drawable = ContextCompat.getDrawable(context, id);
            // Every later occurrence and caller gets this same Drawable instance until it is
            // evicted.
            drawables.put(entry.resourceName, drawable);
        }
        return drawable;
    }

    /** The text with each known emoji tag drawn as its emoji, size pixels high. */
    public static Spannable parseEmoji(Context context, CharSequence source, int size) {
        // A null source becomes an empty builder. The result is this new builder holding a copy of
        // the characters, so the caller's text is left as it was.
        SpannableStringBuilder builder = new SpannableStringBuilder(source == null ? "" : source);
        // The matcher reads the builder itself. Setting spans doesn't change its characters, so
        // the match positions stay valid while the loop runs.
        Matcher matcher = TAG.matcher(builder);
        while (matcher.find()) {
            EmojiEntry entry = find(matcher.group());
            Drawable drawable = entry == null ? null : drawable(context, entry);
            if (drawable != null) {
                // The span covers the whole tag. For example, "[微笑]" at 3..7 is drawn as one
                // size×size picture in place of those four characters.
                builder.setSpan(new SizedIconSpan(drawable, size, size), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** As parseEmoji at the text's size; with highlightLinks, web addresses take the colour. */
    public static CharSequence emojify(Context context, String text, int color, boolean highlightLinks) {
        // Null or empty text gives an empty SpannableString, never null.
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        // Sixteen scaled pixels, truncated by the cast. With a scaledDensity of 3.0 the emoji are
        // 48 px square; with 1.5 they are 24 px.
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 16);
        Spannable spannable = parseEmoji(context, text, size);
        if (highlightLinks) {
            // Addresses are matched on the original text. Its positions equal those in the
            // spannable, because parseEmoji only adds spans and keeps every character.
            Matcher matcher = URL.matcher(text);
            while (matcher.find()) {
                spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
