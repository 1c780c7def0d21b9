// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.widget.ImageView;

/** The reward card's shake logo: a shake calls its detector. */
public class QySharkView extends ImageView implements SensorInteractionView {
    public ShakeDetector detector;
    public float acceleration;
    public int intervalMillis, count;

    public QySharkView(Context context) {
        super(context);
    }

    public void setShakeParams(float acceleration, int intervalMillis, int count) {
        this.acceleration = acceleration;
        this.intervalMillis = intervalMillis;
        this.count = count;
    }

    public void setSensorListener(ShakeDetector detector) {
        this.detector = detector;
        detector.setParams(acceleration, intervalMillis, count);
    }

    @Override
    public void start() {
        if (detector != null) detector.start();
    }

    @Override
    public void stop() {
        if (detector != null) detector.stop();
    }
}
