/*
 * Static helpers that build and show PromptDialog prompts about authorization and real-name
 * checks, or route straight to pages through ARouter. Each show method sets the title, buttons and
 * content before calling show, and most return the dialog so callers can dismiss it. Button
 * callbacks that route to the room picker first check UserManager's login state. The delete
 * variant also skips routing when the room picker is already on top.
 */
package authdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;

import app.session2.UserManager;

/**
 * 授权窗口对话框帮助类
 */
@SuppressWarnings("WeakerAccess")
public abstract class AuthDialogs {

    /**
     * 添加授权对话框
     */
    public static Dialog showNewAuthDialog(Context context) {
        // The wait button gets a null listener, so only the goto button carries behavior here.
        PromptDialog dialog = new PromptDialog(context);
        dialog.setTitle(null);
        dialog.setPositiveButton(R.string.common_wait, null);
        dialog.setNegativeButton(R.string.common_goto, new PromptDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                // Routing happens only for a logged-in user; otherwise this callback does nothing.
                // The intentType 301 here distinguishes this entry from the 300 used by the delete
                // prompt.
                if (UserManager.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/pick/room")
                        .withInt("intentType", 301)
                        .navigation();
                }
            }
        });
        dialog.setContent(context.getString(R.string.receiver_new_auth));
        dialog.show();
        return dialog;
    }

    /**
     * 打开添加授权页面
     */
    public static void openAddAuthPage() {
        // Opens the dialog-style page with intentType add; openDeleteAuthPage uses the same route
        // with del plus the room name.
        ARouter.getInstance().build("/dialog/act")
            .withString("intentType", "add")
            .withString("fromType", "auth")
            .navigation();
    }

    /**
     * 解绑授权提示对话框
     */
    public static Dialog showDeleteAuthDialog(final Activity activity, String content) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setTitle(null);
        dialog.setNeutralButton(R.string.common_confirm, new PromptDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    // Avoids stacking a second room picker when the current top activity already
                    // is one.
                    if (AppUtils.isRoomPickPage(BaseApplication.getDelegate().getTopActivity())) {
                        return;
                    }
                    ARouter.getInstance().build("/pick/room")
                        .withInt("intentType", 300)
                        .navigation();
                }
            }
        });
        // content is passed as the format argument of the receiver_auth_delete string.
        dialog.setContent(activity.getString(R.string.receiver_auth_delete, content));
        // Outside touches and the back key cannot close this dialog, so the confirm button is the
        // way forward.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 打开解绑授权页面
     */
    public static void openDeleteAuthPage(String roomName) {
        ARouter.getInstance().build("/dialog/act")
            .withString("intentType", "del")
            .withString("fromType", "auth")
            .withString("roomName", roomName)
            .navigation();
    }

    /**
     * 显示是否实名对话框
     */
    public static Dialog showNoAuthDialog(Context context) {
        // Passes finish=false and no listener, so the cancel button gets a null listener.
        return showSyvoVoDialog(context, false, null);
    }

    /**
     * 显示是否实名对话框
     */
    public static Dialog showSyvoVoDialog(final Context context, final boolean finish, View.OnClickListener negativeListener) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setTitle(null);
        dialog.setPositiveButton(R.string.common_button_self_auth, new PromptDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                ARouter.getInstance().build("/syvovo/selfauthauthact").navigation();
                // With finish set, the hosting activity is closed after the self-auth page is
                // started; AppUtils.getActivity may return null, and then nothing is finished.
                if (finish) {
                    Activity activity = AppUtils.getActivity(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        // A cancel listener exists only when finish is true or a negativeListener is given. A
        // supplied negativeListener takes precedence: with finish=true and a listener, only the
        // listener runs and the activity stays open.
        PromptDialog.OnButtonClickListener listener =  (finish || negativeListener != null) ?
            new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    } else {
                        Activity activity = AppUtils.getActivity(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }: null;
        dialog.setNegativeButton(R.string.cancel, listener);
        dialog.setContent(R.string.common_no_auth_tips);
        dialog.show();
        return dialog;
    }

    /**
     * 提示安装微信对话框
     */
    public static void showInstallWxDialog(Context context, PromptDialog.OnButtonClickListener listener) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setDialogTitle(R.string.bsh_install_wx_title);
        dialog.setNeutralButton(R.string.common_confirm, listener);
        dialog.setContent(R.string.bsh_install_wx_content);
        dialog.show();
    }
}
