/*
 * Holds lookup tables for house-rent form values and a few small text helpers. Codes are 1-based
 * numeric strings. getDirection, getRentPeriod and getRentType turn a code into an array entry,
 * and the Code methods turn an entry back into its code through indexOf. The other helpers filter
 * numeric input, test for blank or zero amounts, and colour part of a string.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.lordavo.mobile.utils.IdUtils;

public abstract class HouseRentOptions {

    /**
     * Array position plus one is the code the getters use, so reordering or inserting entries
     * changes what existing codes mean.
     */
    public static final String[] directions = {"东", "西", "南", "北", "东南", "西南", "东北", "西北", "东西", "南北"};

    public static final String[] rentPeriods = {"月租", "季度 ", "半年", "年租"};

    public static final String[] rentTypes = {"整租", "合租"};

    public static final String[] houseTags = {"押一付一", "民水民电", "真实房源", "独立阳台", "随时看房", "近地铁", "有电梯", "有车位", "精装"};

    /**
     * Matches each entry exactly with equals and returns the first index found, or -1 when nothing
     * matches; a null value never matches.
     */
    public static int indexOf(String[] array, String value) {
        for (int i = 0,N = array.length; i < N; i++) {
            if(array[i].equals(value)) return i;
        }
        return -1;
    }

    public static InputFilter digitsOnlyFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and returning source keeps it. A leading
                // zero is refused: typing "0" into an empty field, or pasting "05" at the start,
                // is rejected. "10" passes because its '0' lands at dstart 1.
                if(dstart == 0 && source.length() != 0 && source.charAt(0) == '0') return "";
                // Any non-digit rejects the whole insertion. Deletions still pass, because an
                // empty source counts as digits only.
                if(!TextUtils.isDigitsOnly(source)) return "";
                return source;
            }
        };
    }


    public static String getDirection(String code) {
        // Example: "5" gives index 4, the fifth entry. "0" or "11" fall outside 0..9 and yield
        // null.
        int index = IdUtils.parseInt(code) - 1;
        if (index >= 0 && index < directions.length) {
            return directions[index];
        }
        return null;
    }

    public static int getDirectionIndex(String direction) {
        int index = indexOf(directions, direction);
        return index == -1 ? -1 : index;
    }

    public static String[] getDirections() {
        return directions;
    }

    public static String getRentPeriod(String rentPeriod) {

        int index = IdUtils.parseInt(rentPeriod) - 1;
        if (index >= 0 && index < rentPeriods.length) {
            return rentPeriods[index];
        }
        return null;
    }

    public static String getRentPeriodCode(String rentPeriod) {
        int index = indexOf(rentPeriods, rentPeriod);
        return index == -1 ? null : String.valueOf(index + 1);
    }

    public static String[] getRentPeriods() {
        return rentPeriods;
    }

    public static String getRentType(String rentType) {
        int index = IdUtils.parseInt(rentType) - 1;
        if (index >= 0 && index < rentTypes.length) {
            return rentTypes[index];
        }
        return null;
    }

    public static String getRentTypeCode(String rentType) {
        int index = indexOf(rentTypes, rentType);
        // Unlike getRentPeriodCode, an unknown label falls back to code "1" instead of null.
        return index == -1 ? String.valueOf(1) : String.valueOf(index + 1);
    }

    public static String[] getRentTypes() {
        return rentTypes;
    }

    public static boolean isEmptyOrZero(CharSequence sequence) {
        if (sequence == null) return true;
        // Null counts as empty. Otherwise the text is parsed with 0.0 as the fallback argument, so
        // "0" and "0.00" both count as zero.
        return IdUtils.parseDouble(sequence.toString(), 0.0) == 0;
    }

    public static void setHighlightedText(int appearance, String text, TextView textView) {
        // Colours only the first character (span 0 to 1), and passes appearance through as the
        // span's text size.
        textView.setText(HouseRentOptions.highlightText(text, Color.parseColor("#FF4835"), appearance, 0, 1));
    }

    public static SpannableStringBuilder highlightText(String text, int color, int appearance, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Out-of-range bounds return the text unstyled instead of throwing. Empty text takes this
        // path here, since end 1 exceeds length 0.
        if (start < 0 || end <= start ||  end > text.length()) {
            return ssb;
        }

        // Null family and style 0 mean only the size and colour arguments are set on the span.
        TextAppearanceSpan textAppearance = new TextAppearanceSpan(null, 0, appearance, ColorStateList.valueOf(color), null);
        ssb.setSpan(textAppearance, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
