/*
 * Builds and immediately shows the app's prompt dialogs through static helpers. Most helpers
 * create a fresh PromptDialog2, set a title, optional content and buttons, attach the caller's
 * listener to the confirming button and give the other button a null listener. The image variants
 * also show a full-width picture in the dialog's custom layout. showEditDialog reuses a
 * caller-held PromptEditDialog across calls and configures it only when it creates it, and
 * showNameEditDialog builds on it. Several room-rejection helpers differ only in the title and
 * content they pass to showChangeRoomDialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import app.route.auth.FormUtils;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import ui.tophint.ToastUtils;

public abstract class EditDialogFactory {


    /**
     * Confirm sits on the right with the caller's listener; cancel on the left gets no listener.
     */
    public static void showConfirmDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.content_target_disappeared)
                .setRightButton(R.string.service_confirm, listener)
                .setLeftButton(R.string.service_cancel,null);
        dialog.show();
    }

    public static void showNoticeDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.content_notice_cancel_change_account)
                .setRightButton(R.string.service_confirm, listener)
                .setLeftButton(R.string.service_cancel,null);
        dialog.show();
    }

    /**
     * Only a center acknowledge button, so nothing is reported back to the caller.
     */
    public static void showAlertDialog(Activity activity) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.content_target_disappeared_no_right)
                .setCenterButton(R.string.i_know, null);
        dialog.show();
    }




    /**
     * The custom layout is made visible and given an ImageView of width -1 (MATCH_PARENT) and
     * height dp_180, stretched with FIT_XY.
     */
    public static void showImageTipDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        FrameLayout customLayout = dialog.getCustomLayout();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.img_subscribe_open);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                activity.getResources().getDimensionPixelSize(R.dimen.dp_180));
        customLayout.setVisibility(View.VISIBLE);
        customLayout.addView(imageView, layoutParams);
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.content_guide_opened_subscribe)
                .setRightButton(R.string.service_confirm, listener)
                .setLeftButton(R.string.service_cancel, null);
        dialog.show();
    }

    /**
     * Same layout as showImageTipDialog, but with the closed-subscription image and hint text.
     */
    public static void showImageHintDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        FrameLayout customLayout = dialog.getCustomLayout();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.img_subscribe_close);
        customLayout.setVisibility(View.VISIBLE);
        customLayout.addView(imageView, new FrameLayout.LayoutParams(-1,
                activity.getResources().getDimensionPixelSize(R.dimen.dp_180)));
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.guide_close_subscribe_hint)
                .setRightButton(R.string.service_confirm, listener)
                .setLeftButton(R.string.service_cancel, null);
        dialog.show();
    }

    /**
     * Identical to showImageTipDialog except for the content string.
     */
    public static void showImageAlertDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        FrameLayout customLayout = dialog.getCustomLayout();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.img_subscribe_open);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                activity.getResources().getDimensionPixelSize(R.dimen.dp_180));
        customLayout.setVisibility(View.VISIBLE);
        customLayout.addView(imageView, layoutParams);
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.subscribe_hint_content)
                .setRightButton(R.string.service_confirm, listener)
                .setLeftButton(R.string.service_cancel, null);
        dialog.show();
    }

    /**
     * Button roles are swapped: the caller's listener is on the left button, and the right button
     * gets none.
     */
    public static void showLeftConfirmDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.target_disappeared)
                .setContent(R.string.content_target_disappeared_quit_app)
                .setLeftButton(R.string.quit_the_app, listener)
                .setRightButton(R.string.give_up, null);
        dialog.show();
    }

    /**
     * Passing null creates and wires a new dialog; passing the returned dialog on later calls
     * reuses it, and then the listener argument is ignored because the save handler keeps the
     * listener from the creating call.
     */
    public static PromptEditDialog showEditDialog(Activity activity, PromptEditDialog dialog, CharSequence editText, ButtonClickListener listener) {
        if (dialog == null) {
            dialog = new PromptEditDialog(activity);
            dialog.setTitle(R.string.edit_nick_name);
            dialog.setRightButton(R.string.reserve, new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog confirmDialog, View view) {
                    PromptEditDialog editDialog = (PromptEditDialog) confirmDialog;
                    // Empty text shows a red toast and leaves the dialog open; non-empty text goes
                    // to the listener, or dismisses the dialog when no listener was given.
                    if (TextUtils.isEmpty(editDialog.getEditText().getText().toString())) {
                        ToastUtils.showRedTipShort(activity, R.string.edit_nick_name_hint);
                    } else {
                        if (listener != null) {
                            listener.onClick(confirmDialog, view);
                        } else {
                            editDialog.dismiss();
                        }

                    }
                }
            });

            EditText editText1 = dialog.getEditText();
            // Input filters from FormUtils.createPhoneFilters with a limit of 20 are applied only
            // at creation.
            editText1.setFilters(FormUtils.createPhoneFilters(20));
        }
        // Runs on every call, reused or new, so the text is reset and the cursor placed at its
        // end.
        EditText editText1 = dialog.getEditText();
        editText1.setText(editText);
        editText1.setSelection(editText1.length());

        dialog.show();
        return dialog;
    }

    public static PromptEditDialog showNameEditDialog(Activity activity, PromptEditDialog dialog, CharSequence name, ButtonClickListener listener) {
        // Recorded before the call because showEditDialog always returns a dialog, so afterwards
        // there is no way to tell whether it was new.
        boolean created = dialog == null;
        dialog = showEditDialog(activity, dialog, name, listener);
        // On creation the title and filters from showEditDialog are replaced after the dialog is
        // already shown; a reused dialog keeps the name filters set when it was created.
        if (created) {
            dialog.setTitle(R.string.syvovo_modify_name);
            dialog.getEditText().setFilters(FormUtils.createNameFilters(20));
        }
        return dialog;
    }

    /**
     * Title only, with confirm on the left carrying the listener.
     */
    public static void showExitDialog(Activity activity, ButtonClickListener listener) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.syvovo_back_tips)
                .setLeftButton(R.string.service_confirm, listener)
                .setRightButton(R.string.service_cancel, null);
        dialog.show();
    }

    /**
     * Each of these wrappers only picks the title and content for showChangeRoomDialog.
     */
    public static void showNotOpenEntryCardDialog(Activity activity, ButtonClickListener listener) {
        showChangeRoomDialog(activity, R.string.syvovo_dialog_opne_iccard_title, R.string.syvovo_dialog_opne_iccard_content, listener);
    }

    public static void showUpperLimitDialog(Activity activity, ButtonClickListener listener) {
        showChangeRoomDialog(activity, R.string.syvovo_auth_failed, R.string.syvovo_dialog_upper_limit, listener);
    }

    public static void showAlreadyBindPhoneDialog(Activity activity, ButtonClickListener listener) {
        showChangeRoomDialog(activity, R.string.syvovo_auth_failed, R.string.syvovo_dialog_already_bind_phone, listener);
    }

    public static void showAlreadyApplyPhoneDialog(Activity activity, ButtonClickListener listener) {
        showChangeRoomDialog(activity, R.string.syvovo_auth_failed, R.string.syvovo_dialog_already_apply_phone, listener);
    }

    public static void showNotSupportSyvoVoDialog(Activity activity, ButtonClickListener listener) {
        showChangeRoomDialog(activity, R.string.syvovo_dialog_title_not_syvovo, R.string.syvovo_dialog_content_not_syvovo, listener);
    }

    /**
     * A rejected room: the right button picks another room.
     */
    public static void showChangeRoomDialog(Activity activity, int title, int content, ButtonClickListener listener) {
        // The change button takes the caller's listener; cancel has none.
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(title)
                .setContent(content)
                .setRightButton(R.string.syvovo_dialog_btn_change, listener)
                .setLeftButton(R.string.service_cancel, null);
        dialog.show();
    }

    /**
     * Title and a single center acknowledge button, with no content and no listener.
     */
    public static void showSubmitResultDialog(Activity activity) {
        PromptDialog2 dialog = new PromptDialog2(activity);
        dialog.setDialogTitle(R.string.syvovo_img_ocr_error)
                .setCenterButton(R.string.i_know, null);
        dialog.show();
    }
}
