/*
 * Keeps a reward card's sensor hint in step with the device sensor state. On each state change,
 * state 1 hides the hint text and sensor view and turns the download button's sensor mode off. Any
 * other state shows them, turns sensor mode on and rebuilds the hint. Nothing happens while the
 * card has no hint text view.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

import com.norvabex.sspsdk.internal.control.SensorWatcher;
import com.norvabex.sspsdk.sensor.DeviceSensorManager;

public class CardUpdateListener implements SensorWatcher.Listener {
    public final RewardCardView card;

    public CardUpdateListener(RewardCardView card) {
        this.card = card;

    }

    @Override
    public void onStateChanged(DeviceSensorManager deviceSensorManager) {
        if (RewardCardView.getSensorDescText(card) == null) {
            return;
        }
        if (deviceSensorManager.getState() == 1) {
            card.downloadButton.setSensorMode(false);
            RewardCardView.getSensorDescText(card).setVisibility(View.INVISIBLE);
            if (RewardCardView.getSensorView(card) != null) {
                ((View) RewardCardView.getSensorView(card)).setVisibility(View.INVISIBLE);
            }
        } else {
            card.downloadButton.setSensorMode(true);
            RewardCardView.getSensorDescText(card).setVisibility(View.VISIBLE);
            if (RewardCardView.getSensorView(card) != null) {
                ((View) RewardCardView.getSensorView(card)).setVisibility(View.VISIBLE);
            }
            // The hint is the card's sensor hint with the button text appended, e.g. "Shake to "
            // and "Download" give "Shake to Download".
            RewardCardView.getSensorDescText(card).setText(String.format("%s%s", RewardCardView.getSensorHint(card), card.downloadButton.getButtonText()));
        }
    }
}
