/*
 * A startup Flow.Step that advances at once when NewAgreementDialog.hasAcceptedAgreement() is
 * true, and otherwise shows that dialog.
 */
package startup.flow;

import androidx.fragment.app.FragmentActivity;

import com.lordavo.mobile.widget.dialog.BaseDialogFragment;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

public class AgreementStep implements Flow.Step {
    public FragmentActivity activity;

    public AgreementStep(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void begin(final Flow flow) {
        if (!NewAgreementDialog.hasAcceptedAgreement()) {
            final NewAgreementDialog agreementDialog = new NewAgreementDialog();
            // The callback overrides nothing, and this step does not call flow.next() after
            // showing the dialog, so the chain stays on this step.
            agreementDialog.setCallback(new BaseDialogFragment.DialogCallback() {});
            agreementDialog.show(activity.getSupportFragmentManager(), "NewAgreementDialog");
        } else {
            flow.next();
        }
    }
}
