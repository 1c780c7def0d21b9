/*
 * Static helpers for the authorization screens. The loading calls act only when the activity is a
 * BaseActivity and do nothing otherwise. The three dialog builders follow one pattern: a cancel
 * button with no listener and a confirm button with the caller's listener. Each shows its dialog
 * and returns it, so the caller can read or close it.
 */
package progress;

import android.app.Activity;
import android.text.InputType;

import androidx.fragment.app.FragmentManager;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import dialog.ButtonClickListener;

import ui.tophint.ToastUtils;

/**
 * 授权页的加载框、等待框和确认框
 */
public class ProgressDialogs {

    public static void show(Activity activity) {
        // Any other Activity, including null, is ignored, because instanceof is false for null.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(null);
        }
    }

    public static void dismiss(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /**
     * Same as dismiss. So is dismissWaitDialog, because the wait dialog is the same loading view
     * shown with a text.
     */
    public static void hideProgress(Activity activity) {
        dismiss(activity);
    }

    public static void showWaitDialog(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(activity.getString(R.string.common_wait));
        }
    }

    public static void dismissWaitDialog(Activity activity) {
        dismiss(activity);
    }

    public static void showError(Activity activity) {
        // Hides the loader first, then shows the network error tip; the null check guards only the
        // toast, since dismiss already accepts null.
        dismiss(activity);
        if (activity != null) {
            ToastUtils.showRedTipShort(activity, R.string.common_error_network_error);
        }
    }

    /**
     * 住户已搬离：确认后解绑
     */
    public static PromptDialogFragment showPeopleMoveDialog(FragmentManager manager, ButtonClickListener listener) {
        PromptDialogFragment dialog = new PromptDialogFragment();
        dialog.setDialogTitle(R.string.auth_people_moved);
        dialog.setContent(R.string.auth_people_moved_tips);
        dialog.setLeftButton(R.string.cancel, null);
        dialog.setRightButton(R.string.confirm, listener);
        // Shown through the given manager under the tag "PeopleMoveDialog"; the returned instance
        // lets the caller dismiss it.
        dialog.show(manager, "PeopleMoveDialog");
        return dialog;
    }

    /**
     * 删除授权：输入原因，弹窗由调用方在原因有效时关闭
     */
    public static PromptEditDialog showEditDialog(Activity activity, ButtonClickListener listener) {
        PromptEditDialog dialog = new PromptEditDialog(activity);
        dialog.setTitle(R.string.appauth_delete_auth_dialog);
        dialog.setLeftButton(R.string.cancel, null);
        dialog.setRightButton(R.string.confirm, listener);
        dialog.show();
        return dialog;
    }

    /**
     * 撤销授权：输入登录密码
     */
    public static PromptEditDialog showPasswordDialog(Activity activity, ButtonClickListener listener) {
        PromptEditDialog dialog = new PromptEditDialog(activity);
        dialog.setTitle(R.string.login_pwd_hint);
        // Masks the typed password; the variation takes effect only when combined with
        // TYPE_CLASS_TEXT.
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.setLeftButton(R.string.cancel, null);
        dialog.setRightButton(R.string.confirm, listener);
        dialog.show();
        return dialog;
    }
}
