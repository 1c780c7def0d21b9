/*
 * Animates three views as loading dots by rotating three white rounded backgrounds with alphas
 * 128, 178 and the default 255. Calls are posted every 400 ms on the first view's message queue.
 * views must hold at least three entries.
 */
package app.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lordavo.mobile.R;

public class DotsAnimator {
	public Drawable[] drawables;
	public View[] views;
	public int index = 0;
	public boolean stopped;

	public DotsAnimator(View[] views) {
		this.views = views;
	}

	public Runnable rotateTask = new Runnable() {
		@Override
		public void run() {
			if (drawables == null) {
				return;
			}
			if (stopped) {
				return;
			}
			// Trace: with index 0, views 0, 1 and 2 get the dim, mid and full dots; with index 1,
			// the full dot moves to view 0. The cycle repeats every three ticks.
			views[index % 3].setBackground(drawables[0]);
			views[(index + 1) % 3].setBackground(drawables[1]);
			views[(index + 2) % 3].setBackground(drawables[2]);
			index++;
			if (index > 2) {
				index = 0;
			}
			views[0].postDelayed(this, 400);
		}
	};

	private Resources getResources() {
		return views[0].getResources();
	}

	public final GradientDrawable createDot() {
		GradientDrawable temp = new GradientDrawable();
		temp.setColor(getResources().getColor(R.color.white));
		temp.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp2));
		return temp;
	}

	public void stop() {
		views[0].removeCallbacks(rotateTask);
		stopped = true;
		// Dropping the drawables makes any callback still queued return early; start rebuilds
		// them.
		drawables = null;
	}

	public void resume() {
		// Only clears the flag and posts nothing, so rotation restarts only through start or
		// restartIfStopped.
		this.stopped = false;
	}

	public void restartIfStopped() {
		if (stopped) {
			start();
		}
	}

	public void start() {
		if (views == null) {
			return;
		}
		if (drawables == null) {
			drawables = new Drawable[3];
			drawables[0] = createDot();
			drawables[0].setAlpha(128);
			drawables[1] = createDot();
			drawables[1].setAlpha(178); // 70%
			drawables[2] = createDot();
		}
		views[index % 3].setBackground(drawables[0]);
		views[(index + 1) % 3].setBackground(drawables[1]);
		views[(index + 2) % 3].setBackground(drawables[2]);

		stopped = false;
		// Removing the callback first keeps two chains from running at double speed when start is
		// called twice.
		views[0].removeCallbacks(rotateTask);
		views[0].post(rotateTask);
	}
}
