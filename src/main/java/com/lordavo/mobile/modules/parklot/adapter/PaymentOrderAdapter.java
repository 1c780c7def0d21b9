/*
 * Binds parking payment records into RecyclerView rows. createItemView inflates the row and keeps
 * its text views in an OrderViewHolder, and onBindViewHolder fills in plate, lot, record time and
 * amount from the PayOrderBean at that position.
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
import com.lordavo.mobile.modules.parklot.bean.PayOrderBean;
import com.lordavo.mobile.utils.IdUtils;

/**
 * 停车缴费记录列表：车牌、车场、时间和金额
 */
public class PaymentOrderAdapter extends DataAdapter<PayOrderBean, PaymentOrderAdapter.OrderViewHolder> {
    public final LruCache<String, Bitmap> imageCache;

    public PaymentOrderAdapter(LruCache<String, Bitmap> imageCache) {
        this.imageCache = imageCache;
    }

    /**
     * Holds the row's four text views, so a recycled row is only rebound and not searched again.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCarNumber;
        public TextView tvParkingLotName;
        public TextView tvTime;
        public TextView tvAmount;

        public OrderViewHolder(View itemView) {
            super(itemView);
            tvCarNumber = itemView.findViewById(R.id.tv_car_number);
            tvParkingLotName = itemView.findViewById(R.id.tv_parking_lot_name);
            tvTime = itemView.findViewById(R.id.tv_enter_time);
            tvAmount = itemView.findViewById(R.id.tv_price_and_status);
        }
    }

    @Override
    public OrderViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater.inflate(R.layout.parklot_item_pay_order, parent, false));
    }

    /**
     * The amount is parsed with 0.0 as the fallback and divided by 100, so a payAmount of "1250"
     * becomes 12.5 and shows as "12.50". String.format uses the default locale, which may write
     * the decimal separator as a comma.
     */
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        PayOrderBean item = getItem(position);
        holder.tvCarNumber.setText(item.vehicleNumber);
        holder.tvParkingLotName.setText(item.parkingName);
        // The record time is shown exactly as the bean holds it, with no formatting.
        holder.tvTime.setText(item.recordTime);
        // in cents, as the order details read the same order's payAmount
        holder.tvAmount.setText(String.format("%.2f", IdUtils.parseDouble(item.payAmount, 0.0) / 100));
    }
}
