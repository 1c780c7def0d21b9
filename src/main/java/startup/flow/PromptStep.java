/*
 * A startup Flow.Step that shows a one-time prompt dialog when the activity's intent carries
 * isShowDialog set to true, and advances the flow once that dialog is dismissed. Without the
 * extra, it advances at once.
 */
package startup.flow;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;

public class PromptStep implements Flow.Step {
    public Activity activity;

    public PromptStep(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void begin(final Flow flow) {
        if (IntentUtils.getBooleanExtraOrDefault(activity.getIntent(), "isShowDialog", false)) {
            // The extra is cleared on the same intent before the dialog shows, so running this
            // step again with that intent, for example after the activity is recreated, skips the
            // dialog.
            activity.getIntent().putExtra("isShowDialog", false);
            final PromptDialog promptDialog = new PromptDialog(activity);
            promptDialog.setTitle(R.string.title_reset_success_dialog);
            promptDialog.setContent(R.string.text_reset_success_dialog);
            promptDialog.setNeutralButton(R.string.btn_ok, new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    promptDialog.dismiss();
                }
            });
            // next() is tied to dismissal rather than to the button, so both the OK button and a
            // back-press continue the flow.
            promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    flow.next();
                }
            });
            // Outside touches don't close the dialog, so the user must press OK or back.
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
        } else {
            flow.next();
        }
    }
}
