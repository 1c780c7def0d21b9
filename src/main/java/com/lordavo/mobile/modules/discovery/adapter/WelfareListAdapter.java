/*
 * Adapter that shows WelfareBean rows. Each row is inflated from list_discovery_welfare_item and
 * filled by handing the item at its position to WelfareViewHolder.bindData.
 */
package com.lordavo.mobile.modules.discovery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.discovery.bean.WelfareBean;
import com.lordavo.mobile.modules.discovery.viewholder.welfare.WelfareViewHolder;

public class WelfareListAdapter extends DataAdapter<WelfareBean, WelfareViewHolder> {

    @Override
    public void onBindViewHolder(WelfareViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    public WelfareViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
        // The layout is inflated against the parent but not attached to it.
        return new WelfareViewHolder(inflater.inflate(R.layout.list_discovery_welfare_item, parent, false));
    }
}
