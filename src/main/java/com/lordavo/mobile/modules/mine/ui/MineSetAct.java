/*
 * A settings menu that routes each row to its page. initData makes this activity the click
 * listener of every id in ITEMS, and onClick dispatches by view id. Most rows open a MineRoutes
 * page. The version check goes through the presenter, whose reply lands in showSuccess or
 * showFailure. Logout clears the user and replaces the whole activity stack with the login page.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.business.updata.CheckVersionData;
import com.lordavo.mobile.business.updata.UpdateChecker;
import com.lordavo.mobile.modules.mine.mvp.MineSetPresenter;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.lordavo.mobile.utils.ClickUtils;

import app.router.mine.MineRoutes;
import app.session2.UserManager;
import contract.IMineSetView;
import ui.tophint.ToastUtils;

/**
 * 设置：修改密码、消息通知、权限与个人信息、功能介绍、帮助、意见反馈、下载分享、关于、检查更新、退出登录
 */
@Route(path = "/main/minesetact")
public class MineSetAct extends BaseMVPActivity<MineSetPresenter> implements IMineSetView, View.OnClickListener {

    /**
     * Each id must exist in the layout, because initData sets a listener on every lookup without a
     * null check. Each id also needs a branch in onClick, or its clicks do nothing.
     */
    public static final int[] ITEMS = {R.id.set_modify_pwd, R.id.set_notification, R.id.set_permission, R.id.set_personal_info, R.id.set_info_collect,
            R.id.set_introduce, R.id.set_help, R.id.set_advice, R.id.set_download, R.id.set_about, R.id.set_check_version, R.id.set_logout};

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        for (int id : ITEMS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so a double tap cannot open a page twice or run the check
        // twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.set_modify_pwd) {
            MineRoutes.openModifyPwd();
        } else if (id == R.id.set_notification) {
            MineRoutes.openNotificationSetting();
        } else if (id == R.id.set_permission) {
            MineRoutes.openPermissionManage();
        } else if (id == R.id.set_personal_info) {
            MineRoutes.openPersonalInfo();
        } else if (id == R.id.set_info_collect) {
            MineRoutes.openInfoCollect();
        } else if (id == R.id.set_introduce) {
            MineRoutes.openIntroduce();
        } else if (id == R.id.set_help) {
            MineRoutes.openHelp();
        } else if (id == R.id.set_advice) {
            MineRoutes.openAdvice();
        } else if (id == R.id.set_download) {
            MineRoutes.openDownload();
        } else if (id == R.id.set_about) {
            MineRoutes.openAbout();
        } else if (id == R.id.set_check_version) {
            presenter.checkVersion(this);
        } else if (id == R.id.set_logout) {
            logout();
        }
    }

    /**
     * 退出登录：清除用户与会话，通知各模块，回到登录页
     */
    public void logout() {
        UserManager.getInstance().logout();
        // The module lifecycle service is looked up through ARouter and told of the logout only
        // after UserManager has logged the user out.
        ARouter.getInstance().navigation(IModuleLifecycleService.class).notifyUserLogout();
        BaseApplication.getInstance().finishAllActivities();
        // NEW_TASK together with CLEAR_TASK makes login the only activity in a fresh task, so back
        // cannot return to a logged-in page.
        ARouter.getInstance().build("/login/loginact")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void showSuccess(CheckVersionData data, int code, String msg) {
        // A null reply or a status of 0 counts as already up to date; any other status is handed
        // to UpdateChecker.
        if (data == null || data.getStatus() == 0) {
            ToastUtils.showBrandTipShort(this, R.string.mine_version_lastest);
        } else {
            new UpdateChecker(this).handleVersionData(data);
        }
    }

    @Override
    public void showFailure(CheckVersionData data, int code, String msg) {
        // The presenter's failure message is shown as is.
        ToastUtils.showRedTipShort(this, msg);
    }
}
