/*
 * Lists the devices the user has logged in with, in a pull-to-refresh list. initData sets up the
 * list, hands it to the inherited abnormalController and starts a refresh. Each loadDevices result
 * rebuilds the shared devices list and then shows the list, an empty view or an error view. Every
 * outcome stops the refresh and turns load-more off, so the list is a single page.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.databinding.MineActLoginDeviceBinding;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoDeviceData;
import com.lordavo.mobile.modules.houserent.utils.TopSpaceItemDecoration;
import com.lordavo.mobile.modules.mine.adapter.MyDeviceAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.data.MineInfoService;
import service.factory.ServiceFactory;
import ui.tophint.ToastUtils;
import app.error.ErrorMapper;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLoadMoreListener;

import entity.DeviceData;

@Route(path = "/main/minedeviceact")
public class MineDeviceAct extends BaseActivity implements RefreshLoadMoreListener {

    public MineActLoginDeviceBinding binding;
    /**
     * One list instance for the screen; each load clears it before refilling.
     */
    public List<DeviceData> devices;
    /**
     * Created on the first loadDevices call and reused by later refreshes.
     */
    public MineInfoService infoRepository;

    @Override
    public void initData(Bundle savedInstanceState) {
        binding = MineActLoginDeviceBinding.bind(findViewById(R.id.device_list));
        devices = new ArrayList<>();

        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceList.addItemDecoration(
                new TopSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));

        // The inherited abnormalController gets the device list as its content; its reload click
        // starts the same auto refresh as a pull.
        abnormalController.setContentView(binding.deviceList);
        abnormalController.setOnReloadClickListener(this::onReloadClick);

        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // In SmartRefreshLayout, autoRefresh plays the refresh animation and invokes onRefresh,
        // which calls loadDevices. loadDevices is also called directly just after it.
        binding.refreshLayout.autoRefresh();
        loadDevices();
    }

    private void onReloadClick(View v) {
        binding.refreshLayout.autoRefresh();
    }

    public void loadDevices() {
        if (infoRepository == null) {
            infoRepository = ServiceFactory.getInstance().getSyncStore();
        }
        infoRepository.getMineDevices().subscribe(new BiConsumer<MineInfoDeviceData, Throwable>() {
            @Override
            public void accept(MineInfoDeviceData mineInfoDeviceData, Throwable throwable)
                    throws Exception {
                // The list is cleared first, so each result replaces the previous rows and never
                // appends to them.
                devices.clear();

                // Three outcomes: rows copied from every device with their model, name and
                // datetime; an empty list, which shows the empty view; or an error or null data,
                // which shows the error view and a toast.
                if (throwable == null && mineInfoDeviceData != null && !mineInfoDeviceData.userDeviceList.isEmpty()) {
                    List<MineInfoDeviceData.UserDeviceList> dList = mineInfoDeviceData.userDeviceList;
                    for (int i = 0, size = dList.size(); i < size; i++) {
                        devices.add(new DeviceData(dList.get(i).model, dList.get(i).name,
                                dList.get(i).datetime));
                    }

                    binding.deviceList.setAdapter(new MyDeviceAdapter(devices));
                    hideAbnormalView();
                    binding.refreshLayout.finishRefresh();
                } else if (throwable == null && mineInfoDeviceData != null && mineInfoDeviceData.userDeviceList.isEmpty()) { // 为空
                    showEmptyView();
                } else {
                    showErrorView();
                    ToastUtils.showRedTipShort(MineDeviceAct.this,
                            ErrorMapper.toCustomException(throwable).getMessage());
                }
                // Load-more is turned off after every outcome, because all devices arrive in one
                // response.
                binding.refreshLayout.setEnableLoadMore(false);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadDevices();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setEnableLoadMore(false);
    }
    
    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_login_device;
    }
}
