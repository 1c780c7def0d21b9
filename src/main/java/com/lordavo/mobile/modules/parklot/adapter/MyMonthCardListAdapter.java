/*
 * Binds parking month cards into RecyclerView rows. createItemView inflates the row and keeps its
 * four text views in a CardViewHolder, and onBindViewHolder fills them from the MonthCardBean at
 * that position.
 */
package com.lordavo.mobile.modules.parklot.adapter;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.parklot.bean.MonthCardBean;

/**
 * 我的月卡列表：车牌、车场、有效期和状态
 */
public class MyMonthCardListAdapter extends DataAdapter<MonthCardBean, MyMonthCardListAdapter.CardViewHolder> {
    public final LruCache<String, Bitmap> bitmapCache;

    public MyMonthCardListAdapter(LruCache<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    /**
     * Looks the views up once per row, so rebinding a recycled row only sets its text.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCarNumber;
        public TextView tvParkingLotName;
        public TextView tvEndDate;
        public TextView tvState;

        public CardViewHolder(View itemView) {
            super(itemView);
            tvCarNumber = itemView.findViewById(R.id.tv_car_number);
            tvParkingLotName = itemView.findViewById(R.id.tv_parking_lot_name);
            tvEndDate = itemView.findViewById(R.id.tv_car_end_date);
            tvState = itemView.findViewById(R.id.tv_car_state);
        }
    }

    @Override
    public CardViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves the attaching to RecyclerView.
        return new CardViewHolder(inflater.inflate(R.layout.parklot_item_month_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        MonthCardBean item = getItem(position);
        holder.tvCarNumber.setText(item.vehicleNumber);
        holder.tvParkingLotName.setText(item.parkingName);
        // The two times are shown as stored, joined by " - ", so begin A and end B read "A - B".
        holder.tvEndDate.setText(item.beginTime + " - " + item.endTime);
        // Only status 1 counts as valid; 0 or any other value shows the invalid text.
        holder.tvState.setText(item.cardStatus == 1 ? R.string.park_month_card_valid : R.string.park_month_card_invalid);
    }
}
