/*
 * Holds the device RecyclerView and a SmartRefreshLayout. bind treats the given view as the list
 * and returns it from getRoot, while the refresh layout is looked up by id.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding of the login-devices page (mine_act_login_device): the device list and the
 * refresh layout around it.
 */
public final class MineActLoginDeviceBinding implements ViewBinding {

    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private MineActLoginDeviceBinding(@NonNull RecyclerView deviceList, @NonNull SmartRefreshLayout refreshLayout) {
        this.deviceList = deviceList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return deviceList;
    }

    @NonNull
    public static MineActLoginDeviceBinding bind(@NonNull View rootView) {
        // The lookup starts at getRootView(), the top of the hierarchy the list is attached to, so
        // it can reach a refresh_layout outside rootView, such as a parent. On a detached list,
        // getRootView() returns the list itself.
        return new MineActLoginDeviceBinding((RecyclerView) rootView,
                rootView.getRootView().findViewById(R.id.refresh_layout));
    }
}
