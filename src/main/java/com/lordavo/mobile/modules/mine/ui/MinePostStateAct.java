/*
 * Confirmation screen for the export flow. It displays the address passed in the "email" extra and
 * closes when the button is tapped. On creation it also finishes the nearest
 * MinePersonalInfoExport in the app's activity stack, so going back from here does not return to
 * that export screen.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;

import java.util.List;

@Route(path = "/main/minepoststateact")
public class MinePostStateAct extends BaseActivity {

    @BindView(R.id.mail_address)
    public TextView mailAddress;
    @BindView(R.id.btn_know)
    public Button btnKnow;

    public String email;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, email stays null and the label keeps its layout text. finishExportPage
        // still runs either way.
        if (intent != null){
            email = intent.getStringExtra("email");
            mailAddress.setText(email);
        }
        finishExportPage();
    }
    public void finishExportPage(){
        // Scans from the last index down and finishes only the first match. For example, with the
        // stack [Main, Export, Other, this], index 3 and index 2 are skipped, index 1 is finished,
        // and Main is left alone. If there is no match, nothing is finished.
        List<Activity> activityStack = BaseApplication.getDelegate().getActivityStack();
        Activity activity = null;
        //获取页面栈的 从上开始往下找第一个MinePersonalInfoExport 进行finish 中间的回退页面不用理会
        for (int i = activityStack.size() -1; i >= 0; i--) {
            activity = activityStack.get(i);
            if (activity instanceof MinePersonalInfoExport){
                activity.finish();
                return;
            }
        }
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_post_state;
    }

    @OnClick(R.id.btn_know)
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.btn_know:
                finish();
                break;
        }
    }
}
