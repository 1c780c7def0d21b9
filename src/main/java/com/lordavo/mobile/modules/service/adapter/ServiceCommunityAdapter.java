/*
 * Feeds a RecyclerView list of community service items that may include a dismissible header row.
 * getItemViewType reads each item's itemType, and createItemView inflates the header layout for
 * type 1 and the item layout for any other type. onBindViewHolder fills item rows and wires clicks
 * to the CommunityActionListener passed to setListener. A click on the header's open view removes
 * that row from the adapter before the listener is told.
 */
package com.lordavo.mobile.modules.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.service.model.ServiceCommunityData;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.StringUtils2;

public class ServiceCommunityAdapter extends DataAdapter<ServiceCommunityData, RecyclerView.ViewHolder> {


    @Override
    public int getItemViewType(int position) {
        // A null item reports type -1, which createItemView treats like any type other than 1, so
        // it gets an item row.
        if(getItem(position) == null){
            return -1;
        }
        return getItem(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            // Only type 1 gives a header; for example, itemType 0 or 2 both fall through to the
            // item layout.
            case 1:
                return new CommonHeaderHolder(inflater.inflate(R.layout.service_community_adapter, parent, false));
            default:
                return new Holder(inflater.inflate(R.layout.service_community_adapter_2, parent, false));
        }
    }


    public static class CommonHeaderHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.service_community_adapter_tv_open)
        public TextView tvOpen;

        public CommonHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public static class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.service_community_adapter_tv_community)
        public TextView tvCommunity;
        @BindView(R.id.content_container)
        public ConstraintLayout contentContainer;
        @BindView(R.id.service_community_adapter_tv_isurgent)
        public TextView tvIsurgent;
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface CommunityActionListener {
        void onItemClick(ServiceCommunityData data);
        void onOpenClick();
    }
    /**
     * Null until setListener is called; every click handler checks it first, so with no listener
     * set the header click still removes its row.
     */
    public CommunityActionListener listener;

    public void setListener(CommunityActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServiceCommunityData item = getItem(position);
        // The holder's class picks the branch, not the item, so an item row whose item is null
        // skips the text setup but still gets a click listener that passes null to onItemClick.
        if(holder instanceof Holder){
            Holder itemHolder = (Holder)holder;
            if (item != null) {
                itemHolder.tvTitle.setText(item.title);
                String content = item.content;
                // When StringUtils2 reports the content as empty, a fixed tip string is shown in
                // place of blank text.
                if (StringUtils2.isEmpty(content)) {
                    itemHolder.tvContent.setText(R.string.service_community_not_content_tip);
                } else {
                    itemHolder.tvContent.setText(content);
                }
                itemHolder.tvTime.setText(DateFormatUtils.formatSlashDateFromString(item.addTime));
                itemHolder.tvCommunity.setText(item.location);

                // The urgent tag is shown only when isUrgent equals the string "1", and hidden
                // otherwise; equals is called on the field, so isUrgent must be non-null here.
                itemHolder.tvIsurgent.setVisibility(item.isUrgent.equals("1") ? View.VISIBLE : View.GONE);
            }
            // The listener field is read when the click happens, not at bind time, so a listener
            // set after binding still gets clicks.
            itemHolder.contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        } else if(holder instanceof CommonHeaderHolder) {
            ((CommonHeaderHolder) holder).tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the row at the index captured when this header was bound, then calls
                    // onOpenClick if a listener is set.
                    removeItem(position);
                    if (listener != null) {
                        listener.onOpenClick();
                    }
                }
            });
        }
    }
}
