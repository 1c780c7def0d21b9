/*
 * Converts single characters to pinyin with pinyin4j, using one shared static output format set up
 * in the static block. A separate builder collects word-to-readings entries in an instance map,
 * and save() publishes them as an unmodifiable view in a volatile static field. toPinyin works
 * character by character and does not read that dictionary.
 */
package pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin of Chinese characters, upper case and without tones (pinyin4j does the work). A
 * dictionary of words with their readings (the city names) is prepared with
 * {@code save(getInstance().convert(words))}.
 */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    /**
     * Volatile, so a dictionary published by save() on one thread is seen by the others; it starts
     * empty.
     */
    private static volatile Map<String, String[]> dictionary = Collections.emptyMap();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private final Map<String, String[]> words = new HashMap<>();

    public static PinyinUtil getInstance() {
        // Returns a new builder on each call, not a shared instance.
        return new PinyinUtil();
    }

    /** Adds words and their readings, one syllable of the reading per character. */
    public PinyinUtil convert(Map<String, String[]> words) {
        this.words.putAll(words);
        return this;
    }

    public static void save(PinyinUtil config) {
        // Wraps the builder's map as a read-only view without copying it, so later convert() calls
        // on the same builder show through.
        dictionary = Collections.unmodifiableMap(config.words);
    }

    /** The first reading of a Chinese character; any other character is returned as it is. */
    public static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                // For a character with several readings only the first is taken; a null or empty
                // result falls through to returning the character unchanged.
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
        }
        return String.valueOf(c);
    }
}
