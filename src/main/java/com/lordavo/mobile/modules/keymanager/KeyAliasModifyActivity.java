/*
 * Screen for renaming one door key. It receives a DoorKeyModel as the "keyData" extra and prefills
 * the field with that key's alias. It sends the new alias when the top bar's right action or the
 * exit prompt's save button is used. A successful save sets RESULT_OK with the new alias and the
 * door id for the calling screen. The colour of the right action shows whether the text length is
 * acceptable, and leaving with a non-empty changed alias first asks whether to save.
 */
package com.lordavo.mobile.modules.keymanager;

import jalnelix.sdk.AdStateManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.lordavo.mobile.widget.view.BTopBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import input.filter.SpecialCharInputFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.tophint.ToastUtils;

@SuppressLint("CheckResult")
@Route(path = "/keymanager/appkey/modify")
public class KeyAliasModifyActivity extends BaseActivity {

    @BindView(R.id.tv_key_name)
    public TextView mTvKeyName;
    @BindView(R.id.et_alias)
    public EditText mEtAlias;

    public DoorKeyModel keyModel;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.keymanager_activity_alias_modify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a key there is nothing to edit, so the screen closes at once.
        keyModel = (DoorKeyModel) getIntent().getSerializableExtra("keyData");
        if (keyModel == null) {
            finish();
            return;
        }
        mTvKeyName.setText(keyModel.doorName);
        final String alias = keyModel.doorAlias;
        // The watcher is added before setText below, so it also runs for the prefilled alias and
        // sets the initial colour.
        mEtAlias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                BTopBar topBar = KeyAliasModifyActivity.this.topBar;
                if (topBar == null) {
                    return;
                }
                // One colour marks an empty alias or one longer than six characters; the other
                // marks a valid length of 1 to 6.
                if (editable == null || editable.length() == 0 || editable.length() > 6) {
                    topBar.getRightTextView().setTextColor(getResources().getColor(R.color.service_msg_history_adapter_color_3));
                } else {
                    topBar.getRightTextView().setTextColor(getResources().getColor(R.color.new_my_room_fragment_color_2));
                }
            }
        });
        // Places the cursor after the prefilled text.
        mEtAlias.setText(alias);
        mEtAlias.setSelection(mEtAlias.getText().length());
        // Filters apply only to later edits, not to text already set, so a prefilled alias is not
        // trimmed by the 6-character limit.
        mEtAlias.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6),
                new SpecialCharInputFilter(),
                IdUtils.getInputFilter() });
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {
        // An empty alias does nothing; one longer than 6 characters is rejected in saveAlias.
        if (TextUtils.isEmpty(mEtAlias.getText())) {
            return;
        }
        saveAlias(true);
    }

    public final void saveAlias(boolean finish) {
        // Catches text longer than 6 characters, such as a long prefilled alias that the length
        // filter never trimmed.
        if (mEtAlias.getText().length() > 6) {
            ToastUtils.showRedTipShort(this, R.string.keymanager_alias_error_tips);
            return;
        }
        showLoading(null);
        // The stream is ended when the activity reaches DESTROY. singleOrError passes exactly one
        // result or one error to onAliasSaved.
        AdStateManager.getInstance().getRxApiManager().doorsAlias(keyModel.doorId,  mEtAlias.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe((r, throwable) -> onAliasSaved(finish, r, throwable));
    }

    private void onAliasSaved(boolean finish, String r, Throwable throwable) {
        hideLoading();
        if (throwable == null) {
            Intent intent = new Intent();
            intent.putExtra("newAlias", mEtAlias.getText().toString());
            intent.putExtra("doorId", keyModel.doorId);
            setResult(RESULT_OK, intent);
            // Both callers in this class pass true, so a successful save closes the screen.
            if (finish) {
                finish();
            }
        } else {
            // On failure the screen stays open, shows the message and leaves the typed alias in
            // place.
            ToastUtils.showRedTipText(this, throwable.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        // Leaves at once when the field is empty or matches the stored alias. Otherwise it asks:
        // discard finishes without saving, and save calls saveAlias, which closes the screen only
        // after success.
        if (TextUtils.isEmpty(mEtAlias.getText()) || TextUtils.equals(mEtAlias.getText(), keyModel.doorAlias)) {
            super.onBackPressed();
            return;
        }
        new PromptDialog(this, false)
                .setDialogTitle(null)
                .setContent(R.string.keymanager_alias_confirm_dialog_title)
                .setNegativeButton(R.string.keymanager_alias_cancel, (dialog, which) -> {
                    finish();
                })
                .setPositiveButton(R.string.keymanager_alias_save, (dialog, which) -> saveAlias(true))
                .show();
    }
}
