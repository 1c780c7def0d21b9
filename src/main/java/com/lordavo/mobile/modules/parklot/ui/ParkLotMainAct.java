/*
 * Screen where the user types a licence plate one character per field and looks up parking by it.
 * carNumberWatcher rebuilds the whole plate into mTvCarNumber on every edit and enables search
 * once the seventh field is filled. Search, or a tap on a history entry, sends a plate to
 * presenter.requestParkingInfo, and the presenter answers through showSearchHistory and
 * showLoading2. initData must run before the watcher and the new-energy tap, since it attaches the
 * watcher and creates carNumberKeyboard, which back presses close before leaving. The order-form
 * and month-card entries open ParkingFragmentAct with the list path as the "path" extra.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.search2.SearchResultView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.parklot.model.ParkLotMainModel;
import com.lordavo.mobile.modules.parklot.presenter.ParkLotMainPresenter;
import com.lordavo.mobile.modules.parklot.widget.KeyboardManager;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.TextViewUtils;
import com.lordavo.mobile.utils.ClickUtils;

import app.park.api.ApiServiceHolder;

import java.util.List;

/**
 * 对接停车场系统
 */
@Route(path = "/parkLot/main")
public class ParkLotMainAct extends BaseMVPActivity<ParkLotMainPresenter> implements SearchResultView {
    /**
     * Tapping it hides it and reveals the last plate field for an eighth character.
     */
    @BindView(R.id.view_new_energyplate)
    public View mNewEnergyView;
    @BindView(R.id.button_search)
    public Button mBtnSearch;
    /**
     * Index 0 is the province field and indexes 1 to 7 hold the plate characters; the watcher, the
     * keyboard setup and onClickNewEnergy all rely on this order and count.
     */
    @BindViews({R.id.province_name, R.id.char1, R.id.char2, R.id.char3, R.id.char4, R.id.char5, R.id.char6, R.id.char7})
    public EditText[] mEtCarNumbers;
    @BindView(R.id.tv_car_number)
    public TextView mTvCarNumber;

    /**
     * Up to three recent plates; each shown slot also stores its plate as the view tag, which
     * onClickHistory reads.
     */
    @BindViews({R.id.tv_history1, R.id.tv_history2, R.id.tv_history3})
    public TextView[] mTvHistorys;
    @BindView(R.id.iv_icon_history)
    public ImageView mIvIconHistory;
    @BindViews({R.id.view_order_form, R.id.view_month_card})
    public View[] mViews;

    /**
     * Stays null until initData runs, so hideKeyboardIfShown checks for null.
     */
    public KeyboardManager carNumberKeyboard;

    @Nullable
    @Override
    public MvpModel getPresenterParams() {
        // Model backed by ApiServiceHolder.getInstance(), returned for the presenter to use.
        return new ParkLotMainModel(ApiServiceHolder.getInstance());
    }

    /**
     * One watcher is shared by all eight fields, so it ignores the Editable it is given and
     * re-reads every field.
     */
    public TextWatcher carNumberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            StringBuilder stringBuilder = new StringBuilder();
            for (EditText et : mEtCarNumbers) {
                stringBuilder.append(et.getText());
            }
            // No text in any field shows the hint and keeps search off.
            if (stringBuilder.length() == 0) {
                mTvCarNumber.setText(R.string.parkinglot_main_cartext_hint2);
                mBtnSearch.setEnabled(false);
            } else {
                mTvCarNumber.setText(stringBuilder);
                // Search needs at least seven characters and a non-empty field at index 6; with
                // province plus six characters in fields 0 to 6, length is 7 and the button turns
                // on, while a blank index 6 keeps it off.
                if (stringBuilder.length() >= 7 && mEtCarNumbers[6].getText().length() != 0) {
                    mBtnSearch.setEnabled(true);
                } else {
                    mBtnSearch.setEnabled(false);
                }
            }
        }
    };

    /**
     * Returns true only when it closed the keyboard, which lets onBackPressed swallow that press;
     * the navigation handlers call it just for the side effect.
     */
    public boolean hideKeyboardIfShown() {
        if (carNumberKeyboard != null && carNumberKeyboard.isKeyboardShown()) {
            carNumberKeyboard.hideKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void showSearchHistory(List<String> carNumberList) {
        // Example: with two plates, slots 0 and 1 show them and slot 2 is hidden with a null tag,
        // so tapping it does nothing.
        if (mTvHistorys != null) {
            for (int i = 0; i < mTvHistorys.length; i++) {
                if (i < AppUtils.getListSize(carNumberList)) {
                    mTvHistorys[i].setText(carNumberList.get(i));
                    mTvHistorys[i].setTag(carNumberList.get(i));
                    mTvHistorys[i].setVisibility(View.VISIBLE);
                } else {
                    mTvHistorys[i].setVisibility(View.GONE);
                    mTvHistorys[i].setTag(null);
                }
            }
        }
        // The history icon shows only when at least one plate exists.
        mIvIconHistory.setVisibility(AppUtils.isListEmpty(carNumberList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading2() {
        showLoading(null, true);
        // Set after showLoading so the dialog exists; closing the dialog cancels the presenter's
        // pending request, unless the activity is already finishing or destroyed.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (presenter != null && !isFinishing() && !isDestroyed()) {
                    presenter.cancelSubscription();
                }
            }
        });
    }

    @Override
    public int getLayoutId2(@Nullable Bundle savedInstanceState) {
        return R.layout.act_parklot;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The content frame is the container the custom keyboard is attached to.
        FrameLayout main = findViewById(android.R.id.content);

        TextViewUtils.applyStyle(mTvCarNumber);
        for (EditText car : mEtCarNumbers) {
            car.addTextChangedListener(carNumberWatcher);
        }
        // Search stays off until the watcher sees a complete plate.
        mBtnSearch.setEnabled(false);
        carNumberKeyboard = new KeyboardManager(this, main);
        // One value per plate field, in the same order as mEtCarNumbers; KeyboardManager defines
        // what each value means.
        carNumberKeyboard.setEditTexts(mEtCarNumbers, new int[]{1, 2, 3, 3, 3, 3, 4, 3});
    }

    @Override
    public void onBackPressed() {
        if (!hideKeyboardIfShown()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_history1, R.id.tv_history2, R.id.tv_history3})
    public void onClickHistory(View view) {
        // Taps within 500 ms of the last accepted click are dropped.
        if (ClickUtils.isFastClick(-1, 500L) || presenter == null) {
            return;
        }
        Object tag = view.getTag();
        // Hidden slots carry a null tag, so a tap on them sends no request.
        if (tag != null) {
            presenter.requestParkingInfo(tag.toString());
        }
    }

    @OnClick(R.id.view_month_card)
    public void onClickMonthCard() {
        if (ClickUtils.isFastClick(-1, 500L)) return;
        hideKeyboardIfShown();
        // ParkingFragmentAct reads the "path" extra to choose which fragment to show.
        ARouter.getInstance().build("/parkLot/fragment/container")
                .withString("path", "/parkLot/monthCard/list").navigation();
    }

    @OnClick(R.id.view_new_energyplate)
    public void onClickNewEnergy(View view) {
        view.setVisibility(View.GONE);
        mEtCarNumbers[mEtCarNumbers.length - 1].setVisibility(View.VISIBLE);
        // Moves keyboard input straight to the newly shown last field.
        carNumberKeyboard.selectEditText(mEtCarNumbers.length - 1);
    }

    @OnClick(R.id.view_order_form)
    public void onClickOrderForm() {
        if (ClickUtils.isFastClick(-1, 500L)) return;
        hideKeyboardIfShown();
        ARouter.getInstance().build("/parkLot/fragment/container")
                .withString("path", "/parkLot/payOrder/list").navigation();
    }

    @OnClick(R.id.button_search)
    public void onClickSearch() {
        if (ClickUtils.isFastClick(-1, 500L) || null == presenter) return;
        // The button is only enabled for a full plate, so the displayed text at this point is the
        // joined plate, not the hint.
        presenter.requestParkingInfo(mTvCarNumber.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the dismiss callback after teardown so a late dismissal cannot reach the
        // presenter.
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Park lot names are reloaded on every resume, including returns from the list
            // screens.
            presenter.loadParkLotNames();
        }
    }
}
