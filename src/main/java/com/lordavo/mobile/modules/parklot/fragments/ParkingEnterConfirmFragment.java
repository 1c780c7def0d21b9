/*
 * Shows a screen that asks the user to confirm a parking-lot entry and then reports that it
 * succeeded. initData lets ARouter fill preEntryBean and watchHouseId from the arguments, then
 * lets a saved state override them. It closes the activity if no bean results, and otherwise wires
 * the EnterConfirmViewModel's live data to the views. The confirm button sends the bean and
 * watchHouseId to the view model. onSaveInstanceState writes both back under the keys initData
 * reads, so a recreated fragment gets the same inputs.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.modules.parklot.viewmodel.EnterConfirmViewModel;

import toast.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.JsonUtils;

@Route(path = "/parkLot/enter/confirm")
public class ParkingEnterConfirmFragment extends ParkingBaseFragment {

    @BindView(R.id.tv_parking_lot_name)
    public TextView mTvParkingLotName;
    @BindView(R.id.tv_enter_tips)
    public TextView mTvEnterTips;
    @BindView(R.id.tv_enter_time)
    public TextView mTvEnterTime;
    @BindView(R.id.group_confirm)
    public Group mGroupConfirm;
    @BindView(R.id.group_finish)
    public Group mGroupFinish;
    @BindView(R.id.tv_success)
    public TextView mTvSuccess;

    public com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean preEntryBean;

    public String watchHouseId;

    public EnterConfirmViewModel viewModel;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_enter_confirm_fragment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Injection must come before the saved-state branch, because the saved values replace the
        // argument values. watchHouseId falls back to the injected value when no saved one exists.
        ARouter.getInstance().inject(this);
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("data");
            // An empty or missing saved string keeps the bean that was parsed from the arguments.
            if (!TextUtils.isEmpty(data)) {
                preEntryBean = JsonUtils.fromJsonType(data, com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean.class);
            }
            watchHouseId = savedInstanceState.getString("watchHouseId", watchHouseId);
        }
        // Without the scanned entry there is nothing to confirm.
        if (preEntryBean == null) {
            getActivity().finish();
            return;
        }
        mTvParkingLotName.setText(preEntryBean.parkingName);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives a
        // configuration change instead of being recreated.
        viewModel = ViewModelProviders.of(this).get(EnterConfirmViewModel.class);
        // messageLiveData feeds the entry time text through EnterTimeObserver. getMessage, below,
        // is a separate stream that feeds toasts.
        EnterTimeObserver enterTime = new EnterTimeObserver();
        enterTime.fragment = this;
        viewModel.messageLiveData.observe(this, enterTime);
        // When entered is true, the confirm group is hidden and the finish group shown; false does
        // the reverse. Auto-unboxing in the ternary means the view model must not post null here.
        viewModel.getLoaded().observe(this, entered -> {
            mGroupConfirm.setVisibility(entered ? View.GONE : View.VISIBLE);
            mGroupFinish.setVisibility(entered ? View.VISIBLE : View.GONE);
        });
        viewModel.getMessage().observe(this, message -> ToastUtils.show(getActivity(), message));
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(View view) {
        // A fast repeated click is ignored.
        if (!ClickUtils.isFastClick()) {
            viewModel.confirm(preEntryBean, watchHouseId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go under the keys that initData restores from, so the restore path mirrors
        // injection.
        outState.putString("data", JsonUtils.toJson(preEntryBean));
        outState.putString("watchHouseId", watchHouseId);
    }

    /**
     * This static nested class holds no implicit reference to the fragment. Its fragment field
     * must be set before observe is called, as initData does, or onChanged would throw.
     */
    static class EnterTimeObserver implements Observer<String> {

        public ParkingEnterConfirmFragment fragment;

        @Override
        public void onChanged(String s) {
            fragment.mTvEnterTime.setText(s);
        }
    }
}
