/*
 * Copies the downloaded file into the album under a fresh random id and returns that id, which
 * SaveResultConsumer uses to name the saved file.
 */
package app.image;

import com.lordavo.mobile.utils.AppUtils;

import java.util.concurrent.Callable;

public class SaveImageTask implements Callable<String> {

    public final SaveClickListener clickListener;

    public SaveImageTask(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public String call() throws Exception {
        String s = AppUtils.generateRandomId();
        AppUtils.copyFileToAlbum(clickListener.context, clickListener.f, s);
        return s;
    }
}
