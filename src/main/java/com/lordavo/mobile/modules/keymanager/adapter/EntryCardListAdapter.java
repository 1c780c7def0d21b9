/*
 * Renders each Cardinfo as an entry card row with department name, card number, status text and
 * colour, validity range and a type-dependent icon pair. createItemView inflates the row and
 * builds the holder, whose constructor binds and styles its views. onBindViewHolder then fills
 * those views from the item at that position.
 */
package com.lordavo.mobile.modules.keymanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.utils.TextViewUtils;
import com.jalnelix.sdk.model.Cardinfo;

public class EntryCardListAdapter extends DataAdapter<Cardinfo, EntryCardListAdapter.EntryCardViewHolder> {


    @Override
    public EntryCardViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        final View itemView = inflater.inflate(R.layout.item_entry_card, parent, false);
        return new EntryCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EntryCardViewHolder holder, int position) {
        Cardinfo item = getItem(position);
        holder.tvCardNo.setText(item.getCardNumber());
        holder.tvFullName.setText(item.getDepName());

        // Status "1" shows normal text in ok_text_color. "2" shows locked and "3" shows expired,
        // and any other code shows unknown; these three all use c_f24.
        String cardState = item.getStatusCode();
        int cardStateColorResId = cardState.equals("1") ? R.color.ok_text_color : R.color.c_f24;
        int cardStateStringResId;
        switch (cardState) {
            case "2":
                cardStateStringResId = R.string.key_entry_card_state_lock;
                break;
            case "3":
                cardStateStringResId = R.string.key_entry_card_state_expired;
                break;
            case "1":
                cardStateStringResId = R.string.key_entry_card_state_normal;
                break;
            default:
                cardStateStringResId = R.string.key_entry_card_state_unknow;
                break;
        }
        holder.tvCardState.setText(cardStateStringResId);
        holder.tvCardState.setTextColor(holder.itemView.getResources().getColor(cardStateColorResId));

        // The format string receives the start time and end time as its two arguments.
        holder.tvValidDate.setText(holder.itemView.getResources().getString(R.string.key_entry_card_valid, item.getStartTime(), item.getEndTime()));

        // Card types "24" and "25" get the white background and the public icon, and all others
        // get the blue background and the plain card icon. For example, type "25" gives
        // icon_card_background_wite with icon_card_public.
        boolean isPublishType = item.getCardType().equals("24") || item.getCardType().equals("25");//公网卡和授权卡白色图标，其他的蓝色背景图标

        holder.ivCardState.setImageResource(isPublishType ? R.drawable.icon_card_background_wite : R.drawable.icon_card_background_blue);
        holder.ivTypeIcon.setImageResource(isPublishType ? R.drawable.icon_card_public : R.drawable.icon_card);

    }

    public static class EntryCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contentContainer)
        public View contentContainer;

        @BindView(R.id.tv_full_name)
        public TextView tvFullName;
        @BindView(R.id.tv_card_no)
        public TextView tvCardNo;
        @BindView(R.id.tv_card_state)
        public TextView tvCardState;
        @BindView(R.id.tv_valid_date)
        public TextView tvValidDate;

        @BindView(R.id.iv_type_icon)
        public ImageView ivTypeIcon;
        @BindView(R.id.iv_card_state)
        public ImageView ivCardState;

        public EntryCardViewHolder(View itemView) {
            super(itemView);
            // Binding must come before applyStyle, since the TextView fields are still null until
            // bound.
            ButterKnife.bind(this, itemView);
            TextViewUtils.applyStyle(tvCardState);
            TextViewUtils.applyStyle(tvFullName);
        }
    }
}
