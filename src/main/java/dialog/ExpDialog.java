/*
 * Shows a prompt with the given text, one positive button and the negative button hidden. It
 * returns the prompt so the caller can keep it or dismiss it.
 */
package dialog;

import android.app.Activity;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.PromptDialog;

/**
 * The task prompt that a shop page asks for (its "exp" text, e.g. what sharing earns), closed by
 * its one button.
 */
public class ExpDialog {

    public static PromptDialog show(Activity activity, String exp) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setContent(exp);
        dialog.setPositiveButton(R.string.web_exp_confirm, null);
        dialog.setNegativeVisible(android.view.View.GONE);
        dialog.show();
        return dialog;
    }
}
