/*
 * Puts a full-size welfare overlay over the parent and lets it count down before it is dismissed.
 * The constructor chooses the title, builds and adds the WelfareView, reports onShow to the
 * listener, and, unless clicks are disabled on the item, wires taps to report a click through the
 * listener's reward view. show() starts an optional countdown timer, pause() and resume() pass
 * through to that timer, and destroy() runs once to hide the view, cancel the timer and report
 * onDismiss. The listener is cast to RewardViewListener at each use, so it must be of that type.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.core.timer.CountDownTimer2;
import com.norvabex.sspsdk.core.model.AdCreative;
import com.norvabex.sspsdk.core.model.AdItem;
import com.norvabex.sspsdk.core.event.AdClickEvent;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.StringUtils;
import com.norvabex.sspsdk.ssp.utils.WelfareView;

public class RewardWelfareLayer implements InteractiveRewardView {

    public String title;

    public final int type;
    public final int slotId;
    public final WelfareView welfareView;
    public final int countdownSeconds;
    public final StateListener listener;
    public CountDownTimer2 countDownTimer;

    public boolean ready = false;
    public boolean destroyed = false;

    public RewardWelfareLayer(final ViewGroup parent, AdItem item, int blockType, String blockWord,
                              AdCreative.WelfareInfo welfareInfo, StateListener listener) {
        this.type = welfareInfo.type;
        this.slotId = welfareInfo.slotId;
        this.listener = listener;

        // Title precedence: the block word in block type 1, then the welfare title, then the
        // item's fullScreenAnimationTitle extra in block type 1, and finally the click hint.
        if (blockType == 1 && !TextUtils.isEmpty(blockWord)) {
            title = "点击屏幕" + blockWord;
        }

        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(welfareInfo.title)) {
                title = welfareInfo.title;
            } else if (blockType == 1) {
                title = item.getExtJson().optString("fullScreenAnimationTitle");
            }
        }

        if (TextUtils.isEmpty(title)) {
            title = "点击屏幕 " + item.getClickHint();
        }

        // A title with a %dcd placeholder but no countdown gets 999 seconds, so the placeholder
        // still shows a number and show() still starts a timer.
        if (title.contains("%dcd") && welfareInfo.countdownSeconds <= 0) {
            countdownSeconds = 999;
        } else {
            countdownSeconds = welfareInfo.countdownSeconds;
        }

        welfareView = new WelfareView(parent.getContext());
        welfareView.setId(R.id.qy_trueview_welfare_container);
        // The initial title replaces %dcd with the starting seconds, e.g. 10 becomes "10s后".
        welfareView.setup(new Point(parent.getWidth() / 2, parent.getHeight() / 2),
                new Size(DisplayUtils.dpToPx(parent.getContext(), 22), DisplayUtils.dpToPx(parent.getContext(), 22)),
                new Size(DisplayUtils.dpToPx(parent.getContext(), 64), DisplayUtils.dpToPx(parent.getContext(), 64)),
                R.color.qy_dialog_bg, title.replace("%dcd", countdownSeconds + "s后"));
        parent.addView(welfareView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((RewardViewListener) listener).onShow(this, blockType);
        ready = true;

        // With clicks disabled the layer is still added and reported as shown, but taps on it
        // report nothing.
        if (item.isClickDisabled()) {
            return;
        }
        welfareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AdClickEvent adClickEvent = new AdClickEvent.AdClickEventBuilder()
                        .setClickArea(ClickArea.LAYER_GRAPHIC).setClickView(view)
                        .setClickPosition(StringUtils.getViewPosition(view)).build();
                if (RewardWelfareLayer.this.listener != null) {
                    ((RewardViewListener) RewardWelfareLayer.this.listener).rewardView.reportClick(adClickEvent);
                }
            }
        });
    }

    public static WelfareView getView(RewardWelfareLayer layer) {
        return layer.welfareView;
    }

    public static String getTitle(RewardWelfareLayer layer) {
        return layer.title;
    }

    @Override
    public int getSlotId() {
        return slotId;
    }

    public int getType() {
        return type;
    }

    @Override
    public ClickArea getClickArea() {
        return ClickArea.LAYER_GRAPHIC;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Becomes true in the constructor rather than in show(), and false again only in
        // destroy().
        return ready;
    }

    @Override
    public void show() {
        welfareView.show();
        if (countdownSeconds > 0) {
            // The timer is created once and reused, so a second show() calls start() on the same
            // timer; multiplying by 1000L keeps the milliseconds in long arithmetic.
            if (countDownTimer == null) {
                countDownTimer = new RewardCountdownTimer(this, countdownSeconds * 1000L);
            }
            countDownTimer.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void resume() {
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
    }

    @Override
    public void pause() {
        if (countDownTimer != null) {
            // Pausing keeps the time left; resume() continues it.
            countDownTimer.pause();
        }
    }

    @Override
    public void destroy() {
        // Guards against a second hide, cancel and onDismiss when destroy() is called again.
        if (destroyed) {
            return;
        }

        destroyed = true;
        welfareView.hide();
        ready = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (listener != null) {
            ((RewardViewListener) listener).onDismiss(this);
        }
    }
}
