/*
 * Shows one entry card passed in through ARouter: its number, validity range, remark, state and
 * type. initData injects the cardData extra into cardInfo and fills the bound text views only when
 * a card was obtained.
 */
package com.lordavo.mobile.modules.keymanager;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.jalnelix.sdk.model.Cardinfo;

@Route(path = "/keymanager/entry/detail")
public class EntryCardDetailActivity extends BaseActivity {
    @BindView(R.id.tv_card_no)
    public TextView tvCardNo;
    @BindView(R.id.tv_card_type)
    public TextView tvCardType;
    @BindView(R.id.tv_card_validity)
    public TextView tvCardValidity;
    @BindView(R.id.tv_card_remark)
    public TextView tvCardRemark;
    @BindView(R.id.tv_card_state)
    public TextView tvCardState;
    public Cardinfo cardInfo;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.keymanager_activity_entry_card_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        setStatusBarColor(com.kwad.sdk.R.color.white);
        // Must run before cardInfo is read, because this call is what fills the field from the
        // intent extra.
        ARouter.getInstance().inject(this);
        if (cardInfo != null) {
            tvCardNo.setText(cardInfo.getCardNumber());
            // Start and end are joined by a hyphen, so start S and end E are shown as "S-E".
            tvCardValidity.setText(String.format("%s-%s", cardInfo.getStartTime(), cardInfo.getEndTime()));
            tvCardRemark.setText(cardInfo.getMemo());
            int stateText;
            String state = cardInfo.getStatusCode();
            // Status "1" maps to normal, "2" to disabled and "3" to expired, and any other code
            // shows the cancellation text. The status must be non-null here, because equals is
            // called on it.
            if (state.equals("1")) {
                stateText = R.string.keymanager_entry_card_state_normal;
            } else if (state.equals("2")) {
                stateText = R.string.keymanager_entry_card_state_disable;
            } else if (state.equals("3")) {
                stateText = R.string.keymanager_entry_card_state_expire;
            } else {
                stateText = R.string.keymanager_entry_card_state_cancellation;
            }
            tvCardState.setText(stateText);
            tvCardType.setText(cardInfo.getCardTypeInfo());
        }
    }
}
