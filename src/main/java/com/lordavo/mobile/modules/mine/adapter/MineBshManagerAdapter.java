package com.lordavo.mobile.modules.mine.adapter;

import com.lordavo.mobile.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.domain.model.bshmessage.BshMsgContentData;
import com.lordavo.mobile.utils.DateFormatUtils;

import java.util.Date;

public class MineBshManagerAdapter extends DataAdapter<BshMsgContentData, MineBshManagerAdapter.Holder> {
    @Override
    public Holder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.mine_item_bsh_manager, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BshMsgContentData item = getItem(position);
        holder.tvTitle.setText(item.pushTitle);
        holder.tvContent.setText(item.pushMsg);
        holder.tvTime.setText(formatCreateTime(item.createTime));
    }

    public static String formatCreateTime(String createTime) {
        long millis = DateFormatUtils.parseDateToMillis(createTime) * 1000;
        Date date = new Date(millis);
        return DateFormatUtils.getDateTimeFormat().format(date);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_container)
        public ConstraintLayout contentContainer;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
