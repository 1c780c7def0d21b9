/*
 * Reports the outcome of a save on the main thread: a failure tip and an error toast when the task
 * threw, otherwise a success toast. The activity used for the toasts is reached through the click
 * listener's long-press listener.
 */
package app.image;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.StorageUtils;
import com.lordavo.mobile.utils.UICommon;

import io.reactivex.functions.BiConsumer;

import java.io.File;

import toast.ToastUtils;

public class SaveResultConsumer implements BiConsumer<String, Throwable> {

    public final SaveClickListener clickListener;

    public SaveResultConsumer(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void accept(String s, Throwable throwable) {
        if (throwable != null) {
            UICommon.showResTip(UICommon.TipType.error, R.string.save_picture_failure, 0);
            ToastUtils.showError(clickListener.imageLongPressListener.activity, R.string.save_picture_failure);
        } else {
            // The id returned by SaveImageTask names the file; for example, id abc gives abc.jpg
            // in the pictures directory.
            File file = new File(StorageUtils.getPicturesDir(), s + ".jpg");
            String path = file.getPath();
            ToastUtils.showSuccess(clickListener.imageLongPressListener.activity, "保存成功");
        }
    }
}
