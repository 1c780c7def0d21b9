/*
 * Helpers for auth forms: checking a chosen date range against today, running text through
 * InputFilter chains outside an EditText, building filter chains for name, ID card and phone
 * fields, turning numbers and status codes into display text, and loading a local image file. The
 * filter factories and applyFilters work together, so a chain built here can clean a preset value
 * the same way typing would. Every method is static, and only decimalFormat is shared between
 * calls.
 */
package app.route.auth;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.StringUtils;

import input.filter.LengthInputFilter;
import app.filter.PhoneInputFilter;
import input.filter.SpecialCharInputFilter;

import image.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FormUtils {
    /**
     * Pattern #0.## keeps at least one integer digit and at most two decimals, e.g. 7.00 prints as
     * 7 and 0.5 as 0.5.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.##");

    /**
     * Returns the message for the first failed rule, or null when the range passes. If either time
     * is null or empty, nothing is checked and null comes back. Times are compared as text against
     * today's date with dashes turned into slashes, so they order correctly only in that same
     * slash-separated layout. In start mode a past start is reported before an end that falls
     * before the start; in end mode a past end is reported first.
     */
    public static String validateDateRange(String startTime, String endTime, boolean isStartTime) {
        if (startTime != null && endTime != null && startTime.length() > 0 && endTime.length() > 0) {
            SimpleDateFormat sdf = DateFormatUtils.getDateFormat();
            String currentDate = sdf.format(new Date());
            currentDate = currentDate.replaceAll("-", "/");
            if (!isStartTime) {
                if (endTime.compareTo(currentDate) < 0) {
                    return BaseApplication.getInstance().getString(R.string.auth_edit_choose_right_time4);
                }
            } else {
                if (startTime.compareTo(currentDate) < 0) {
                    return BaseApplication.getInstance().getString(R.string.auth_edit_choose_right_time3);
                }
            }

            // Reached only when the edited side is not in the past; the message chosen depends on
            // which side was being edited.
            if (endTime.compareTo(startTime) < 0) {
                if (isStartTime) {
                    return BaseApplication.getInstance().getString(R.string.auth_edit_choose_right_time);
                }
                return BaseApplication.getInstance().getString(R.string.auth_edit_choose_right_time2);
            }
        }

        return null;
    }

    /**
     * Filters run in array order, each on the previous one's output. A filter that throws is
     * logged and skipped, so the text from before it is kept. A null str makes every attempt
     * throw, and null is returned.
     */
    public static String applyFilters(InputFilter[] filters, String str) {
        if (filters != null && filters.length != 0) {
            for (InputFilter filter : filters) {
                try {
                    // The whole text goes through each filter as one insertion into an empty field;
                    // a filter returning null keeps it as it is.
                    CharSequence filtered = filter.filter(str, 0, str.length(), new SpannedString(""), 0, 0);
                    if (filtered != null) {
                        str = filtered.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * Parses with 0.0 as the fallback handed to IdUtils, then formats, e.g. 5.10 becomes 5.1.
     */
    public static String formatDecimal(String text) {
        double value = IdUtils.parseDouble(text, 0.0);
        return decimalFormat.format(value);
    }

    public static String formatText(String text) {
        return StringUtils.maskPhoneNumber(text);
    }

    /**
     * 状态码转文案，未知状态原样返回
     */
    public static String getStatusLabel(String status, Resources resources) {
        // Codes are matched as exact strings, so a variant such as 00 falls through. A null status
        // matches no code and is returned as null.
        if ("0".equals(status)) {
            return resources.getString(R.string.auth_type_owner);
        } else if ("1".equals(status)) {
            return resources.getString(R.string.auth_type_family);
        } else if ("2".equals(status)) {
            return resources.getString(R.string.auth_type_tenant);
        } else if ("3".equals(status)) {
            return resources.getString(R.string.auth_type_guest);
        } else if ("4".equals(status)) {
            return resources.getString(R.string.auth_type_proxy);
        }

        return status;
    }

    /**
     * The length cap comes last, so it counts only what the earlier filters leave. The second
     * filter on its own turns ' Li  Ming\r\n' into LiMing.
     */
    public static InputFilter[] createNameFilters(int maxLength) {
        return new InputFilter[]{new SpecialCharInputFilter(), new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Inside the text only CRLF pairs and ASCII spaces are removed; trim then drops
                // other whitespace, such as a lone newline, at either end.
                return  source != null ? source.toString().replaceAll("\r\n", "")
                        .replaceAll(" ", "").trim() : null;
            }
        }, IdUtils.createBaseFilter(), new LengthInputFilter(maxLength)};
    }

    /**
     * Keeps only characters inside the pattern's class, e.g. 11010519 9x becomes 110105199x, then
     * applies the base filter and an 18-character cap.
     */
    public static InputFilter[] createIdCardFilters() {
        return new InputFilter[]{new InputFilter() {
            public Pattern pattern = Pattern.compile("[^(0-9Xx)]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                return matcher.replaceAll("").trim();
            }
        },
        IdUtils.createBaseFilter(), new LengthInputFilter(18)};
    }

    /**
     * Five filters in fixed order; the cap is last, so it measures the text after the
     * phone-specific filters have run.
     */
    public static InputFilter[] createPhoneFilters(int maxLength) {
        return new InputFilter[]{new SpecialCharInputFilter(),
                IdUtils.createBaseFilter(),
                IdUtils.createPhoneFilter(),
                new PhoneInputFilter(),
                new LengthInputFilter(maxLength)};
    }

    /**
     * A null or empty path clears the view instead of loading, so it shows no picture rather than
     * an earlier one; otherwise the file is loaded through ImageLoader bound to the view.
     */
    public static void loadLocalImage(ImageView imageView, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            imageView.setImageDrawable(null);
            return;
        }

        ImageLoader.with(imageView).load(new File(filePath)).into(imageView);
    }
}
