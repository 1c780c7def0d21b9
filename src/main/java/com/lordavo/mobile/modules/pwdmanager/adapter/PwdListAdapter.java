/*
 * Lists PasswordOpenInfo entries, showing each password text and a status label. The status string
 * picks one of three status texts and also sets whether the status view is enabled. Holders are
 * reused, so every branch resets both values.
 */
package com.lordavo.mobile.modules.pwdmanager.adapter;

import com.lordavo.mobile.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.jalnelix.sdk.model.PasswordOpenInfo;

public class PwdListAdapter extends DataAdapter<PasswordOpenInfo, PwdListAdapter.PwdViewHolder> {

    @Override
    public void onBindViewHolder(PwdViewHolder holder, int position) {
        PasswordOpenInfo item = getItem(position);
        holder.mTvCode.setText(item.getPassword());
        // The literal comes first, so a null status does not throw. A null status, or any value
        // other than "1" or "2", falls through to the valid text.
        if ("2".equals(item.getStatus())) {
            holder.mTvStatus.setText(R.string.pwd_manager_pwd_invalid);
            // Each branch sets both the text and the enabled state, because a recycled holder may
            // still carry the previous item's state.
            holder.mTvStatus.setEnabled(false);
        } else if ("1".equals(item.getStatus())) {
            holder.mTvStatus.setText(R.string.pwd_manager_pwd_already_use);
            holder.mTvStatus.setEnabled(false);
        } else {
            holder.mTvStatus.setText(R.string.pwd_manager_pwd_valid);
            holder.mTvStatus.setEnabled(true);
        }
    }

    @Override
    public PwdViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context. attachToRoot is false because
        // RecyclerView attaches the item view itself.
        return new PwdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pwdmanager_item_pwd, parent, false));
    }


    public static class PwdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_code)
        public TextView mTvCode;
        @BindView(R.id.tv_status)
        public TextView mTvStatus;
        @BindView(R.id.item_container)
        public View mItemContainer;

        public PwdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
