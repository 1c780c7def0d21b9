/*
 * Shows two checkable rent-type options and reports taps as RentTypeChangedEvent posts on the
 * default EventBus. bindView derives both checked states and the bold text from
 * RentTypeViewData.enabled, so exactly one option is checked. onClick never changes the checked
 * state itself; the display follows only when new data is bound.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;

import event.RentTypeChangedEvent;

import app.home2.RentTypeViewData;

public class HouseRentTypeViewHolder extends BaseHomeViewHolder{
    @BindView(R.id.tv_renting_one)
    public CheckedTextView ctvOne;
    @BindView(R.id.tv_renting_more)
    public CheckedTextView ctvMore;

    public HouseRentTypeViewHolder(View itemView) {
        super(itemView);
        // ctvOne and ctvMore must already be bound when the constructor runs, since listeners are
        // set on them here.
        ctvOne.setOnClickListener(this);
        ctvMore.setOnClickListener(this);
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        // Data of any other type is ignored and the previous state stays.
        if (viewData instanceof RentTypeViewData) {
            RentTypeViewData data = (RentTypeViewData) viewData;
            ctvOne.setChecked(data.enabled);
            ctvMore.setChecked(!data.enabled);
            if (data.enabled) {
                ctvOne.setTypeface(Typeface.DEFAULT_BOLD);
                ctvMore.setTypeface(Typeface.DEFAULT);
            } else {
                ctvMore.setTypeface(Typeface.DEFAULT_BOLD);
                ctvOne.setTypeface(Typeface.DEFAULT);

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.ctv_one:
                // A tap on the option already checked posts nothing, so an event fires only when
                // the selection would change.
                if (!ctvOne.isChecked()) {
                    EventBus.getDefault().post(new RentTypeChangedEvent(true));
                }
                break;
            case R.id.ctv_more:
                if (!ctvMore.isChecked()) {
                    EventBus.getDefault().post(new RentTypeChangedEvent(false));
                }
                break;
        }
    }
}
