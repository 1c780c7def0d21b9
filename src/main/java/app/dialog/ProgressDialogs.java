package app.dialog;

import android.app.Activity;
import android.text.InputType;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import dialog.ButtonClickListener;

/**
 * 授权管理的确认弹窗：搬离、删除（填写原因）、撤销授权（输入密码）
 */
public abstract class ProgressDialogs {

    public static void showPeopleMoveDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.auth_people_moved)
                .setContent(R.string.auth_people_moved_tips)
                .setRightButton(R.string.service_confirm, listener)
                .setLeftButton(R.string.service_cancel, null);
        dialog.show();
    }

    /**
     * The listener gets the dialog itself and dismisses it once the reason is accepted.
     */
    public static PromptEditDialog showEditDialog(Activity activity, ButtonClickListener listener) {
        PromptEditDialog dialog = new PromptEditDialog(activity);
        dialog.setTitle(R.string.appauth_delete_auth_dialog);
        dialog.getEditText().setHint(R.string.hint_delete_tips);
        dialog.setRightButton(R.string.service_confirm, listener);
        dialog.setLeftButton(R.string.service_cancel, null);
        dialog.show();
        return dialog;
    }

    public static PromptEditDialog showPasswordDialog(Activity activity, ButtonClickListener listener) {
        PromptEditDialog dialog = new PromptEditDialog(activity);
        dialog.setTitle(R.string.appauth_delete_auth);
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.getEditText().setHint(R.string.pass_word_null);
        dialog.setRightButton(R.string.service_confirm, listener);
        dialog.setLeftButton(R.string.service_cancel, null);
        dialog.show();
        return dialog;
    }
}
