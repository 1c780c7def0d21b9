/*
 * Multi-type adapter for message items: every holder inflates the same item_message layout. Type 3
 * gets a BshManagerViewHolder, types 1, 2, 5 and 10 get a GeneralViewHolder, and any other type
 * gets an empty placeholder View. Each real holder keeps a reference back to this adapter.
 */
package com.lordavo.mobile.modules.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.modules.message.viewholder.BshManagerViewHolder;
import com.lordavo.mobile.modules.message.viewholder.GeneralViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import messagedata.MessageAppData2;

public class NewMessageListAdapter extends BaseMultiItemQuickAdapter<MessageAppData2, BaseViewHolder> {

    public NewMessageListAdapter() {
        // Starts with no data; the fragment supplies the items later through setNewData.
        super((List) null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MessageAppData2 messageAppData) {
        // Only GeneralViewHolder instances are bound here; placeholder holders stay empty.
        if(baseViewHolder instanceof GeneralViewHolder) {
            ((GeneralViewHolder)baseViewHolder).bindItem(messageAppData);
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View item = getItemView(R.layout.item_message, parent);
        BaseViewHolder holder = null;
        switch (viewType) {
            case 3:
                holder = new BshManagerViewHolder(item);
                ((BshManagerViewHolder)holder).setAdapter(this);
                break;
            case 1:
            case 2:
            case 5:
            case 10:
                holder = new GeneralViewHolder(item);
                ((GeneralViewHolder)holder).setAdapter(this);
                break;
            default:
                // Unknown types get a bare View, so an unexpected type renders as nothing.
                holder = new BaseViewHolder(new View(parent.getContext()));
                break;
        }
        return holder;
    }
}
