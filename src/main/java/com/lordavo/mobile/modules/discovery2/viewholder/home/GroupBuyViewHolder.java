/*
 * Shows one group-buy card in the home list. Every variant binds the goods image and name, and the
 * nested subclasses add prices, a pre-sale begin time or a day/hour/minute countdown through
 * bindExtra. bindView stores the item that later drives clicks, the attach and detach hooks and
 * the countdown text. The time-based variants estimate the current server time as serverTime plus
 * the elapsedRealtime passed since receiveTime. At a deadline or state change, the card posts an
 * event on the default EventBus instead of redrawing itself: HomeDataResult from bindView,
 * CountDownEvent from the time-based variants. Timers and delayed posts start on attach and are
 * removed on detach.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import app.drawable.PlaceholderDrawable;
import event.CountDownEvent;
import event.HomeDataResult;
import app.home2.GroupBuyViewData;
import image.ImageLoader;
import app.scheme.RouteHelper;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.widget.CornerImageTarget;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;

import report.ReportManager;

public class GroupBuyViewHolder extends BaseHomeViewHolder {
    @BindView(R.id.ivGoods)
    public ImageView ivGoods;
    @BindView(R.id.tvGoodsName)
    public TextView tvGoodsName;

    /**
     * Last data bound. It stays null until a bindView whose data has not changed state, and
     * onClick and the subclasses skip their work while it is null.
     */
    public GroupBuyViewData item;
    public PlaceholderDrawable placeholder;
    public int imageSize;
    public RequestOptions requestOptions;

    public GroupBuyViewHolder(View itemView) {
        super(itemView);
        placeholder = new PlaceholderDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color));
        imageSize = itemView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
        // The same size is the placeholder's corner radius and is also passed to
        // CornerImageTarget, so the placeholder and the loaded image get the same rounding.
        placeholder.setCornerRadius(imageSize);
        // Built once per holder and reused by every load; the rounded placeholder also stands in
        // on error.
        requestOptions = new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder);
        itemView.setOnClickListener(this);
    }

    public static GroupBuyViewHolder createCloseVH(View itemView) {
        return new CloseVH(itemView);
    }

    public static GroupBuyViewHolder createWarmUpVH(View itemView) {
        return new WarmUpVH(itemView);
    }

    public static GroupBuyViewHolder createCountDownVH(View itemView) {
        return new CountDownVH(itemView);
    }

    /**
     * An item whose state has changed is not drawn. A new HomeDataResult goes to org.greenrobot.eventbus.EventBus.getDefault().l, the
     * views are left as they are, and item keeps the previous data.
     */
    @Override
    public void bindView(IHomeViewData data) {
        GroupBuyViewData gbdata = (GroupBuyViewData) data;
        if (gbdata.isStateChanged()) { // refresh
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeDataResult());
            return;
        }
        item = gbdata;
        loadImage(ivGoods, item.imageUrl);
        tvGoodsName.setText(item.name);

        bindExtra(item);
    }

    /**
     * Called after the shared views are set; the base card shows only the image and name.
     */
    public void bindExtra(GroupBuyViewData data) {

    }

    public void loadImage(ImageView ivImage, String url) {
        // TextUtils.isEmpty treats null as empty, so a missing url also shows the placeholder.
        if (TextUtils.isEmpty(url)) {
            ivImage.setImageDrawable(placeholder);
            ImageLoader.with(getContext()).clear(ivImage);
            return;
        }
        ImageLoader.with(getContext())
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new CornerImageTarget(ivImage, imageSize));
    }

    @Override
    public void onClick(View v) {
        if (item == null) {
            return;
        }
        // Only the countdown variant opens a page on click; for the other view types a click does
        // nothing.
        if (item.viewType == IHomeViewData.ViewType.GroupBuy_CountDown) {

            // Rapid repeat clicks are dropped before reporting, so neither the report nor the
            // navigation repeats.
            if (ClickUtils.isFastClick()) {
                return;
            }

            // report
            ReportManager.getInstance().reportThrottled(item.id, 5);

            RouteHelper.openUrl(v.getContext(), item.url, item.name, true);
        }
    }

    public static class PriceVH extends GroupBuyViewHolder {
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.tvOriginalPrice)
        public TextView tvOriginalPrice;
        @BindView(R.id.tvGroupCount)
        public TextView tvGroupCount;

        public PriceVH(View itemView) {
            super(itemView);
            // setFlags replaces all paint flags with these two, so the strike-through keeps
            // anti-aliasing. This runs after super, which must already have bound tvOriginalPrice.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void bindExtra(GroupBuyViewData data) {
            tvPrice.setText(data.price);
            tvOriginalPrice.setText(data.originalPrice);
            tvGroupCount.setText(data.groupCount);
        }
    }

    /**
     * Pre-sale card showing the begin time. When a deadline passes, refreshTask passes a
     * CountDownEvent to org.greenrobot.eventbus.EventBus.getDefault().l.
     */
    public static class WarmUpVH extends GroupBuyViewHolder {
        @BindView(R.id.tvBuyState)
        public TextView tvBuyState;
        @BindView(R.id.tvBeginTime)
        public TextView tvBeginTime;
        public Handler handler = new Handler(Looper.getMainLooper());
        /**
         * A single shared Runnable, so removeCallbacks can drop the earlier post before a new one
         * is made.
         */
        public Runnable refreshTask = new RefreshTask();

        public WarmUpVH(View itemView) {
            super(itemView);
        }

        @Override
        public void onViewAttached() {
            super.onViewAttached();
            GroupBuyViewData data = item;
            // Removing first keeps at most one pending refresh per holder across repeated
            // attaches.
            handler.removeCallbacks(refreshTask);
            if (data != null) {
                // Example: startTime 1,000,000, serverTime 900,000, receiveTime 50,000 and
                // elapsedRealtime 80,000 give an estimated server now of 930,000 and a delay of
                // 70,000 ms. A startTime already passed gives a negative delay, which Handler
                // treats as zero.
                long delay = data.startTime - (SystemClock.elapsedRealtime() - data.receiveTime + data.serverTime);
                handler.postDelayed(refreshTask, delay);
            }
        }

        @Override
        public void onViewDetached() {
            super.onViewDetached();
            handler.removeCallbacks(refreshTask);
        }

        @Override
        public void bindExtra(GroupBuyViewData data) {
            // The label is built once and cached on the data, so rebinding the same data skips
            // formatting. It formats startTime with getMinuteFormat and joins it with a full-width
            // colon.
            if (data.countDownLabel == null) {
                String beginTimeText = DateFormatUtils.getMinuteFormat().format(new Date(data.startTime));
                data.countDownLabel = getResources().getString(R.string.home_start_time) + "：" + beginTimeText;
            }
            // If the state has already changed, refresh now. Otherwise, replace any earlier post
            // with one timed against startTime.
            if (data.isStateChanged()) {
                refreshTask.run();
            } else {
                handler.removeCallbacks(refreshTask);
                // 确定需要刷新的时间
                long delay = data.startTime - (SystemClock.elapsedRealtime() - data.receiveTime + data.serverTime);
                handler.postDelayed(refreshTask, delay);
            }
            tvBeginTime.setText(data.countDownLabel);
        }

        /**
         * Static, so the queued task holds no reference to the holder or its views.
         */
        public static class RefreshTask implements Runnable {

            @Override
            public void run() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountDownEvent());
            }
        }
    }

    public static class CountDownVH extends PriceVH {
        @BindView(R.id.tvMinute)
        public TextView tvMinute;
        @BindView(R.id.tvHour)
        public TextView tvHour;
        @BindView(R.id.tvDay)
        public TextView tvDay;
        public CountDownOnActiveTimer timer;

        public CountDownVH(View itemView) {
            super(itemView);
        }

        public static void refreshCountDown(CountDownVH holder) {
            holder.refreshTime();
        }

        @Override
        public void onViewAttached() {
            super.onViewAttached();
            GroupBuyViewData itemData = item;
            // A timer is made only once per attachment. Detach cancels it and sets it to null, so
            // the next attach starts a fresh one from the current time left.
            if (timer == null && itemData != null) {
                long times = itemData.endTime - (SystemClock.elapsedRealtime() - itemData.receiveTime + itemData.serverTime);
                // Aligns ticks to whole minutes of time left: with 125,000 ms left, the first tick
                // comes after 5,000 ms at 120,000 left, then every 60,000 ms.
                long countDownInterval = times % DateUtils.MINUTE_IN_MILLIS;
                timer = new CountDownOnActiveTimer(times, countDownInterval, DateUtils.MINUTE_IN_MILLIS) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        refreshCountDown(CountDownVH.this);

                    }

                    @Override
                    public void onFinish() {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CountDownEvent());
                    }
                };
                Activity activity = AppUtils.getActivity(itemView.getContext());
                // Only an AppCompatActivity is passed as the lifecycle owner; otherwise it is
                // null, and the timer delivers every tick without lifecycle gating. A duration
                // already at or below zero makes start call onFinish at once, posting the event.
                if (!(activity instanceof AppCompatActivity)) {
                    activity = null;
                }
                timer.start((AppCompatActivity) activity);

            }
        }

        @Override
        public void bindView(IHomeViewData data) {
            super.bindView(data);
            // Fills in the countdown text right away instead of waiting up to a minute for the
            // first tick.
            refreshTime();
        }

        @Override
        public void onViewDetached() {
            super.onViewDetached();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        /**
         * Requires non-empty text: the span covers only the last character, and an empty string
         * gives a start of -1, which setSpan rejects.
         */
        public SpannableString spanLastChar(String text) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2)),
                    text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;

        }

        public final void setTimeText(TextView textView, @StringRes int res, String time) {
            Object tag = textView.getTag();
            // The tag holds the last value shown, so an unchanged value skips formatting and
            // building a new span on every tick.
            if (tag != null && tag.equals(time)) { // 未发生变化
                return;
            }
            textView.setTag(time);
            String text = getResources().getString(res, time);
            textView.setText(spanLastChar(text));
        }

        public final void refreshTime() {
            if (item == null) {
                return;
            }
            if (item.isStateChanged()) { // refresh
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountDownEvent());
                return;
            }
            String[] times = item.getCountDownParts();
            // Expects day, hour and minute in that order; a null or shorter array leaves the
            // current text as it is.
            if (times == null || times.length < 3) {
                return;
            }
            setTimeText(tvDay, R.string.home_count_down_day, times[0]);
            setTimeText(tvHour, R.string.home_count_down_hour, times[1]);
            setTimeText(tvMinute, R.string.home_count_down_minute, times[2]);
        }
    }

    /**
     * Adds only the buy-state view. With no bindExtra of its own, it fills the price fields
     * through PriceVH.
     */
    public static class CloseVH extends PriceVH {
        @BindView(R.id.tvBuyState)
        public TextView tvBuyState;

        public CloseVH(View itemView) {
            super(itemView);
        }
    }
}
