/*
 * Hosts the house form fragment in fl_container and passes the route's extras to the presenter.
 * The presenter calls back to show the house, progress and errors. Every save or delete result
 * finishes the activity. The submit button sends the form's room-with-rent data only when the form
 * passes validation.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.os.Bundle;
import android.text.TextUtils;

import app.room.DoorRoomSelection;
import app.room.FilterState;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.modules.houserent.fragment.HouseEditFragment;
import com.lordavo.mobile.modules.houserent.mvp.model.HouseEditModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.HouseEditPresenter;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.ClickUtils;

import housecontract.HouseEditView;

import java.util.List;

/**
 * 房屋信息编辑：承载房屋表单（extras fromType 0 新增、1 按 houseId、2 按 houseId 与 roomId），
 * 保存后返回
 */
@Route(path = "/house/houseInfoEdit")
public class HouseEditActivity extends BaseMVPActivity<HouseEditPresenter> implements HouseEditView {
    public HouseEditFragment fragment;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.house_act_edit_host;
    }

    @Override
    public MvpModel getPresenterParams() {
        return new HouseEditModel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragment = new HouseEditFragment();
        // The form works on a room selection from its first tap: a new house starts empty.
        fragment.setRoomData(new DoorRoomSelection(), false);
        // commitNow attaches the fragment at once, so it is in place before the presenter is set
        // up and before any result can reach it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
        // A missing fromType reads as 0, and a missing houseId or roomId reads as null.
        presenter.setEditType(getIntent().getIntExtra("fromType", 0));
        presenter.setHouseId(getIntent().getStringExtra("houseId"));
        presenter.setHouseCode(getIntent().getStringExtra("roomId"));
        presenter.observeSearchState(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // When isFastClick reports a repeated tap, or the form is invalid, nothing is sent.
            if (!ClickUtils.isFastClick() && fragment.isFormValid()) {
                presenter.saveRoom(fragment.getRoomWithRent());
            }
        });
        // the tags, then the house: a new house has neither to load
        if (!TextUtils.isEmpty(presenter.getHouseId())) {
            presenter.loadLightTags();
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading2();
    }

    @Override
    public void showErrorMessage(String msg) {
        showError(msg);
    }

    @Override
    public void showHouse(DoorRoomSelection selection, FilterState filter) {
        fragment.setRoomData(selection, true);
    }

    @Override
    public void showLightTags(List<HouseLightTagData> tags) {
    }

    @Override
    public void onHouseDeleted() {
        finish();
    }

    @Override
    public void onRoomSaved() {
        finish();
    }

    @Override
    public void onHouseSaved() {
        finish();
    }
}
