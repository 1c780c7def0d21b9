/*
 * Helpers for shop item views: setting prefixed and price text, adding strike-through, and loading
 * images through ImageLoader. When the URL is empty, the placeholder is shown directly instead.
 */
package shop.image;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.TextViewUtils;
import com.lordavo.mobile.utils.ViewUtils;

public abstract class ShopViewUtils {
    public static void setPrefixedText(TextView textView, String content, String prefix) {
        // A null or empty prefix leaves content unchanged. Otherwise, for example, prefix "¥" and
        // content "12" give "¥12".
        if (!TextUtils.isEmpty(prefix)) {
            content = prefix + content;
        }
        textView.setText(content);
    }
    public static void resetView(View point, boolean enabled) {
        ViewUtils.applyLightPressAlpha(point);
    }
    public static void loadImageWithPlaceholder(ImageView view, String url, Drawable placedrawable, int radius) {
        // A null or empty URL sets the placeholder directly and starts no image request.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placedrawable);
        } else {
            ImageLoader.loadRoundedImage(view, url, placedrawable, radius);
        }
    }
    public static void loadRoundedImage(ImageView view, String url, Drawable placedrawable) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placedrawable);
        } else {
            // Uses the dp_8 dimension, converted to pixels for the current screen, as the corner
            // radius.
            ImageLoader.loadRoundedImage(view, url, placedrawable, view.getResources().getDimensionPixelSize(R.dimen.dp_8));
        }
    }

    public static void loadImage(ImageView view, String url, Drawable placedrawable) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placedrawable);
        } else {
            // A radius of 0 makes the loader skip corner rounding and load straight into the view.
            ImageLoader.loadRoundedImage(view, url, placedrawable, 0);
        }
    }
    public static void applyTextFont(TextView textView, boolean useNum) {
        TextViewUtils.applyTextFont(textView);
    }
    public static void setStrikeThrough(TextView textView, boolean unused_enabled) {
        // Strike-through is added to the paint's flags; the boolean is not used.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
    public static void setPriceText(TextView view, String price, String prefix) {
        int textsize = view.getResources().getDimensionPixelSize(R.dimen.dp_24);
        // The prefix length tells the formatter where the prefix ends: prefix "¥" and price "99"
        // pass "¥99" with length 1. The text size comes from dp_24 in pixels. A null prefix throws
        // NullPointerException here.
        CharSequence sp = AmountFormatter.formatAmount(prefix+price, textsize, prefix.length());
        view.setText(sp);
    }
    public static void setOriginalPrice(TextView view, String price) {
        // Adds strike-through to the paint's flags.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.setText("原价 ¥" + price);
    }


}
