/*
 * Holds a reward card's creative, download button, click-id table and listeners in a
 * ConstraintLayout. setState is the entry point: it clears the card, asks the subclass to lay it
 * out through applyCardStyle, and shows it. The lifecycle calls pause, resume, onComplete and
 * release all go through the sensor hooks. In this class the hooks are empty and are left for
 * subclasses to fill.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.constant.CardType2;
import com.norvabex.sspsdk.internal.event.AdClickEvent;
import com.norvabex.sspsdk.internal.model.AdCreative;

/**
 * Stand-in for the SSP SDK's reward card base: a ConstraintLayout holding the creative, the
 * download button and the listeners; {@link #setState} lays the card out through the subclass.
 */
public abstract class BaseRewardCardView extends ConstraintLayout {
    public final Context context;
    public final AdCreative creative;
    public DownloadButtonView downloadButton;
    /** View ids made clickable per layout state, keyed as the subclass reads them. */
    public final SparseArray<int[]> clickConfig = new SparseArray<>();
    public CardActionListener actionListener;

    public interface Listener {
        void onAdClick(AdClickEvent event);
    }

    public interface CardActionListener {
    }

    public BaseRewardCardView(Context context, AdCreative creative) {
        super(context);
        this.context = context;
        this.creative = creative;
    }

    /**
     * Subclasses decide how the card's clicks reach the listener.
     */
    public abstract void setListener(Listener listener);

    /**
     * Called by setState on an empty layout. It must add every child the card needs for that
     * state.
     */
    public abstract void applyCardStyle(int style, CardType2 cardType);

    public void startSensor() {
    }

    public void stopSensor() {
    }

    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Calling this again with another state throws away the previous layout completely before the
     * new one is styled. Visibility is set last, so the card never appears half built.
     */
    public void setState(int state, CardType2 cardType) {
        removeAllViews();
        applyCardStyle(state, cardType);
        setVisibility(VISIBLE);
    }

    /** Clicks on the listed children count as clicks on the card. */
    public void bindClickViews(int[] viewIds) {
        // A null id array binds nothing.
        if (viewIds == null) {
            return;
        }
        for (int id : viewIds) {
            View view = findViewById(id);
            // Ids with no matching child in the current layout are skipped. Ids must therefore be
            // bound after applyCardStyle has added the children.
            if (view != null) {
                // Every listed child forwards its click to performClick, so the card's own click
                // listener handles it.
                view.setOnClickListener(v -> performClick());
            }
        }
    }

    public void performAction(int action) {
    }

    public void onInteractiveShow() {
    }

    /**
     * Once the ad completes, the sensor is stopped.
     */
    public void onComplete() {
        stopSensor();
    }

    public boolean handleBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }

    public void pause() {
        stopSensor();
    }

    public void resume() {
        // resume restarts the sensor that pause stopped.
        startSensor();
    }

    public void release() {
        stopSensor();
    }
}
