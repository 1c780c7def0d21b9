/*
 * Adds a centred text bar along the bottom of a RewardView. The bar shows the template's title, or
 * the ad's click hint when the title is empty. A tap on it is reported to the RewardView as a
 * LAYER_GRAPHIC click at the tap's view coordinate. show and destroy add and remove the bar, and
 * each reports to the StateListener. The shown flag makes destroy report only once.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.core.model.AdCreative;
import com.norvabex.sspsdk.core.model.AdItem;
import com.norvabex.sspsdk.core.view.AdClickEvent;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * Stand-in for the SSP SDK's floating reward layer: a bar with the template's title over the ad;
 * a tap on it is the ad's click.
 */
public class RewardFloatLayer implements InteractiveRewardView {
    public final RewardView parent;
    public final int rewardState;
    /**
     * Holds the template's slot id, which is what getSlotId returns.
     */
    public final int slotId;
    public final StateListener listener;
    public final TextView layerView;
    /**
     * True between show and destroy. It guards destroy and answers isShowing.
     */
    public boolean shown = false;

    public RewardFloatLayer(RewardView parent, AdItem adInfo, int rewardState, String slotId,
                            AdCreative.TemplateInfo templateInfo, StateListener listener) {
        this.parent = parent;
        this.rewardState = rewardState;
        this.slotId = templateInfo.slotId;
        this.listener = listener;
        layerView = new TextView(parent.getContext());
        layerView.setGravity(Gravity.CENTER);
        // An empty template title falls back to the ad item's click hint.
        layerView.setText(templateInfo.title.isEmpty() ? adInfo.getClickHint() : templateInfo.title);
        // Each tap builds a fresh click event from the tapped view, this layer's click area and
        // that view's coordinate. The parent is what reports it.
        layerView.setOnClickListener(view -> parent.reportClick(new AdClickEvent.AdClickEventBuilder().setView(view)
                .setClickArea(getClickArea()).setCoordinate(StringUtils.getCoordinate(view)).build()));
    }

    @Override
    public int getSlotId() {
        return slotId;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public void show() {
        // The bar spans the parent's width, is as tall as its text, and sits at the bottom.
        parent.addView(layerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        shown = true;
        // The listener is told only after the bar is attached and marked shown, and it receives
        // the reward state fixed at construction.
        listener.onShow(this, rewardState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public ClickArea getClickArea() {
        // Every click from this layer is attributed to the layer graphic.
        return ClickArea.LAYER_GRAPHIC;
    }

    @Override
    public void destroy() {
        // Calling destroy before show, or twice, does nothing, so onDismiss fires at most once per
        // show.
        if (!shown) {
            return;
        }
        // The flag is cleared before the view is removed, so a listener that calls destroy again
        // from onDismiss returns at once.
        shown = false;
        parent.removeView(layerView);
        listener.onDismiss(this);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
