/*
 * Once a gift box entry animation ends, starts an endless pulse on the target view and, if the
 * host has a countdown, a timer that counts it down. Each pulse cycle scales both axes 1.0 to 1.2
 * and back over one second. The timer rewrites the host's subtitle from its title template on each
 * tick and destroys the host when it finishes. The timer is stored on the host through
 * GiftBoxView's static accessors, read back and started.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.norvabex.sspsdk.internal.timer.CountDownTimer2;

public class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final GiftBoxView host;
    public final View targetView;

    public ScaleAnimatorListener(GiftBoxView host, View targetView) {
        this.host = host;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, 1.2f, 1.0f);
        // -1 is ValueAnimator.INFINITE, so the pulse never stops on its own.
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        scaleX.setDuration(1000L);
        scaleY.setDuration(1000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        if (GiftBoxView.getCountdownSeconds(host) > 0) {
            GiftBoxView.setTimer(host, new CountDownTimer2(GiftBoxView.getCountdownSeconds(host) * 1000L) {
                @Override
                public void onTick(long duration) {
                    // Remaining milliseconds are cut to whole seconds, e.g. 4300 shows as "4s后".
                    GiftBoxView.getSubTitleView(host).setText(GiftBoxView.getTitleTemplate(host).replace("%dcd", (duration / 1000) + "s后"));
                }

                @Override
                public void onFinish() {
                    host.destroy();
                }
            });

            final CountDownTimer2 timer = GiftBoxView.getTimer(host);
            synchronized (timer) {
                // The timer is started with resume() rather than start(), while holding its
                // monitor.
                timer.resume();
            }
        }
    }
}
