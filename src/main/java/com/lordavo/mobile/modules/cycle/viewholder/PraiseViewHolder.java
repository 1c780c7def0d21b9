/*
 * Shows a row's praise text as a clickable spannable, with a divider line below it. The
 * constructor sets up span clicks once. bind casts the row to DynamicHeader, shows or hides the
 * text and decides whether the divider appears.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import circle.DetailRow;
import circle.DynamicHeader;

import butterknife.BindView;
import butterknife.ButterKnife;

import logging.Logger2;

import com.lordavo.mobile.R2;
import com.lordavo.mobile.utils.AppUtils;

import listener.TextClickListener;

import movement.ClickableMovementMethod;

public class PraiseViewHolder extends BaseViewHolder {

    @BindView(R2.id.view_line)
    public View viewLine;
    @BindView(R2.id.tv_praise_content)
    public TextView tvPraiseContent;

    public PraiseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // ClickableMovementMethod lets spans receive taps, and the transparent highlight keeps a
        // tapped span from being painted.
        tvPraiseContent.setMovementMethod(ClickableMovementMethod.getInstance());
        tvPraiseContent.setHighlightColor(Color.TRANSPARENT);
        // One TextClickListener handles both plain and long clicks.
        TextClickListener listener = new TextClickListener();
        tvPraiseContent.setOnClickListener(listener);
        tvPraiseContent.setOnLongClickListener(listener);
    }

    @Override
    public void bind(DetailRow row) {
        DynamicHeader header = (DynamicHeader) row;
        Spannable praiseSpannable = header.getSpannable();
        boolean praiseEmpty = TextUtils.isEmpty(praiseSpannable);
        if (praiseEmpty) {
            tvPraiseContent.setVisibility(View.GONE);
            // The text is cleared too, so a recycled row keeps no earlier spans.
            tvPraiseContent.setText(null);
        } else {
            tvPraiseContent.setVisibility(View.VISIBLE);
            tvPraiseContent.setText(praiseSpannable);
        }
        Logger2.tag(className).debug("bindView： praiseEmpty[%b]", praiseEmpty);
        // The divider shows only when there is praise text and the item has at least one comment.
        viewLine.setVisibility(praiseEmpty || AppUtils.getListSize(header.getItem().getCommentList()) == 0 ? View.GONE : View.VISIBLE);
    }


}
