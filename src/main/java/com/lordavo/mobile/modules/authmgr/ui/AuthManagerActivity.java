/*
 * Hub for authorization management: four entries open their screens through AuthRouter, and the
 * top bar's right action opens the self-help authorization list. Each resume asks the API manager
 * for the count of new authorizations. authCountCallback then shows the mTvNewAuth badge when that
 * count is positive and hides it otherwise. Opening the screen reports event "12".
 */
package com.lordavo.mobile.modules.authmgr.ui;

import jalnelix.sdk.AdStateManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.OtherAuthCountInfo;

import report.ReportManager;

import statusbar.StatusBarUtils;

import app.route.auth.AuthRouter;

@Route(path = "/appauth/manager")
public class AuthManagerActivity extends BaseActivity {
    @BindView(R.id.tv_new_self_auth_count)
    public TextView mTvNewAuth;
    
    @OnClick({R.id.tv_manager_room, R.id.tv_manager_self, R.id.tv_manager_family, R.id.tv_manager_face})
    public void onViewClick(View view) {
        // All four entries share one fast-click guard, so a quick second tap on any of them is
        // dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.tv_manager_family: // 家人管理
                AuthRouter.openAuthFamily();
                break;
            case R.id.tv_manager_self: // 自助授权
                AuthRouter.openSyvoVoAct();
                break;
            case R.id.tv_manager_room: // 钥匙列表
                AuthRouter.openMyRoom();
                break;
            case R.id.tv_manager_face:
                AuthRouter.openFaceManager();
                break;
        }
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_auth_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTitleBar(this, topBar);
        ReportManager.getInstance().reportEvent("12");
    }
    
    /**
     * Empty override: calls to this method on this activity leave the status bar color unchanged.
     */
    @Override
    public void setStatusBarColor(int color) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the badge current after the user returns from the
        // screens opened here.
        refreshNewAuthCount();
    }

    @Override
    public void onRightClick(View rightView) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        AuthRouter.openSelfHelpAuthList();
    }

    public void refreshNewAuthCount() {
        // The result is delivered to authCountCallback, which updates mTvNewAuth.
        AdStateManager.getInstance().getApiManager().getOtherSyvoVoCount(null, "0", authCountCallback);
    }

    public JalnelixAPICallBack<OtherAuthCountInfo> authCountCallback = new JalnelixAPICallBack<OtherAuthCountInfo>() {
        @Override
        public void onResponse(OtherAuthCountInfo result) {
            // A null result leaves the badge as it was.
            if (result == null)
                return;
            // 有新授权则红点显示
            if (IdUtils.toInt(result.getCount()) > 0) {
                // For example, a count of 3 makes the badge visible and 0 hides it; GONE also
                // frees its layout space.
                mTvNewAuth.setVisibility(View.VISIBLE);
            } else {
                mTvNewAuth.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(CustomerThrowable throwable) {
        }
    };
}
