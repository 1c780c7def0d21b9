/*
 * Static helpers for supply ads: deciding from tp whether an ad reacts to taps, opening its t_url,
 * and loading an image with Glide.
 */
package adutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cj.mobile.ad.supply.Bean;

/**
 * Click and image handling of supply ads. Type 0 only shows the ad; types 1 to 3 open the
 * target (a web page, a download or an app link).
 */
public abstract class AdUtils {

    public static boolean isClickable(int tp) {
        // For example, tp 0 or 4 gives false, while 1, 2 and 3 give true.
        return tp >= 1 && tp <= 3;
    }

    public static void handleClick(Context context, Bean bean) {
        // Without a t_url a tap does nothing.
        if (TextUtils.isEmpty(bean.getT_url())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getT_url()));
        // NEW_TASK lets a context that is not an Activity start the view.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If nothing can open the link, the exception is swallowed and the tap has no effect.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
