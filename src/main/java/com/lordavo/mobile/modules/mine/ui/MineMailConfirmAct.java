/*
 * Asks the user to confirm an email address taken from the launching Intent and then requests an
 * export of their personal data to it. Pressing confirm calls sendMailConfirm, which gets the data
 * service on first use and subscribes to its export call. The result decides whether the screen
 * moves on to MinePostStateAct with the same address or stays and shows an error.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoExportData;
import com.lordavo.mobile.widget.view.BTopBar;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

import app.data.MineInfoService;
import app.error.ErrorMapper;
import service.factory.ServiceFactory;
import ui.tophint.ToastUtils;

import io.reactivex.functions.BiConsumer;

@Route(path = "/main/minemailconfirmact")
public class MineMailConfirmAct extends BaseActivity {

    @BindView(R.id.face_open_pay_fragment_b_top_bar)
    public CollapsingTopBar titleBar;

    @BindView(R.id.mail_address)
    public TextView mailAddress;
    public MineInfoService mailService;
    public String email;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both top-bar buttons simply close the screen.
        titleBar.setOnTopBarClickListener(new BTopBar.OnTopBarClickListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing email extra leaves email null, and that null is what confirm later sends.
        if (intent != null) {
            email = intent.getStringExtra("email");
            mailAddress.setText(email);
        }
    }


    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_mail_confirm;
    }

    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {//确定
            case R.id.confirm:
                sendMailConfirm(email);
                break;
        }
    }

    public void sendMailConfirm(String email) {
        // Created on the first confirm and reused for later ones.
        if (mailService == null) {
            mailService = ServiceFactory.getInstance().getSyncStore();
        }
        // The BiConsumer receives either a result with a null throwable or a throwable with a null
        // result.
        mailService.exportMineInfo(email).subscribe(new BiConsumer<MineInfoExportData, Throwable>() {
            @Override
            public void accept(MineInfoExportData mineInfoExportData, Throwable throwable) {
                if (throwable == null) {
                    Intent intent = new Intent(MineMailConfirmAct.this, MinePostStateAct.class);
                    intent.putExtra("email", email);
                    startActivity(intent);
                    finish();
                } else {
                    String message = ErrorMapper.toCustomException(throwable).getMessage();
                    // Only a mapped error code of 400 keeps the user on this screen with a toast.
                    // Any other failure continues exactly as a success does, opening
                    // MinePostStateAct and finishing this screen.
                    if (ErrorMapper.toCustomException(throwable).getCode() == 400) {
                        ToastUtils.showRedTipShort(MineMailConfirmAct.this, message);
                    } else {
                        Intent intent = new Intent(MineMailConfirmAct.this, MinePostStateAct.class);
                        intent.putExtra("email", email);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }
}
