package com.lordavo.mobile.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Number parsing of ids, counts and amounts sent as text by the servers (a bad or missing text
 * gives the default, 0 unless one is passed), and the input filters of the text fields.
 */
public abstract class IdUtils {

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int toInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseId(String text) {
        return parseInt(text, 0);
    }

    public static int getTypeId(String text) {
        return parseInt(text, 0);
    }

    public static int parseCode(String text) {
        return parseInt(text, 0);
    }

    public static double parseDouble(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDoubleOrDefault(String text, double defaultValue) {
        return parseDouble(text, defaultValue);
    }

    public static double parseOrDefault(String text, double defaultValue) {
        return parseDouble(text, defaultValue);
    }

    public static double toDoubleOrDefault(String text, double defaultValue) {
        return parseDouble(text, defaultValue);
    }

    /**
     * Drops emoji and other characters outside the Basic Multilingual Plane or in the symbol
     * blocks that names, notes and addresses may not hold.
     */
    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)
                            || c == 0xFE0F || c == 0x200D;
                    if (emoji) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                return kept;
            }
        };
    }

    public static InputFilter createInputFilter() {
        return getInputFilter();
    }

    public static InputFilter getLetterFilter() {
        return getInputFilter();
    }

    public static InputFilter createBaseFilter() {
        return getInputFilter();
    }

    /**
     * Keeps digits only.
     */
    public static InputFilter createPhoneFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (Character.isDigit(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
    }
}
