package com.lordavo.mobile.modules.mine.adapter;

import com.lordavo.mobile.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.scheme.RouteHelper;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.mine.model.FunctionData;

public class MineIntroduceAdapter extends DataAdapter<FunctionData, MineIntroduceAdapter.Holder> {

    public final String className = this.getClass().getSimpleName();

    @Override
    public Holder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.mine_item_introduce, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FunctionData item = getItem(position);
        holder.tvItemName.setText(item.getFunName());
        holder.tvItemTime.setText(item.getUpdateDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentUrl = item.getContentUrl();
                RouteHelper.openUrl(null, BSHConfig.getProjectDomain() + (contentUrl.startsWith("/") ? contentUrl.substring(1) : contentUrl)
                        , item.getFunName(), true);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        public TextView tvItemName;
        @BindView(R.id.tv_time)
        public TextView tvItemTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
