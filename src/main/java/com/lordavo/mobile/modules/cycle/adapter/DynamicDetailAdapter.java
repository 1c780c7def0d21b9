/*
 * Shows the rows of a detail screen, picking a holder layout from each DetailRow's layout type.
 * Types 0, 1 and 2 share one dynamic layout that is given the shared ImageWatcher, type 4 gets the
 * praise layout, type 5 the comment layout, and any other type gets an empty View. getItemViewType
 * reports the type that createItemView switches on, and onBindViewHolder passes each row to its
 * holder's bindData.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import circle.DetailRow;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.cycle.viewholder.detail.BasicViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.detail.CommentViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.detail.DynamicViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.detail.PraiseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcher;

public class DynamicDetailAdapter extends DataAdapter<DetailRow, BasicViewHolder> {

    public Context context;
    public ImageWatcher imageWatcher;

    public DynamicDetailAdapter(Context context, ImageWatcher imageWatcher) {
        this.context = context;
        this.imageWatcher = imageWatcher;
    }

    @Override
    public int getItemViewType(int position) {
        DetailRow item = getItem(position);
        if (item == null) {
            // A null row reports -1, which no case in createItemView matches, so the row becomes
            // an empty placeholder view.
            return -1;
        }
        return item.getLayoutType();
    }

    @Override
    public void onBindViewHolder(BasicViewHolder holder, int position) {
        DetailRow item = getItem(position);
        holder.bindData(item);
        if (holder instanceof CommentViewHolder) {
            // A comment row shows its message icon only when the row above it is not also a
            // comment (type 5), so in a run of comments only the first one shows the icon.
            DetailRow prev = getItem(position - 1);
            ((CommentViewHolder) holder).ivMessageIcon.setVisibility(prev.getLayoutType() == 5 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public BasicViewHolder createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        BasicViewHolder holder;
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                holder = new DynamicViewHolder(layoutInflater.inflate(R.layout.cycle_item_detail_dynamic, parent, false));
                ((DynamicViewHolder) holder).setImageWatcher(imageWatcher);
                break;
            case 4:
                holder = new PraiseViewHolder(layoutInflater.inflate(R.layout.cycle_item_detail_praise, parent, false));
                break;
            case 5:
                holder = new CommentViewHolder(layoutInflater.inflate(R.layout.cycle_item_detail_comment, parent,false));
                break;
            default:
                holder = new BasicViewHolder(new View(context));
                break;
        }
        return holder;

    }
}
