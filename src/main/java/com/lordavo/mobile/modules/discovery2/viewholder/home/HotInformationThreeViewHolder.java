package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import app.drawable.PlaceholderDrawable;

/**
 * The whole item routes clicks here; bindView adds nothing to the base class.
 */
public class HotInformationThreeViewHolder extends BaseHomeViewHolder {
    @BindView
    public TextView tvTitle;
    @BindView
    public TextView tvDesc;
    @BindView
    public ImageView ivContent1;
    @BindView
    public ImageView ivContent2;
    @BindView
    public ImageView ivContent3;
    public PlaceholderDrawable background;

    public HotInformationThreeViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // Rounded placeholder built from the same color and dimension resources as the one-image
        // card.
        background = new PlaceholderDrawable(itemView.getResources().getColor(2131099816));
        background.setCornerRadius(itemView.getResources().getDimensionPixelSize(2131165815));
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        super.bindView(viewData);
    }

    @Override
    public void onClick(View v) {
    }
}
