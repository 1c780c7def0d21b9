/*
 * Shows fixed prompt dialogs for refused authorisation submissions. The three named methods differ
 * only in the content string they pass to show, which builds, shows and returns a dialog with one
 * shared title and a single acknowledge button.
 */
package tipdialog;

import android.app.Activity;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

/**
 * 授权提交被拒时的提示框：业主有效期已过、手机号已有授权、房屋授权已达上限
 */
public class TipDialogs {

    public static PromptDialog2 showTip(Activity activity) {
        return show(activity, R.string.auth_modify_time_out_of_date_tips);
    }

    public static PromptDialog2 showAlert(Activity activity) {
        return show(activity, R.string.auth_phone_already_auth_tips);
    }

    public static PromptDialog2 showNotice(Activity activity) {
        return show(activity, R.string.auth_room_upper_limit);
    }

    public static PromptDialog2 show(Activity activity, int content) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        // No listener is given to the centre button. The returned dialog lets the caller keep it
        // or dismiss it.
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(content)
                .setCenterButton(R.string.i_know, null);
        dialog.show();
        return dialog;
    }
}
