/*
 * Contract for switching a page between its content and an abnormal state. Callers register the
 * content view and the reload listener, call one of the show methods, and call a hide method to go
 * back.
 */
package abnormal;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 页面的异常状态（空数据、加载出错）控制
 */
public interface AbnormalController {

    /**
     * The view that the show methods hide and hide() makes visible again.
     */
    void setContentView(View contentView);

    /**
     * Used for the reload label shown by the error states.
     */
    void setOnReloadClickListener(View.OnClickListener listener);

    void setBackground(Drawable background);

    void showEmpty();

    void showEmpty(int textResId, int imageResId);

    void showEmpty(CharSequence text, Drawable image);

    void showError();

    void showError(String text, Drawable image, boolean reloadable);

    /**
     * 隐藏异常视图并显示内容
     */
    void hide();

    /**
     * 只隐藏异常视图，内容保持原状
     */
    void hideAbnormalOnly();
}
