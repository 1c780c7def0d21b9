/*
 * Shows a list of OptionItem rows, each with its label, a status text shown only when the item is
 * checked, and a check icon. The icon depends on two inputs. A disabled item always shows the
 * failure icon; otherwise the shared editable flag picks the gray or the normal icon.
 * createItemView sets a first icon from editable, and onBindViewHolder then replaces it for the
 * item actually bound.
 */
package com.lordavo.mobile.modules.pwdmanager.adapter;

import com.lordavo.mobile.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.component.ryadapter.DataAdapter;

import app.model.OptionItem;

public class DoorListAdapter extends DataAdapter<OptionItem, DoorListAdapter.DoorViewHolder> {
    /**
     * This one flag is shared by every row, so changing it changes the icon of all enabled rows
     * once they are bound.
     */
    public boolean editable;

    @Override
    public void onBindViewHolder(DoorViewHolder holder, int position) {
        OptionItem item = getItem(position);
        holder.tvName.setText(item.label);
        // GONE is used instead of INVISIBLE, so unchecked rows take up no space for the status
        // text.
        holder.tvUseStatus.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        // For example, enabled=false gives ic_check_fail whatever editable is, and enabled=true
        // with editable=true gives ic_check_gray.
        if (!item.enabled) {
            holder.ivUse.setImageResource(R.mipmap.ic_check_fail);
        } else {
            holder.ivUse.setImageResource(editable ? R.mipmap.ic_check_gray : R.mipmap.ic_check);
        }
    }

    @Override
    public DoorViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        DoorViewHolder viewHolder = new DoorViewHolder(inflater.inflate(R.layout.pwdmanager_item_door, parent, false));
        // editable is read here, when a holder is created, and again on each bind; setEditable
        // affects holders created or bound after the call.
        viewHolder.ivUse.setImageResource(editable ? R.mipmap.ic_check_gray : R.mipmap.ic_check);
        return viewHolder;
    }

    /**
     * It does not notify the adapter, so rows already on screen keep their icon until they are
     * bound again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public static class DoorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_use_status)
        public TextView tvUseStatus;
        @BindView(R.id.iv_use)
        public ImageView ivUse;

        public DoorViewHolder(View itemView) {
            super(itemView);
            // This binds the @BindView fields from itemView, so ivUse is set before createItemView
            // uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
