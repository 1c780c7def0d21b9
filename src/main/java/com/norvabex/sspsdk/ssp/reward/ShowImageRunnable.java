/*
 * When run, makes the held ImageView visible; it keeps no reference to the RewardPage it is given.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;
import android.widget.ImageView;

public class ShowImageRunnable implements Runnable {
    public final ImageView imageView;

    public ShowImageRunnable(RewardPage rewardPage, ImageView view) {
        imageView = view;
    }

    @Override
    public void run() {
        imageView.setVisibility(View.VISIBLE);
    }
}
