package com.lordavo.mobile.modules.mine.adapter;

import com.lordavo.mobile.R;
import android.net.Uri;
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
import com.lordavo.mobile.modules.mine.model.GetHelpsData;

public class MineHelpAdapter extends DataAdapter<GetHelpsData, MineHelpAdapter.Holder> {

    public final String className = this.getClass().getSimpleName();

    @Override
    public Holder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.mine_item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetHelpsData item = getItem(position);
        holder.tvItemName.setText(item.getUseTitle());
        holder.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentUrl = item.getContentUrl();
                RouteHelper.openRouteWithShare(null,
                        Uri.parse(BSHConfig.getProjectDomain() + (contentUrl.startsWith("/") ? contentUrl.substring(1) : contentUrl))
                        , item.getUseTitle(), item.getContent(), "help", item.getUseTitle());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        public TextView tvItemName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
