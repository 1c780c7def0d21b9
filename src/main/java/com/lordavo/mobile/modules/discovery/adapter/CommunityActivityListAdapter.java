/*
 * Adapter that shows CommunityActivityBean items. Each row is inflated from
 * list_discovery_activity_item and bound by passing the item at its position to the view holder.
 */
package com.lordavo.mobile.modules.discovery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import shadow.ShadowRenderer;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.discovery.bean.CommunityActivityBean;
import com.lordavo.mobile.modules.discovery.viewholder.activity.CommunityActivityListViewHolder;

public class CommunityActivityListAdapter extends DataAdapter<CommunityActivityBean, CommunityActivityListViewHolder> {

    /**
     * Created once in the constructor and passed to every view holder this adapter creates, so all
     * rows share one instance.
     */
    public ShadowRenderer helper;

    public CommunityActivityListAdapter() {
        helper = new ShadowRenderer();
    }

    @Override
    public void onBindViewHolder(CommunityActivityListViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    public CommunityActivityListViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new CommunityActivityListViewHolder(inflater.inflate(R.layout.list_discovery_activity_item, parent, false), helper);
    }
}
