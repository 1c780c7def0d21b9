/*
 * DialogFragment that shows and dismisses with state loss allowed, printing instead of rethrowing
 * any exception from either. onActivityCreated attaches the fragment view to the dialog itself. It
 * also sets the owner activity, centers the window and restores saved dialog state.
 */
package com.lordavo.mobile.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {
    public DialogCallback callback;

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        if (getShowsDialog()) {
            // Turn showsDialog off while the base class runs, then attach the view to the dialog here
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);

        // Turned back on before the dialog is used. The fragment view, when present, becomes the
        // dialog's content, and the owning activity is set when one exists.
        setShowsDialog(true);
        View view = getView();

        if (view != null) {
            getDialog().setContentView(view);
        }
        FragmentActivity owner = getActivity();
        if (owner != null) {
            getDialog().setOwnerActivity(owner);
        }
        getDialog().getWindow().setGravity(Gravity.CENTER);

        // Restores from the bundle key DialogFragment uses for the dialog's saved state, and only
        // when both the saved instance and that bundle exist.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState
                    .getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface DialogCallback {
    }
}
