/*
 * Shows each RoomSummary title in a row whose root view is cast to TextView, so the row layout's
 * root must be a TextView.
 */
package com.lordavo.mobile.modules.houserent.adapter;

import android.widget.TextView;

import app.room.RoomSummary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavo.mobile.R;

public class CityListAdapter extends BaseQuickAdapter<RoomSummary, BaseViewHolder> {

    public CityListAdapter() {
        super(R.layout.city_list_adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomSummary item) {
        TextView textView = (TextView) helper.itemView;
        textView.setText(item.title);
    }
}
