/*
 * Shows one monthly parking card: park name, plate, valid or invalid state, start and end dates,
 * and a tip when the card is not valid. The card comes from the "data" extra, is replaced by the
 * JSON copy when the activity is recreated, and is saved back as JSON in onSaveInstanceState. The
 * contact text dials the park's phone. A renew holder is refreshed on each resume when present.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.UICommon;

import com.lordavo.mobile.modules.parklot.bean.MonthCardBean;

@Route(path = "/parkLot/monthCard/info")
public class MonthCardInfoAct extends BaseMVPActivity {

    @BindView(R.id.iv_logo)
    public View mContentView;
    @BindView(R.id.tv_park_name)
    public TextView mTvParkName;
    @BindView(R.id.tv_car_number)
    public TextView mTvCarNumber;
    @BindView(R.id.tv_car_state)
    public TextView mTvCarState;
    @BindView(R.id.tv_car_start_date)
    public TextView mTvCarStartDate;
    @BindView(R.id.tv_car_end_date)
    public TextView mTvCarEndDate;
    @BindView(R.id.view_topline)
    public View mViewTopLine;
    @BindView(R.id.tv_invalid_tips)
    public TextView mTvInvalidTips;
    @BindView(R.id.tv_contact)
    public TextView mTvContactPark;
    @BindView(R.id.vs_renew)
    public ViewStub mVsRenew;
    /**
     * onResume refreshes it only when it is non-null.
     */
    public MonthCardRenewHolder renewHolder;
    public MonthCardBean mData;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.month_card_info_act;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        // Saved state wins over the extra. A missing or empty JSON string keeps the injected card.
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("data");
            if (!TextUtils.isEmpty(json)) {
                mData = JsonUtils.fromJsonType(json, MonthCardBean.class);
            }
        }
        // When neither source gives a card, the activity shows an error tip and closes before any
        // view is filled.
        if (mData == null) {
            UICommon.showTip(UICommon.TipType.error, "data is empty", 0);
            finish();
            return;
        }
        mTvParkName.setText(mData.parkingName);
        mTvCarNumber.setText(mData.vehicleNumber);
        // A cardStatus of 1 means valid. Any other value shows the invalid text and makes the
        // invalid tips visible.
        mTvCarState.setText(mData.cardStatus == 1 ? R.string.park_month_card_valid : R.string.park_month_card_invalid);
        mTvCarStartDate.setText(mData.beginTime);
        mTvCarEndDate.setText(mData.endTime);
        mTvInvalidTips.setVisibility(mData.cardStatus == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (renewHolder != null) {
            // Passes false as silence each time the activity returns to the front.
            renewHolder.refresh(false);
        }
    }

    @OnClick(R.id.tv_contact)
    public void onClickContact() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.parkingPhone)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as JSON so the restore branch in initData can rebuild the card when the activity
        // is recreated.
        outState.putString("data", JsonUtils.toJson(mData));
    }

    /**
     * Maps a load result to the page: null or true hides the abnormal view, and only false shows
     * the error view.
     */
    static class LoadStateObserver implements Observer<Boolean> {
        public MonthCardInfoAct activity;

        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (aBoolean == null || aBoolean) {
                activity.hideAbnormalView();
            } else {
                activity.showErrorView();
            }
        }
    }
}
