/*
 * Renders a year header row whose whole item view is a single TextView, showing the year followed
 * by a fixed suffix string.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.view.View;
import android.widget.TextView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.publish.bean.PublishBean;
import com.lordavo.mobile.modules.publish.bean.YearHeaderBean;

import java.text.SimpleDateFormat;

public class DynamicHeaderViewHolder extends OnlyTextViewHolder {
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    public DynamicHeaderViewHolder(View itemView) {
        super(itemView);
        // The item view itself is the date text, so tvDate is pointed at it rather than left to
        // the optional binding.
        tvDate = (TextView) itemView;
    }

    @Override
    public void bind(PublishBean bean) {
        YearHeaderBean yearHeaderBean = (YearHeaderBean)bean;

        tvDate.setText(String.valueOf(yearHeaderBean.year));
        tvDate.append(tvDate.getResources().getString(R.string.my_post_tip));
    }
}
