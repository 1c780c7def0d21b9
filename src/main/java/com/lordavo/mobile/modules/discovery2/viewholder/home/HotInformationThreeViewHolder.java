package com.lordavo.mobile.modules.discovery2.viewholder.home;

import com.lordavo.mobile.R;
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
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(2131299807)
    public TextView tvDesc;
    @BindView(2131297219)
    public ImageView ivContent1;
    @BindView(2131297220)
    public ImageView ivContent2;
    @BindView(2131297221)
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
