/*
 * Holder for a card with a title, a description and three content image views; the constructor
 * registers the holder as the item's click listener and prepares a rounded placeholder from
 * resources, while binding is left to BaseHomeViewHolder.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import com.lordavo.mobile.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import app.drawable.PlaceholderDrawable;

public class HotInformationThreeViewHolder extends BaseHomeViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_content1)
    public ImageView ivContent1;
    @BindView(R.id.iv_content2)
    public ImageView ivContent2;
    @BindView(R.id.iv_content3)
    public ImageView ivContent3;
    public PlaceholderDrawable background;

    public HotInformationThreeViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // The color and corner radius come from the same resources HotInformationOneViewHolder
        // uses.
        background = new PlaceholderDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color));
        background.setCornerRadius(itemView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        super.bindView(viewData);
    }

    @Override
    public void onClick(View v) {
    }
}
