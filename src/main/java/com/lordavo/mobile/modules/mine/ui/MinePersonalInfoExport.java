/*
 * Collects an email address for a personal information export and passes it to the confirmation
 * page. The top bar's left button closes the page and the right one validates and forwards the
 * address. The clear icon empties the field.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.widget.view.BTopBar;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

import butterknife.BindView;
import butterknife.OnClick;
import ui.tophint.ToastUtils;

/**
 * 个人信息导出：填写接收邮箱，下一步确认后发送
 */
@Route(path = "/main/mineinfoexportact")
public class MinePersonalInfoExport extends BaseActivity {

    @BindView(R.id.title_bar)
    public CollapsingTopBar titleBar;
    @BindView(R.id.mail_edit)
    public EditText mailEd;
    @BindView(R.id.mail_clear_IV)
    public ImageView clearImg;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_info_export;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnTopBarClickListener(new BTopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Trimming first lets an address typed with surrounding spaces still pass the
                // check.
                String email = mailEd.getText().toString().trim();
                // Android's EMAIL_ADDRESS pattern also rejects an empty field, and the page stays
                // open after the warning.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ToastUtils.showRedTipShort(MinePersonalInfoExport.this, R.string.mine_mail_error);
                    return;
                }
                Intent intent = new Intent(MinePersonalInfoExport.this, MineMailConfirmAct.class);
                // The trimmed address travels under the extra key email.
                intent.putExtra("email", email);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.mail_clear_IV)
    public void onClickView(View v) {
        mailEd.setText("");
    }
}
