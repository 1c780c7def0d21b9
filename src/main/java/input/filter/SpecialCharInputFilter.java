/*
 * Rejects inserted text that is exactly one of a fixed set of code points. A static block fills
 * emojiSet once, when the class loads, from inclusive ranges and single values. filter compares
 * the whole inserted text against that set, so any longer text passes unchanged.
 */
package input.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * edittext的特殊字符Filter
 */
public class SpecialCharInputFilter implements InputFilter {
    /**
     * Each entry is a string of one code point; a code point above 0xFFFF is stored as a two-char
     * surrogate pair. Some ranges overlap, for example 0x1f600–0x1f636 and 0x1f601–0x1f64f, and
     * the set keeps one copy of each string.
     */
    public static Set<String> emojiSet = new HashSet<>();
    public static Set<Object> reservedSet = new HashSet<>();
    static {
        addCodePointRange(emojiSet, 0x1f601, 0x1f64f);
        addCodePointRange(emojiSet, 0x2702, 0x27b0);
        addCodePointRange(emojiSet, 0x1f680, 0x1f6c0);
        addCodePoint(emojiSet, 0x24c2);
        addCodePointRange(emojiSet, 0x1f170, 0x1f251);
        addCodePointRange(emojiSet, 0x1f600, 0x1f636);
        addCodePointRange(emojiSet, 0x1f681, 0x1f6c5);
        addCodePointRange(emojiSet, 0x1f30d, 0x1f567);
        addCodePoint(emojiSet, 0x1f004);
        addCodePoint(emojiSet, 0x1f0cf);
        addCodePointRange(emojiSet, 0x1f300, 0x1f30d);
        addCodePointRange(emojiSet, 0x1f5fb, 0x1f5ff);

        addCodePoint(emojiSet, 0x00A9);
        addCodePoint(emojiSet, 0x00AE);
        addCodePoint(emojiSet, 0x0023);
        addCodePoint(emojiSet, 0x203C);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20E3);
        addCodePoint(emojiSet, 0x2122);
        addCodePoint(emojiSet, 0x2139);
        addCodePointRange(emojiSet, 0x2194, 0x2199);
        addCodePointRange(emojiSet, 0x21A9, 0x21AA);
        addCodePointRange(emojiSet, 0x231A, 0x231B);
        addCodePointRange(emojiSet, 0x23E9, 0x23EC);
        addCodePoint(emojiSet, 0x23F0);
        addCodePoint(emojiSet, 0x23F3);
        addCodePointRange(emojiSet, 0x25AA, 0x25AB);
        addCodePointRange(emojiSet, 0x25FB, 0x25FE);
        addCodePointRange(emojiSet, 0x2600, 0x26FE);
        addCodePointRange(emojiSet, 0x2934, 0x2935);
        addCodePointRange(emojiSet, 0x2B05, 0x2B07);
        addCodePointRange(emojiSet, 0x2B1B, 0x2B1C);
        addCodePoint(emojiSet, 0x2B50);
        addCodePoint(emojiSet, 0x2B55);
        addCodePoint(emojiSet, 0x3030);
        addCodePoint(emojiSet, 0x303D);
        addCodePoint(emojiSet, 0x3297);
        addCodePoint(emojiSet, 0x3299);
    }

    public static void addCodePoint(Set<String> emojis, int rune) {
        if (emojis == null) return;
        {
        emojiSet.add( new String(new int[]{rune},0,1));
        }
    }


    /**
     * Nothing is added when emojis is null or start > stop; otherwise every code point from start
     * to stop inclusive is added, so 0x2B05 to 0x2B07 adds three strings.
     */
    public static void addCodePointRange(Set<String> emojis, int start, int stop) {
        if (emojis == null) return;

        if (start>stop) return;
        for(int rune=start;rune<=stop;rune++){
            {
            emojiSet.add( new String(new int[]{rune},0,1));
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Looks up the entire source as one string. A single listed code point yields "", which
        // rejects the insert; any other text, including a listed code point followed by more
        // chars, is kept as is. Example: typing 0x2B50 alone gives "", and pasting it together
        // with a letter returns the paste unchanged.
        return emojiSet.contains(source.toString()) ? "" : source;
    }
}
