/*
 * Handles a long press on a picture in the ImageWatcher viewer. It loads the pressed image as a
 * local file through ImageLoader, asks for storage permission, and then offers a one-item bottom
 * dialog to save it. Picking that item hands the file to SaveClickListener, which saves it off the
 * main thread. When the dialog closes, full-screen viewing is restored in a way that depends on
 * the OS level. The activity and watcher passed to the constructor are public fields, and the save
 * chain reads the activity from here to show its toasts.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

import io.reactivex.functions.Consumer;

import java.io.File;

import image.ImageLoader;

public class ImageLongPressListener implements ImageWatcher.OnPictureLongPressListener {

    /**
     * Read later by SaveResultConsumer for toasts; it may be null, which onPictureLongPress checks
     * before using it.
     */
    public Activity activity;
    public ImageWatcher imageWatcher;

    public ImageLongPressListener(Activity activity, ImageWatcher watcher) {
        this.activity = activity;
        this.imageWatcher = watcher;
    }


    @Override
    public void onPictureLongPress(ImageView image, Uri uri, int pos) {
        // The image load and the dialog both need a live activity, so a missing, finishing or
        // destroyed one ends the press with no effect.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // The image is loaded as a file rather than a bitmap, so the save step can copy the file
        // as it is.
        ImageLoader.with(activity)
                .asFile()
                .load(uri)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File f, Transition<? super File> transition) {
                        // Permission is requested only once the file is ready; a denial, or an
                        // error swallowed by the empty consumer, ends the flow without showing the
                        // dialog.
                        PermissionUtils.requestStorage(activity)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) {
                                        if (granted) {
                                            showSaveDialog(f, activity);
                                        }
                                    }
                                }, RxUtils.getEmptyConsumer());
                    }
                });

    }

    /**
     * The dialog has a single item, so its index 0 is the save entry that SaveClickListener checks
     * for.
     */
    public void showSaveDialog(final File f, final Context ctx) {
        final BottomSelectDialog dialog = new BottomSelectDialog(ctx);
        dialog.setItems(ctx.getString(R.string.save_picture));
        dialog.setTitleText(null);
        dialog.setOnClickListener(new SaveClickListener(this, ctx, f));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On Lollipop and later the fullscreen flag is put back on the watcher view, on
                // KitKat the status bar is painted black instead, and older releases do nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Hide the status bar again.
                    imageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    StatusBarUtils.setStatusBarColor2(activity, com.kwad.sdk.R.color.black);
                }
            }
        });
        dialog.show();
    }
}
