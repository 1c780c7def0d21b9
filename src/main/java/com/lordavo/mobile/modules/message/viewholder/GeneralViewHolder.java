package com.lordavo.mobile.modules.message.viewholder;

import com.lordavo.mobile.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.callrecord.NotReadCallRecordData;
import com.lordavo.mobile.modules.message.view.CustomTextView;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

import messagedata.MessageAppData2;

import app.reddot.RedDotManager;
import app.route.discovery.DiscoveryRouter;
import business.CountDataReporter;
import business.EventTracker;
import service.factory.ServiceFactory;
import image.ImageLoader;

public class GeneralViewHolder extends BaseViewHolder implements View.OnClickListener {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public CustomTextView tvContent;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.view_item_red)
    public View tagRed;
    @BindView(R.id.tv_red_count)
    public TextView tvRedCount;
    @BindView(R.id.view_shadow)
    public View viewShadow;
    @BindView(R.id.view_shadow2)
    public View viewShadow2;
    @BindView(R.id.cl)
    public View cl;

    public RecyclerView.Adapter adapter;
    public MessageAppData2 item;

    public GeneralViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    public void bindItem(MessageAppData2 item) {
        this.item = item;
        tvTitle.setText(item.name);
        if (item.getItemType() != 10) {
            tvContent.setText(item.title);
        }
        tvTime.setText(DateFormatUtils.formatRelativeTimeFromString(item.pushDate));
        int id = 0;
        boolean showRedDot = false;
        switch (item.getItemType()) {
            case 1:
                id = R.mipmap.icon_dep_activity;
                long millis = DateFormatUtils.toMillis(item.endDate);
                if (millis == 0) {
                    tvDesc.setText(TextUtils.isEmpty(item.desc) ? getResources().getString(R.string.discovery_dep_act_empty_desc) : item.desc);
                }
                else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(millis);
                    long timeDiff = calendar.getTimeInMillis() - System.currentTimeMillis();
                    if (timeDiff > 1000 * 60 * 60 * 24) {
                        long days = timeDiff / (1000 * 60 * 60 * 24);
                        tvDesc.setText(getResources().getString(R.string.discovery_activity_end_date_format, days));
                    }
                    else if (timeDiff <= 0) {
                        tvDesc.setText(getResources().getString(R.string.discovery_activity_already_over));
                    }
                    else {
                        int d = (int) (timeDiff / (1000 * 60 * 60));
                        int h = (int) ((timeDiff - d * (1000 * 60 * 60)) / (1000 * 60));
                        int m = (int) ((timeDiff - d * (1000 * 60 * 60) - h * (1000 * 60)) / 1000);
                        if (h == 0 && m > 0) {
                            h = 1;
                        }

                        if (d == 0) {
                            tvDesc.setText(getResources().getString(R.string.discovery_activity_count_down2, twoDigits(h)));
                        }
                        else {
                            tvDesc.setText(getResources().getString(R.string.discovery_activity_count_down, twoDigits(d), twoDigits(h)));
                        }
                    }
                }
                break;
            case 2:
                id = R.mipmap.icon_welfare;
                tvDesc.setText(item.brandName);
                break;
            case 3:
                id = R.mipmap.icon_bsh_steward;
                tvDesc.setText(item.desc);
                showRedDot = true;
                break;
            case 5:
                id = R.mipmap.icon_dep_notice;
                tvDesc.setText(item.desc);
                break;
            case 10:
                id = R.mipmap.icon_call_record;
                tvDesc.setText(item.desc);
                tvContent.setOnVisibilityChangedListener(new CustomTextView.VisibilityListener() {
                    @Override
                    public void onVisibilityChanged(int visibity) {
                        if (visibity == View.VISIBLE) {
                            refreshCallRecordBadge(GeneralViewHolder.this);
                        }
                    }
                });
                break;
        }

        if (showRedDot && shouldShowRedDot(item)) {
            tvRedCount.setVisibility(View.VISIBLE);
            tvRedCount.setText(item.unReadCount > 99? "99+" : String.valueOf(item.unReadCount));
        }
        else if (item.getItemType() != 10) {
            tagRed.setVisibility(shouldShowRedDot(item)? View.VISIBLE : View.GONE);
            tvRedCount.setVisibility(View.GONE);
        }

        boolean empty = TextUtils.isEmpty(item.portraitUrl);
        if (empty) {
            ivIcon.setImageResource(id);
        }
        else {
            RequestOptions options = RequestOptions.centerCropTransform()
                    .error(id)
                    .placeholder(id);
            ImageLoader.with(getContext())
                    .load(item.portraitUrl)
                    .apply(options)
                    .into(ivIcon);
        }
    }

    /**
     *
     * @param item the message
     * @return if current message should show red dot
     */
    public final boolean shouldShowRedDot(MessageAppData2 item) {
        RedDotManager manager = RedDotManager.getInstance();
        if (String.valueOf(3).equals(item.type)) {
            if (item.status == 0 && item.unReadCount > 0) {
                if (manager.isEnabled()) {
                    return manager.hasNewAppMessage(item);
                }
                else {
                    return true;
                }
            }
            return false;
        }
        else if (String.valueOf(5).equals(item.type)) {
            if (TextUtils.isEmpty(item.pushDate)) {
                return false;
            }
            if (item.getReadTime() > 0) {
                return DateFormatUtils.toMillis(item.pushDate) > item.getReadTime();
            }
            return manager.isEnabled()? manager.hasNewAppMessage(item) : true;
        }
        if (item.isNewMessage()) {
            return manager.isEnabled()? manager.hasNewAppMessage(item) : true;
        }
        return false;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public static void refreshCallRecordBadge(final GeneralViewHolder h) {
        h.loadUnreadCallRecord();
    }

    public final void loadUnreadCallRecord() {
        ServiceFactory.getInstance().getConfigStore()
                .getNotReadCallRecord("0")
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<NotReadCallRecordData>() {
                    @Override
                    public void accept(NotReadCallRecordData data) throws Exception {
                        if (data != null && Integer.parseInt(data.total) >= 0) {
                            int count = Integer.parseInt(data.total);
                            if (count == 0) {
                                tvRedCount.setVisibility(View.GONE);
                            } else {
                                tvRedCount.setVisibility(View.VISIBLE);
                                tvRedCount.setText(count > 99 ? "99+" : String.valueOf(count));
                            }
                            if (!TextUtils.isEmpty(data.unReadInfo)) {
                                tvContent.setText(data.unReadInfo);
                                tvTime.setText(data.unReadLastTime);
                            } else {
                                tvContent.setText(getContext().getResources().getText(R.string.discovery_call_record_title));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvContent.setText(getContext().getResources().getText(R.string.discovery_call_record_title));
                    }
                });
    }

    public static String twoDigits(int n) {
        if (n < 10) {
            return "0" + n;
        }
        else {
            return String.valueOf(n);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick() || item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                EventTracker.onEvent("messageLisst_activity_clicked");
                RedDotManager.getInstance().markAsRead(item);
                DiscoveryRouter.openDiscoveryActivityList();
                CountDataReporter.recordDetailEvent(item.pushUserName, 1, 1, "0", "0");
                break;
            case 2:
                EventTracker.onEvent("messageLisst_welfareTown_clicked");
                DiscoveryRouter.openWelfareList(item.name, item.pushUserName);
                RedDotManager.getInstance().markAsRead(item);
                CountDataReporter.recordDetailEvent(item.pushUserName, 1, 1, "0", "0");
                break;
            case 10:
                ARouter.getInstance().build("/callrecord/list").navigation();
                break;
            case 5:
                RedDotManager.getInstance().markAsRead(item);
                ARouter.getInstance().build("/service/communityact").navigation();
                EventTracker.onEvent("messageLisst_communityNotice_clicked");
                break;
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }
    public Resources getResources() {
        return getContext().getResources();
    }
}
