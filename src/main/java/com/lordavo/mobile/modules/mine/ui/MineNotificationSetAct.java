/*
 * Shows one switch for turning notifications on or off, backed by a MineNotificationSetPresenter
 * whose model is a MineNotificationSettingModel built on the SessionManager instance. initData
 * hides the settings group, hands it to abnormalController and asks the presenter to load the
 * current setting; the presenter answers through setNotificationEnabled. A reload click clears the
 * error state, shows loading and loads again. Every switch change is passed to
 * presenter.switchNotification.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.mine.mvp.MineNotificationSetPresenter;
import com.lordavo.mobile.modules.mine.mvp.model.MineNotificationSettingModel;
import com.lordavo.mobile.mvp.MvpModel;

import app.config.SessionManager;
import contract.INotificationSettingView;

@Route(path = "/main/notificationSetting")
public class MineNotificationSetAct extends BaseMVPActivity<MineNotificationSetPresenter> implements INotificationSettingView {

    @BindView(R.id.sh_switch)
    public Switch mSwitch;
    @BindView(R.id.cl_configs)
    public ViewGroup mClConfigs;

    @Override
    public MvpModel getPresenterParams() {
        return new MineNotificationSettingModel(SessionManager.getInstance());
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_act_notification_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts hidden; from here on, abnormalController is given this group as its content view.
        mClConfigs.setVisibility(View.GONE);
        abnormalController.setContentView(mClConfigs);
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abnormalController.hideAbnormalOnly();
                showLoading(null, true);
                presenter.loadSetting();
            }
        });
        // The listener is attached before loading, so a setChecked from setNotificationEnabled
        // that changes the switch also reaches switchNotification.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.switchNotification(isChecked);
            }
        });
        presenter.loadSetting();
    }

    @Override
    public void setNotificationEnabled(boolean enable) {
        abnormalController.hide();
        mSwitch.setChecked(enable);
    }
}
