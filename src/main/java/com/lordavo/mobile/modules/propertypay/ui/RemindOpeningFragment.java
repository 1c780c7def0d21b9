/*
 * Shows the current room's name and a remind counter from RemindOpeningViewModel, and lets the
 * user send a remind request. initData sets up the screen and subscribes to the view model's state
 * and count streams, then fires the first count query. The count stream sets the button and
 * counter text, while the state stream handles remind success and failures. Taps go through a
 * fast-click check to viewModel.remind(), and the error view's reload action repeats the count
 * query.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.modules.propertypay.bean.OpenRemindBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.propertypay.PropertyPayBaseFragment;
import com.lordavo.mobile.modules.propertypay.viewmodel.RemindOpeningViewModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ClickUtils;

@Route(path = "/propertyPay/fragment/remind")
public class RemindOpeningFragment extends PropertyPayBaseFragment {

    @BindView(R.id.btn_remind)
    public Button mBtnRemind;
    @BindView(R.id.tv_remind_count)
    public TextView mTvRemindCount;
    @BindView(R.id.content_view)
    public View mContentView;
    @BindView(R.id.tv_dep_name)
    public TextView mTvDepName;

    public RemindOpeningViewModel viewModel;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pp_fragment_remind_opening, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWhiteBackground();

        mAbnormalController.setContentView(mContentView);

        viewModel = ViewModelProviders.of(this).get(RemindOpeningViewModel.class);

        // The button stays disabled and the counter hidden until the first count result arrives,
        // so no remind can be sent before the status is known.
        mBtnRemind.setEnabled(false);
        mTvRemindCount.setVisibility(View.GONE);

        // The label joins the department name directly to the full room name; with no current room
        // it is left unchanged.
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        JalneLixRoom currentRoom = roomService.getCurrentRoom();
        if (currentRoom != null) {
            mTvDepName.setText(currentRoom.depName + currentRoom.roomFullName);
        }


        observeViewModel(viewModel, false);
        // This stream carries remind() successes and, from queryRemindCount(), failures; any
        // result whose success flag is false shows the error view with its reload action.
        viewModel.getStateLiveData().observe(this, result -> {
            // After a successful remind the button is disabled and relabelled with the success
            // text.
            if (result.success) {
                mBtnRemind.setEnabled(false);
                mBtnRemind.setText(R.string.pp_remind_success);
                OpenRemindBean remindCount = viewModel.getRemindCountLiveData().getValue();
            } else {
                showErrorView();
            }
        });

        viewModel.getRemindCountLiveData().observe(this, remindCount -> {
            hideAbnormalView();
            mTvRemindCount.setVisibility(View.VISIBLE);
            // TextUtils.equals treats a null status as different from "1", so a null status
            // enables the button; status "1" disables it and shows the today counter and the over
            // label instead.
            if (!TextUtils.equals(remindCount.status, "1")) {
                mBtnRemind.setEnabled(true);
                mTvRemindCount.setText(getString(R.string.pp_remind_count, remindCount.number));
            } else {
                mBtnRemind.setEnabled(false);
                mTvRemindCount.setText(getString(R.string.pp_remind_count_today, remindCount.number));
                mBtnRemind.setText(R.string.pp_remind_over);
            }
        });
        // Starts the first count query once both observers are in place.
        viewModel.queryRemindCount();
    }

    /**
     * Reload handler for the error view: it repeats the count query, and a successful result hides
     * the abnormal view again through the count observer.
     */
    private void onReloadClick(View view) {
        viewModel.queryRemindCount();
    }

    @OnClick(R.id.btn_remind)
    public void onClickRemind() {
        // Ignores taps that ClickUtils reports as too quick, on top of the debouncing done in the
        // generated binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        viewModel.remind();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        // The reload listener is attached each time the error view is shown, after the base class
        // has set that view up.
        mAbnormalController.setOnReloadClickListener(this::onReloadClick);
    }
}
