/*
 * Shows the reward countdown as a rounded pill holding a description label, a separator and a
 * close label. bind() copies timing, text and colour settings from the ad item and slot, fills the
 * fixed parts of the template, then renders the first frame. While state is 0, callers feed
 * elapsed milliseconds to updateCountdown(), which refills the countdown placeholders and reveals
 * the close label once the skip time has passed. showStartState() and showEndState() then swap the
 * countdown for icon-plus-text content, and because they move state off 0, further
 * updateCountdown() calls change nothing.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.component.button.DrawableSpan;
import com.norvabex.sspsdk.core.model.AdCreative;
import com.norvabex.sspsdk.core.model.AdItem;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.ssp.utils.TouchDelegateGroup;

public class RewardCountdownView extends LinearLayout {

    /**
     * Placeholders: %wd is the welfare countdown, %cd the close countdown and %rc the reward tips,
     * which bind() fills once.
     */
    public String displayTemplate = "%wd%rc";
    public String rewardTips = "可领取奖励";
    /**
     * Defaults match the default template, which has %wd but no %cd; bind() recomputes both only
     * when the item supplies its own template.
     */
    public boolean hasCloseCountdown = false;
    public boolean hasWelfareCountdown = true;

    public TextView countDownDesc;
    public TextView separatorView;
    public TextView closeView;

    /**
     * -1 until bind() runs; skipSeconds starts at Integer.MAX_VALUE so updateCountdown() cannot
     * reveal the close label before bind() sets a real value.
     */
    public int countdownSeconds = -1;
    public int welfareSeconds = -1;
    public int skipSeconds = Integer.MAX_VALUE;
    /**
     * 0 while counting down, 1 after showStartState(), 2 after showEndState(); updateCountdown()
     * only acts in state 0.
     */
    public int state = 0;

    public String startText;
    public String endText;
    public String closeText;
    public String startTag;
    public String endTag;
    public int textColor;

    public RewardCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, null, defStyleAttr);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.qy_bg_corners50_stroke1_white40_solid_black);
        // 12dp of horizontal padding and 6dp of vertical padding around the three labels.
        setPadding(DisplayUtils.dpToPx(getContext(), 12), DisplayUtils.dpToPx(getContext(), 6),
                DisplayUtils.dpToPx(getContext(), 12), DisplayUtils.dpToPx(getContext(), 6));
        initViews();
    }

    private void initViews() {
        countDownDesc = new TextView(getContext());
        countDownDesc.setTextColor(Color.WHITE);
        countDownDesc.setGravity(Gravity.CENTER);
        countDownDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        countDownDesc.setId(R.id.qy_count_down_desc);

        addView(countDownDesc);

        separatorView = new TextView(getContext());
        separatorView.setText("  |  ");
        separatorView.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_white_60alpha));
        separatorView.setGravity(Gravity.CENTER);
        separatorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        separatorView.setVisibility(GONE);
        separatorView.setId(LinearLayout.generateViewId());

        addView(separatorView);

        closeView = new TextView(getContext());
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        closeView.setGravity(Gravity.CENTER);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        closeView.setVisibility(GONE);
        closeView.setId(R.id.qy_count_down_close);

        addView(closeView);
    }

    /**
     * Must run before updateCountdown(), since it sets the seconds, the template and the texts
     * that method reads.
     */
    public void bind(final AdItem item, QyAdSlot slot, boolean blockMode, int skipSeconds) {
        countdownSeconds = item.getCountdownSeconds();
        welfareSeconds = item.getWelfareSeconds();
        this.skipSeconds = skipSeconds;

        final AdCreative creative = item.getCreative();
        startTag = creative.startIconType;
        endTag = creative.endIconType;
        endText = creative.endText;

        textColor = Color.WHITE;
        String textColorDesc = creative.textColor;
        if (!TextUtils.isEmpty(textColorDesc)) {
            try {
                // Color.parseColor throws IllegalArgumentException on an unknown colour string, so
                // a bad value falls back to white.
                textColor = Color.parseColor(textColorDesc);
            } catch (Exception e) {
                textColor = Color.WHITE;
            }
        }
        startText = item.getStartText();

        // Posted to the message queue, so the hit rects are taken after bind() returns rather than
        // while the children are still unmeasured.
        post(new Runnable() {
            @Override
            public void run() {
                setTouchDelegates(RewardCountdownView.this, creative);
            }
        });

        // In block mode, empty start and end texts stay empty, so setRewardText() later hides the
        // description and separator and leaves only the close label.
        if (!blockMode) {
            if (TextUtils.isEmpty(startText)) {
                startText = "跳过当前广告";
            }
            if (TextUtils.isEmpty(endText)) {
                endText = "跳过当前广告";
            }
        }

        String template = item.getCountdownTemplate();
        if (!TextUtils.isEmpty(template)) {
            displayTemplate = template;
            hasCloseCountdown = displayTemplate.contains("%cd");
            hasWelfareCountdown = displayTemplate.contains("%wd");
        }

        // Slot tips win over item tips; when both are empty the default tips are kept.
        String rewardTipsStr = TextUtils.isEmpty(slot.getRewardTips())
                ? item.getRewardTips() : slot.getRewardTips();
        if (!TextUtils.isEmpty(rewardTipsStr)) {
            rewardTips = rewardTipsStr;
        }
        // %rc is filled once here, so each tick only has to replace %cd and %wd.
        displayTemplate = displayTemplate.replace("%rc", rewardTips);

        closeText = item.getCloseText();
        if (TextUtils.isEmpty(closeText)) {
            closeText = "关闭";
        }
        // Renders the full countdown at once; with skipSeconds at 0 or below, the close label also
        // appears immediately.
        updateCountdown(0);
    }

    // Enlarges the tap areas of the close and description labels.
    public static void setTouchDelegates(RewardCountdownView parent, AdCreative creative) {
        // Mode 0 turns on enlargement for that label; when neither mode is 0, no delegate is
        // installed and the view keeps its default touch handling.
        if (creative.descTouchMode == 0 || creative.closeTouchMode == 0) {
            TouchDelegateGroup delegateGroup = new TouchDelegateGroup(parent);
            if (creative.closeTouchMode == 0) {
                // The close label grows by 100 on three sides but only 6dp on the first, and the
                // description uses 6dp on the last side, so the two enlarged areas stay narrow on
                // those sides.
                Rect touchRect = DisplayUtils.getExpandedHitRect(parent.closeView, DisplayUtils.dpToPx(parent.getContext(), 6), 100, 100, 100);
                TouchDelegate closeTouchDelegate = new TouchDelegate(touchRect, parent.closeView);
                delegateGroup.addDelegate(closeTouchDelegate);
            }
            if (creative.descTouchMode == 0) {
                Rect touchRect = DisplayUtils.getExpandedHitRect(parent.countDownDesc, 100, 100, 100, DisplayUtils.dpToPx(parent.getContext(), 6));
                TouchDelegate startTouchDelegate = new TouchDelegate(touchRect, parent.countDownDesc);
                delegateGroup.addDelegate(startTouchDelegate);
            }
            parent.setTouchDelegate(delegateGroup);
        }
    }

    /**
     * currentTime is in milliseconds and is cut to whole seconds, e.g. 3500 becomes 3, so with
     * countdownSeconds 15 the %cd slot reads 12 seconds.
     */
    public void updateCountdown(long currentTime) {
        if (state == 0) {
            currentTime /= 1000;
            String timerDesc = displayTemplate;
            if (hasCloseCountdown) {
                if (countdownSeconds > currentTime) {
                    timerDesc = timerDesc.replace("%cd", (countdownSeconds - currentTime) + "秒后");
                } else {
                    // Once the close countdown runs out its slot is emptied, whereas the welfare
                    // slot below keeps showing zero seconds.
                    timerDesc = timerDesc.replace("%cd", "");
                }
            }
            if (hasWelfareCountdown) {
                if (welfareSeconds > currentTime) {
                    timerDesc = timerDesc.replace("%wd", (welfareSeconds - currentTime) + "秒后");
                } else {
                    timerDesc = timerDesc.replace("%wd", "0秒后");
                }
            }
            countDownDesc.setText(timerDesc);

            // Both views are only ever made visible here, never hidden, so the close label stays
            // up once the skip time is reached.
            if (skipSeconds <= currentTime) {
                separatorView.setVisibility(VISIBLE);
                closeView.setVisibility(VISIBLE);
            }
        }
    }

    public void showStartState() {
        // Blocks a return from the end state to the start state; calling it again while in state 1
        // redraws the start text.
        if (state > 1) {
            return;
        }
        state = 1;
        setRewardText(startTag, startText);
    }

    public void showEndState() {
        if (state == 2) {
            return;
        }

        state = 2;
        setRewardText(endTag, endText);
    }

    /**
     * An empty text hides the description and separator, but the close label is shown with
     * closeText in both branches.
     */
    private void setRewardText(String tag, String text) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(tag)) {
                // The two spaces hold the icon; the span below covers the first character and
                // draws the drawable in its place.
                builder.append("  ");
                float textSize = countDownDesc.getTextSize();
                Paint textPaint = new Paint();
                textPaint.setTextSize(textSize);
                Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
                // Sizes the icon to the text height, e.g. ascent -30 and descent 8 give a 38px
                // square icon.
                int iconSize = metrics.descent - metrics.ascent;
                int resId = "1".equals(tag) ? R.drawable.qy_ic_start_next_green : R.drawable.qy_ic_start_green;

                Drawable drawable = getContext().getResources().getDrawable(resId);
                // Green icons are drawn as they are only when the text is pure green; otherwise
                // mutate() gives this drawable its own state so the tint does not reach other
                // users of the same resource.
                if (textColor != Color.GREEN) {
                    drawable.mutate();
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                }

                drawable.setBounds(0, 0, iconSize, iconSize);
                DrawableSpan drawableSpan = new DrawableSpan(drawable, 0);
                builder.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(text);
            countDownDesc.setText(builder);
            countDownDesc.setTextColor(textColor);
            separatorView.setVisibility(VISIBLE);
        } else {
            countDownDesc.setVisibility(GONE);
            separatorView.setVisibility(GONE);
        }

        closeView.setVisibility(VISIBLE);
        closeView.setText(closeText);
    }
}
