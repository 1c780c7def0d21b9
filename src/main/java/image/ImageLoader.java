/*
 * Static shortcuts to Glide: the app-wide instance, and request managers whose requests follow the
 * lifecycle of the given context, activity, fragment or view.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: with() gives the request manager bound to a screen or view.
 */
public abstract class ImageLoader {

    /**
     * init and getInstance are the same call, both returning Glide's single process-wide instance.
     */
    public static Glide init(Context context) {
        return Glide.get(context);
    }

    public static Glide getInstance(Context context) {
        return Glide.get(context);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    /**
     * Passing the narrowest owner lets Glide pause and clear its requests along with that screen
     * or view.
     */
    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withView(View view) {
        return Glide.with(view);
    }

    /**
     * Starts a Drawable request for url bound to view; the caller still chooses the target, for
     * example with into.
     */
    public static RequestBuilder<Drawable> load(View view, String url) {
        return Glide.with(view).load(url);
    }
}
