package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Wraps another drawable and turns it in fixed steps of 360 / spokeCount degrees, one step every
 * frameDuration milliseconds, while started or after becoming visible.
 */
public class SpinnerDrawable extends DrawableWrapper implements Animatable {

    public boolean running;
    public SpinnerState state;
    public float rotation, rotationStep;

    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            rotation += rotationStep;
            // With 12 spokes the step is 30, so rotation runs 30, 60, … 330 and then wraps to 0
            // instead of reaching 360, which is the same angle as 0.
            if (rotation > 360f - rotationStep) rotation = 0f;

            invalidateSelf();
            // Each frame schedules the next, so the loop only ends through stop() or
            // setVisible(false).
            scheduleFrame();
        }
    };

    public SpinnerDrawable(SpinnerState spinnerState, Resources resources) {
        super(spinnerState, resources);

        this.state = spinnerState;
        // Runs after super() so the wrapped drawable already exists, and after state is set
        // because spokeCount is read here. A drawable set later through setWrappedDrawable doesn't
        // get this filtering.
        initialize();
    }

    public SpinnerDrawable() {
        // With no source state there is no constantState, so nothing is wrapped until
        // setWrappedDrawable is called.
        this(new SpinnerState(null, null), null);
    }

    /**
     * Initializes the rotation step and the wrapped drawable's filtering.
     */
    public final void initialize() {
        // The default of 12 spokes gives 30 degrees per frame.
        this.rotationStep = 360f / state.spokeCount;

        Drawable wrapped = getWrappedDrawable();
        if (wrapped != null) {
            wrapped.setFilterBitmap(true);

            if (wrapped instanceof BitmapDrawable)
                ((BitmapDrawable) wrapped).setAntiAlias(true);
        }
    }

    /**
     * Schedules the next animation frame.
     */
    public final void scheduleFrame() {
        // Removing any pending frame first stops repeated calls from queuing the runnable twice
        // and doubling the speed.
        unscheduleSelf(frameRunnable);
        // scheduleSelf takes an uptimeMillis-based time, not a delay.
        scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + state.frameDuration);
    }

    /**
     * Sets the visibility.
     * @param visible if the drawable is visible.
     * @param restart if the animation should be restarted.
     * @return if the visibility changed.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);

        if (visible) {
            // Rotation resets only on a real hidden-to-visible change or an explicit restart.
            // Staying visible keeps the current angle.
            if (changed || restart) {
                rotation = 0f;
                scheduleFrame();
            }
        } else {
            // Hiding stops frames but leaves running unchanged.
            unscheduleSelf(frameRunnable);
        }

        return changed;
    }

    /**
     * Draws the drawable on the canvas.
     * @param canvas the canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        Drawable wrapped = getWrappedDrawable();
        if (wrapped == null) return;

        Rect bounds = wrapped.getBounds();
        int boundsWidth = bounds.right - bounds.left;
        int boundsHeight = bounds.bottom - bounds.top;

        // In relative mode the center is a fraction of the size, e.g. 0.5 on a 48 px width gives
        // 24. Otherwise it is in pixels.
        float centerX = state.useRelativeX ? boundsWidth * state.centerX : state.centerX;
        float centerY = state.useRelativeY ? boundsHeight * state.centerY : state.centerY;

        // Rotate the canvas
        int layer = canvas.save();
        // The center is measured from the bounds origin, so left and top are added to get canvas
        // coordinates.
        canvas.rotate(rotation, centerX + bounds.left, centerY + bounds.top);

        // Draw the child drawable with the current rotation
        wrapped.draw(canvas);

        // Undo rotation
        canvas.restoreToCount(layer);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleFrame();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(frameRunnable);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Sets the delay between animation frames.
     * @param duration the duration in milliseconds.
     */
    public void setFrameDuration(int duration) {
        state.frameDuration = duration;
    }

    /**
     * Sets the rotation center as a fraction of the bounds.
     * @param x the relative x-coordinate.
     * @param y the relative y-coordinate.
     */
    public void setCenter(float x, float y) {
        if (state != null) {
            state.centerX = x;
            state.centerY = y;
            // This always switches both axes to relative mode.
            state.useRelativeX = true;
            state.useRelativeY = true;
        }
    }

    /**
     * A drawable constant state for the spinner drawable.
     */
    public static final class SpinnerState extends WrapperState {

        /**
         * Defaults are an absolute center at 0,0, 150 ms frames and 12 spokes. A source state
         * overrides all of them.
         */
        public boolean useRelativeX, useRelativeY;
        public float centerX, centerY;
        public int frameDuration, spokeCount;

        public SpinnerState(SpinnerState state, Resources res) {
            super(state, res);

            this.useRelativeX = useRelativeY = false;
            this.centerX = centerY = 0f;
            this.frameDuration = 150;
            this.spokeCount = 12;

            if (state != null) {
                useRelativeX = state.useRelativeX;
                centerX = state.centerX;
                useRelativeY = state.useRelativeY;
                centerY = state.centerY;
                spokeCount = state.spokeCount;
                frameDuration = state.frameDuration;
            }
        }

        @Override
        public Drawable newDrawable(Resources res) {
            // Passes this state itself, not a copy, so every drawable made from it shares center,
            // frame duration and spoke count.
            return new SpinnerDrawable(this, res);
        }
    }
}
