/*
 * Hosts the rental form fragment and wires it to the presenter. The extras set the house and unit
 * ids. An optional serialized house form switches submit from create to update. The presenter's
 * house and tag callbacks meet in this activity, which passes the house to the form only once tags
 * arrive. Each submit result finishes the activity.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.os.Bundle;

import app.room.DoorRoomSelection;
import app.room.FilterState;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.modules.houserent.fragment.HouseRentingEditFragment;
import com.lordavo.mobile.modules.houserent.mvp.model.HouseRentingEditModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.HouseRentingEditPresenter;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.ClickUtils;

import contract.HouseRentingEditView;

import java.util.List;

/**
 * 发布/修改出租信息：承载出租信息表单（extras houseId、roomId），提交后返回
 */
@Route(path = "/house/houseRentingInfoEdit")
public class HouseRentEditActivity extends BaseMVPActivity<HouseRentingEditPresenter> implements HouseRentingEditView {
    public HouseRentingEditFragment fragment;
    /**
     * The house from the presenter, held until the tags arrive.
     */
    public FilterState house;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.house_act_edit_host;
    }

    @Override
    public MvpModel getPresenterParams() {
        return new HouseRentingEditModel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragment = new HouseRentingEditFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
        presenter.setHouseId(getIntent().getStringExtra("houseId"));
        presenter.setUnitId(getIntent().getStringExtra("roomId"));
        // a house form not yet saved comes as the route's viewData (and storeKey): it is published with its offer
        String viewData = getIntent().getStringExtra("viewData");
        if (viewData != null) {
            // The text is parsed by ARouter's SerializationService into a DoorRoomSelection;
            // storeKey is read only when viewData is present.
            presenter.setEditForm(ARouter.getInstance().navigation(SerializationService.class).parseObject(viewData, DoorRoomSelection.class));
            presenter.setCacheKey(getIntent().getStringExtra("storeKey"));
        }
        presenter.observeHouse(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (!ClickUtils.isFastClick() && fragment.isFormValid()) {
                // A form passed in through viewData makes this an update; without one, the
                // collected data creates a house.
                if (presenter.editForm != null) {
                    presenter.updateHouse(fragment.collectData());
                } else {
                    presenter.createHouse(fragment.collectData());
                }
            }
        });
        // Called last, so the presenter starts with the ids, any passed form and the view observer
        // already in place.
        presenter.initData();
    }

    /**
     * This and showLoadingView both show the same base-class progress.
     */
    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void showLoadingView() {
        showLoading2();
    }

    @Override
    public void showErrorMessage(String msg) {
        showError(msg);
    }

    @Override
    public void showHouse(FilterState house) {
        // the form also selects the house's tags: it takes the house once the tags are set
        this.house = house;
    }

    @Override
    public void showTags(List<HouseLightTagData> tags) {
        fragment.setTags(tags);
        // Tags go in first, and a house already received is applied after them. The form gets the
        // house only if showHouse ran before this call.
        if (house != null) {
            fragment.setEditData(house);
        }
    }

    @Override
    public void onEditFormSubmitted() {
        finish();
    }

    @Override
    public void onHouseCreated() {
        finish();
    }

    @Override
    public void onHouseUpdated() {
        finish();
    }
}
