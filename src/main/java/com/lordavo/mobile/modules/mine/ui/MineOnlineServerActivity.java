/*
 * A screen reachable at the route /main/onlineserver that only supplies the
 * activity_mine_online_server layout; initData does no setup.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;

@Route(path = "/main/onlineserver")
public class MineOnlineServerActivity extends BaseActivity {
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mine_online_server;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
