/*
 * Displays a parking order's detail. updateParkingState maps states 0 to 3 onto the title, the pay
 * button, the tip and extra-info groups, and the state text. Two non-cancelable dialogs are
 * offered. One has a single confirm button that reopens the order detail with a given status and
 * closes this screen. The other delegates its refresh and close buttons to the caller's listeners.
 * A throttled pay button calls onPay, which subclasses override, and any timer is released on
 * destroy.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.R;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.modules.parklot.utils.TimerTool;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.TextViewUtils;
import com.lordavo.mobile.utils.ViewUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;

public class ParkingDetailFragment extends ParkingBaseFragment {
	@BindView(R.id.tv_contact)
	public TextView mTvContact;

	@BindView(R.id.tv_car_number)
	public TextView mTvCarNumber;
	@BindView(R.id.tv_entry_time)
	public TextView mTvEntryTime;
	@BindView(R.id.tv_pay_time)
	public TextView mTvPayTime;
	@BindView(R.id.tv_count_tips)
	public TextView mTvCountTips;
	@BindView(R.id.tv_parking_time)
	public TextView mTvParkingTime;
	@BindView(R.id.tv_discount_amount)
	public TextView mTvDiscountAmount;
	@BindView(R.id.tv_parking_amount)
	public TextView mTvParkingAmount;

	@BindView(R.id.tv_parking_lot_name)
	public TextView mTvParkLotName;
	@BindView(R.id.tv_parking_state)
	public TextView mTvParkingState;
	@BindView(R.id.tv_order_num)
	public TextView mTvOrderNum;
	@BindView(R.id.tv_pay_way)
	public TextView mTvPayWay;
	@BindView(R.id.tv_pay_payee)
	public TextView mTvPayee;

	@BindView(R.id.tv_money_unit)
	public TextView mTvMoneyUnit;
	@BindView(R.id.tv_parking_lot_cost)
	public TextView mTvParkLotCost;

	@BindView(R.id.btn_submit)
	public Button mBtnSubmit;

	@BindView(R.id.group_tips)
	public Group mGroupTips;
	@BindView(R.id.group_other_info)
	public Group mGroupOtherInfo;
	@BindView(R.id.scrollView)
    public View mScrollView;
	@BindView(R.id.view_bottom_line)
	public View mViewBottomLine;

	public TimerTool timer;

	/**
	 * States 0 to 2 never restore mTvCountTips or mViewBottomLine. After state 3, those views stay
	 * hidden if another state is applied. Values outside 0 to 3 change nothing.
	 */
	public void updateParkingState(int state) {
		switch (state) {
			case 0:
				mTopBar.setTitle(getString(R.string.parking_detail));
				mBtnSubmit.setVisibility(View.GONE);
				mGroupOtherInfo.setVisibility(View.GONE);
				mTvParkingState.setText(R.string.parking_for_billing);
				// Only the billing state resets the cost text. The other states keep whatever
				// amount was set earlier.
				mTvParkLotCost.setText("0.00");
				mGroupTips.setVisibility(View.VISIBLE);
				break;
			case 1:
				mTopBar.setTitle(getString(R.string.parking_pay_order_detail));
				mBtnSubmit.setVisibility(View.GONE);
				mGroupOtherInfo.setVisibility(View.VISIBLE);
				mTvParkingState.setText(R.string.parking_already_pay);
				mGroupTips.setVisibility(View.VISIBLE);
				break;
			case 2:
				mTopBar.setTitle(getString(R.string.parking_pay_order_detail));
				mBtnSubmit.setVisibility(View.VISIBLE);
				mGroupOtherInfo.setVisibility(View.GONE);
				mTvParkingState.setText(R.string.parking_to_pay_cost);
				mGroupTips.setVisibility(View.VISIBLE);
				break;
			case 3:
				mTopBar.setTitle(getString(R.string.parking_pay_order_detail));
				mTvCountTips.setVisibility(View.GONE);
				mBtnSubmit.setVisibility(View.GONE);
				mGroupOtherInfo.setVisibility(View.VISIBLE);
				mTvParkingState.setText(R.string.parking_already_pay);
				mGroupTips.setVisibility(View.GONE);
				// INVISIBLE keeps the line's layout space while hiding it.
				mViewBottomLine.setVisibility(View.INVISIBLE);
				break;

		}
	}

	/**
	 * The status passed here is forwarded as "state" to the detail route, where it selects a case
	 * in updateParkingState. The dialog cannot be dismissed by back or by an outside touch, so
	 * confirm is the only way out.
	 */
	public PromptDialog showOrderDetailDialog(String orderId, int status) {
		PromptDialog dialog = new PromptDialog(getActivity(), true, R.layout.parking_dialog_prompt);
		dialog.setDialogTitle(null);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContent(R.string.parking_pay_not_repetition_tips);
		dialog.setNeutralButton(R.string.common_confirm, new PromptDialog.OnButtonClickListener() {
			@Override
			public void onClick(Dialog dialog, View v) {
				ARouter.getInstance().build("/parkLot/fragment/container")
						.withString("path", "/parkLot/order/detail")
						.withString("orderId", orderId)
						.withInt("state", status)
						.withTransition(2130772014, 2130772014)
						.navigation(getActivity());

				// This activity is finished after navigation so that the new detail screen
				// replaces this one.
				getActivity().finish();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * The caller supplies the refresh and close behaviour. The dialog is not cancelable, so one of
	 * the two buttons must be pressed.
	 */
	public PromptDialog showConfirmDialog(PromptDialog.OnButtonClickListener positive, PromptDialog.OnButtonClickListener negative) {
		PromptDialog dialog = new PromptDialog(getActivity(), true, R.layout.parking_dialog_prompt);
		dialog.setDialogTitle(R.string.parking_pay_result_not);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContent(R.string.parking_pay_result_not_tips);
		dialog.setPositiveButton(R.string.refresh_result, positive);
		dialog.setNegativeButton(R.string.common_close, negative);
		dialog.show();
		return dialog;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The super call must come first because it wires the top bar listener and creates the
		// handler.
		super.initData(savedInstanceState);

		ViewUtils.applyLightPressAlpha(mTvContact);
		TextViewUtils.applyFont(mTvMoneyUnit);
		TextViewUtils.applyFont(mTvParkLotCost);
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.parking_detail_fragment_2, container, false);
	}

	@OnClick(R.id.tv_contact)
	public void onClickContact() {
		Log.e(TAG, "onClickContact: 联系停车场");
	}

	@OnClick(R.id.btn_submit)
	public void onClickPay() {
		// onPay runs only when ClickUtils.shakeView(-1, 500L) returns false, so repeated taps
		// within that window are ignored.
		if (!ClickUtils.shakeView(-1, 500L))
			onPay();
	}


	public void onPay() {


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseTimer();
	}

	/**
	 * The timer is refreshed and then dropped, so a second call, such as from onDestroy after an
	 * earlier release, does nothing.
	 */
	public void releaseTimer() {
		if (timer != null) {
			timer.refresh();
			timer = null;
		}
	}

	/**
	 * Inherits every callback from TimerTool.SimpleTimerCallBack unchanged and gives it a named
	 * type within this fragment.
	 */
	static class DefaultTimerCallBack extends TimerTool.SimpleTimerCallBack
	{
	}
}
