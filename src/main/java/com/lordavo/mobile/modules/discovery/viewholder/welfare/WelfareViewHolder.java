/*
 * Binds one welfare entry in a RecyclerView: it shows the photo as a rounded card, the title, the
 * description and the push date, and it opens the entry's target on tap. The constructor sizes the
 * card and builds the Glide options that every bindData call reuses. It also reads the push
 * channel from the hosting activity to get the analytics names that onClick sends. bindData stores
 * the bean that onClick later reads.
 */
package com.lordavo.mobile.modules.discovery.viewholder.welfare;

import android.content.Context;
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

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.glide.transform.RoundedCornersTransformation;
import com.lordavo.mobile.modules.discovery.WelfareListActivity;
import com.lordavo.mobile.modules.discovery.bean.WelfareBean;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.OssImageUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 福利列表的条目
 */

public class WelfareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public int cardWidth;
    public int cardHeight;
    public RequestOptions requestOptions;
    /**
     * Both names come from the host activity's push channel: activityEventName is the channel
     * itself, and umengPushName is the channel with "+" in front.
     */
    public String umengPushName, activityEventName;

    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.tvWelfareTitle)
    public TextView tvWelfareTitle;
    @BindView(R.id.tvWelfareDesc)
    public TextView tvWelfareDesc;
    @BindView(R.id.tv_date)
    public TextView tvDate;

    public WelfareBean bean;

    public WelfareViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        cardWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen_2);
        cardHeight = getResources().getDimensionPixelSize(R.dimen.home_welfare_card_height);
        int radius = getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);

        PlaceholderDrawable placeholder = new PlaceholderDrawable(getResources().getColor(R.color.face_open_pay_fragment_color)).setCornerRadius(radius);
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(radius);
        // CenterCrop fills the whole card and trims any overflow before the corners are rounded.
        MultiTransformation bitmapTransformation = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
        requestOptions = new RequestOptions()
                .override(cardWidth, cardHeight)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(bitmapTransformation);
        // The holder must be created inside a WelfareListActivity, because the activity is cast to
        // that type. A null channel makes umengPushName "+null".
        activityEventName = ((WelfareListActivity) AppUtils.getActivity(itemView.getContext())).getPushChannel();
        umengPushName = "+" + activityEventName;
    }

    public void bindData(WelfareBean commonBean) {
        bean = commonBean;
        // The requested URL is resized to the card size through OssImageUtils, and Glide also
        // decodes at that size because of override.
        ImageLoader.with(getContext())
                .load(OssImageUtils.getResizedUrl(commonBean.photoUrl, cardWidth, cardHeight))
                .apply(requestOptions)
                .into(image);
        tvWelfareTitle.setText(commonBean.title);
        tvWelfareDesc.setText(commonBean.desc);
        // pushDate is parsed to milliseconds and shown as year, month and day joined by hyphens,
        // in the device's default time zone.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(DateFormatUtils.parseDateToMillis(commonBean.pushDate))));
    }

    /**
     * These two helpers give the item view's context and resources, and the constructor already
     * relies on them.
     */
    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    @Override
    public void onClick(View view) {
        if (bean != null) {
            EventTracker.onEvent("welfareTownList_clicked");
            // The routing matches the community list: otherActivity wins, and otherwise the page
            // opens only when activityUrl is set. The bundle adds the push name, and the detail
            // event is recorded under the channel name.
            if (TextUtils.isEmpty(bean.otherActivity)) {
                if (!TextUtils.isEmpty(bean.activityUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title_name", bean.title);
                    bundle.putString("umeng_name", "sale");
                    bundle.putString("umeng_push_name", umengPushName);
                    bundle.putString("umeng_id", bean.activityId);
                    RouteHelper.openWebPage(getContext(), AppUtils.resolveUrl(bean.openMode, bean.activityUrl), bundle);
                    CountDataReporter.recordDetailEvent(activityEventName, 1, 2, bean.activityId, bean.materialId);
                }
            } else {
                PageNavigator.triggerAutomation(AppUtils.getActivity(view.getContext()), bean.otherActivity, bean.title);
            }
        }
    }
}
