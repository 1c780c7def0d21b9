/*
 * Holder for a card with a title, a description and one content image view; it makes itself the
 * item's click listener, keeps a rounded placeholder built from a color and a corner radius
 * resource, and leaves binding to BaseHomeViewHolder.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import com.lordavo.mobile.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import app.drawable.PlaceholderDrawable;

public class HotInformationOneViewHolder extends BaseHomeViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_content)
    public ImageView ivContent;

    public PlaceholderDrawable background;


    public HotInformationOneViewHolder(View itemView) {
        super(itemView);
        // Passing this requires BaseHomeViewHolder to be a View.OnClickListener.
        itemView.setOnClickListener(this);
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
