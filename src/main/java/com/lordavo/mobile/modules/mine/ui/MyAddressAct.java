/*
 * Shows the user's rooms as a list of addresses. initData reads the rooms from the RoomService
 * found through ARouter, turns each room into an AddressData, hands the list to MyAddressAdapter,
 * and shows the empty view when nothing was added.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.mine.adapter.MyAddressAdapter;
import com.lordavo.mobile.services.door.RoomService;

import java.util.ArrayList;
import java.util.List;

import entity.AddressData;

/**
 * 我的地址：已认证的房屋地址与身份
 */
@Route(path = "/main/myaddressact")
public class MyAddressAct extends BaseActivity {

    /**
     * The adapter is given this same list, so it shows only the rows that initData adds before
     * setAdapter.
     */
    public List<AddressData> addressList = new ArrayList<>();

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_my_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        if (roomService != null && roomService.getRoomList() != null) {
            for (JalneLixRoom room : roomService.getRoomList()) {
                // The address text joins the two names with one space, so depName "A" and
                // roomFullName "1-101" give "A 1-101".
                addressList.add(new AddressData(room.depName + " " + room.roomFullName, room.authType, ""));
            }
        }
        RecyclerView list = findViewById(R.id.address_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MyAddressAdapter(addressList));
        // With no service or no room list the loop never runs, so this branch covers those cases
        // as well.
        if (addressList.isEmpty()) {
            showEmptyView();
        }
    }
}
