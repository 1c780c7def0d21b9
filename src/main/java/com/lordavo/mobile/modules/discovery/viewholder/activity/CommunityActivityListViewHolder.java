/*
 * Binds one community activity entry in a RecyclerView: it shows the title, the photo as a rounded
 * card and the time left until the end date, and it opens the entry's target on tap. The
 * constructor runs once per holder. It measures the card, gives the item view a shadow background
 * and builds Glide options that every later bindData call reuses. bindData stores the bean, and
 * onClick reads that stored bean.
 */
package com.lordavo.mobile.modules.discovery.viewholder.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.activitybox.PageNavigator;

import app.drawable.PlaceholderDrawable;

import app.scheme.RouteHelper;

import business.CountDataReporter;
import business.EventTracker;

import shadow.ShadowRenderer;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.glide.transform.RoundedCornersTransformation;
import com.lordavo.mobile.modules.discovery.bean.CommunityActivityBean;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import java.util.Calendar;

/**
 * 社区活动列表的条目
 */

public class CommunityActivityListViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Card size in pixels is the screen width minus a fixed margin, by a fixed height, and it also
     * caps the decoded image size.
     */
    public int cardWidth;
    public int cardHeight;
    public RequestOptions requestOptions;

    @BindView(R.id.ivBg)
    public ImageView ivBg;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDate)
    public TextView tvDate;

    // 每一个holder都拥有自己的相关数据，跟随view的展示而展示
    public CommunityActivityBean bean;

    public CommunityActivityListViewHolder(View itemView,ShadowRenderer shadowRenderer) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        Resources resources = itemView.getResources();
        int offset = resources.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        cardWidth = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen_2);
        cardHeight = itemView.getResources().getDimensionPixelSize(R.dimen.home_activity_card_height);
        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
        int color = resources.getColor(R.color.home_activity_shadow);
        // The shadow background is the card plus offset on every side, so a 300 × 150 card with
        // offset 10 gives a 320 × 170 drawable.
        itemView.setBackground(shadowRenderer.createShadowDrawable(cardWidth + offset * 2, cardHeight + offset * 2, offset, color, offset, offset, radius, -1));
        PlaceholderDrawable placeholder = new PlaceholderDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color)).setCornerRadius(radius);
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(radius);
        // The image is first fit inside the card, and then its corners are rounded with the same
        // radius as the placeholder and the shadow.
        MultiTransformation bitmapTransformation = new MultiTransformation(new FitCenter(), roundedCornersTransformation);

        // The placeholder shows while loading and again on failure, and override makes Glide
        // decode at the card size.
        requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .override(cardWidth, cardHeight)
                .transform(bitmapTransformation);
    }

    /**
     * Values below 10 get one leading zero, so 7 gives "07" and 12 stays "12".
     */
    public static String padTwoDigits(int i) {
        if (i < 10) {
            return '0' + String.valueOf(i);
        } else {
            return String.valueOf(i);
        }
    }

    public void bindData(CommunityActivityBean commonBean) {
        bean = commonBean;
        this.tvTitle.setText(commonBean.title);
        ImageLoader.with(itemView.getContext())
                .load(commonBean.photoUrl)
                .apply(requestOptions)
                .into(this.ivBg);

        long timeStamp = DateFormatUtils.parseDateToMillis(commonBean.endDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        long leftTimeMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
        // More than a full day left shows whole days, rounded down, so 36 hours gives 1. Exactly
        // 24 hours is not greater, so it falls through to the countdown and shows hour 24 and
        // minute 00.
        if (leftTimeMillis > 24 * 60 * 60 * 1000) {
            long day = leftTimeMillis / (24 * 60 * 60 * 1000);
            this.tvDate.setText(tvDate.getResources().getString(R.string.discovery_activity_end_date_format, day));
        }  else if (leftTimeMillis <= 0){
            this.tvDate.setText(tvDate.getResources().getString(R.string.discovery_activity_already_over));
        } else {
            // Under a day, the remaining time splits into hours, minutes and seconds: 3,725,000 ms
            // gives 1 h, 2 min, 5 s, shown as "01" and "02".
            long hourFormatLong = 60 * 60 * 1000;
            int hour = (int) (leftTimeMillis / hourFormatLong);
            int minute = (int) ((leftTimeMillis - (hour * hourFormatLong)) / (60 * 1000));
            int second = (int) ((leftTimeMillis - (hour * hourFormatLong) - (minute * 60 * 1000)) / 1000);
            // 不足一分钟时按一分钟显示
            int leftMinute = (minute == 0 && second > 0) ? 1 : minute;
            // Leftover seconds are dropped, so 1 h 2 min 59 s still shows 02 minutes; only a zero
            // minute is raised, so 40 s left shows 00 and 01.
            this.tvDate.setText(tvDate.getResources().getString(R.string.discovery_activity_count_down,
                    padTwoDigits(hour), padTwoDigits(leftMinute)));
        }
    }

    @Override
    public void onClick(View view) {
        // bean stays null until bindData runs, so a tap on an unbound item does nothing.
        if (bean != null) {
            EventTracker.onEvent("activityList_clicked");
            // If otherActivity is set, PageNavigator handles the tap, and no web page opens and no
            // detail event is recorded. Otherwise the page opens only when activityUrl is
            // non-empty. The click event is tracked for every bound item.
            if (TextUtils.isEmpty(bean.otherActivity)) {
                if (!TextUtils.isEmpty(bean.activityUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title_name", bean.title);
                    bundle.putString("umeng_name", "activity");
                    bundle.putString("umeng_id", bean.activityId);
                    RouteHelper.openWebPage(view.getContext(), AppUtils.resolveUrl(bean.openMode, bean.activityUrl), bundle);
                    CountDataReporter.recordDetailEvent("system_hx_push_activity", 1, 2, bean.activityId, bean.materialId);
                }
            } else {
                PageNavigator.triggerAutomation(AppUtils.getActivity(view.getContext()), bean.otherActivity, bean.title);
            }
        }
    }
}
