/*
 * Reacts to a choice in the save dialog by closing it and, for the first item, running
 * SaveImageTask on the computation scheduler. The result or error then goes to SaveResultConsumer
 * on the main thread. The context, file and long-press listener are kept for those two classes to
 * read.
 */
package app.image;

import android.content.Context;
import android.content.DialogInterface;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SaveClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final File f;
    public final ImageLongPressListener imageLongPressListener;

    public SaveClickListener(ImageLongPressListener imageLongPressListener, Context ctx, File f) {
        this.imageLongPressListener = imageLongPressListener;
        this.context = ctx;
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only index 0, the single save item, starts a save; any other index just closes the
        // dialog.
        if (which == 0) {
            Single.fromCallable(new SaveImageTask(this))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveResultConsumer(this));
        }
    }

}
