/*
 * Hides the loading indicator of the top activity found through the application delegate, posting
 * to that activity's UI thread so it can be called from any thread. It does nothing when there is
 * no delegate, no top activity, or a top activity that is not a BaseActivity.
 */
package dialog;

import android.app.Activity;
import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;

/**
 * 关闭当前界面上的加载框
 */
public class LoadingDialogs {

    public static void dismiss(Context context) {
        Activity top = BaseApplication.getDelegate() == null ? null : BaseApplication.getDelegate().getTopActivity();
        if (top instanceof BaseActivity) {
            top.runOnUiThread(((BaseActivity) top)::hideLoading);
        }
    }
}
