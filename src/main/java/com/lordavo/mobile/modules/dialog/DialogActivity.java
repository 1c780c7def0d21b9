/*
 * Hosts authorization dialogs in an invisible, transparent activity reached by the "/dialog/act"
 * route. Both the launching intent and later intents from onNewIntent go through handleIntent,
 * which acts only when fromType is "auth" and shows a delete or a new-authorization dialog
 * according to intentType. The intentType field records which dialog is current, and a "del"
 * request can replace an earlier non-"del" one but not the reverse. Dismissing the current dialog
 * finishes the activity with no transition; the back key does nothing.
 */
package com.lordavo.mobile.modules.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import authdialog.AuthDialogs;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.app.BaseActivity;

@Route(path = "/dialog/act")
public class DialogActivity extends BaseActivity {

    public Dialog dialog;
    public String intentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A hidden empty view serves as content, so only the dialog is visible.
        View v = new View(this);
        v.setVisibility(View.GONE);
        setContentView(v);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed first, so dismissing the dialog here does not trigger finish()
        // through watchDismiss.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
        dismissDialog(dialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        handleIntent(getIntent());
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        // No layout resource is used; onCreate sets the content view directly.
        return 0;
    }

    public final void handleIntent(Intent intent) {
        String fromType = intent.getStringExtra("fromType");
        if (!"auth".equalsIgnoreCase(fromType)) {
            return;
        }
        String newType = intent.getStringExtra("intentType");
        // A null intentType means no dialog has been chosen yet; the first value is kept even when
        // it matches neither "del" nor "add".
        if (intentType == null) {
            intentType = newType;
            if ("del".equalsIgnoreCase(intentType)) {
                dismissDialog(dialog);
                dialog = AuthDialogs.showDeleteAuthDialog(this, intent.getStringExtra("roomName"));
                watchDismiss(newType);
            } else if ("add".equalsIgnoreCase(intentType)){
                dismissDialog(dialog);
                dialog = AuthDialogs.showNewAuthDialog(this);
                watchDismiss(newType);
            }
        } else if (!intentType.equalsIgnoreCase("del") && "del".equalsIgnoreCase(newType)) {
            // "del"的优先级大于“add"
            this.intentType = newType;
            // intentType already holds "del" when the old dialog is dismissed, so that dialog's
            // listener sees a different type and leaves the activity open. Example: "add" then
            // "del" swaps in the delete dialog, while "del" then "add" is ignored.
            dismissDialog(dialog);
            dialog = AuthDialogs.showDeleteAuthDialog(this, intent.getStringExtra("roomName"));
            watchDismiss(newType);
        }
    }

    public final void watchDismiss(final String type) {
        // Captures the type the dialog was shown for; the activity finishes only if intentType
        // still equals it, so a dialog that a newer one replaced closes without ending the
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                String currentType = intentType;
                if (currentType != null && currentType.equalsIgnoreCase(type)) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }
}
