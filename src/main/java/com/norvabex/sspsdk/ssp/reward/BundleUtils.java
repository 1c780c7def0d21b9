/*
 * Connects a reward card's download button to the card's click path: every press of that button is
 * sent through RewardCardView.dispatchClick as a click on the button area.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.internal.download.DownloadButtonHelper;

/**
 * Stand-in for the SSP SDK's download-button callback of a reward card: a click on the card's
 * download button is dispatched as a button click of the card.
 */
public class BundleUtils implements DownloadButtonHelper.Callback {
    public final RewardCardView card;

    public BundleUtils(RewardCardView card) {
        this.card = card;
    }

    @Override
    public void onDownloadClick(View view) {
        // The pressed view goes along with the BUTTON area.
        RewardCardView.dispatchClick(card, ClickArea.BUTTON, view);
    }
}
