/*
 * Process-wide player for the incoming and outgoing ring sounds. Each play call releases the
 * current player and creates a new one. On completion, the sound restarts until it has played
 * three times in total. Any player error releases the player and resets the count.
 */
package app.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.lordavo.mobile.R;

public class RingPlayer {
	public static RingPlayer instance;
	public MediaPlayer player = null;
	/**
	 * Counts plays of the current sound. It starts at 1, and release resets it.
	 */
	public int retryCount = 1;

	public synchronized static RingPlayer getInstance() {
		if (instance == null) {
			instance = new RingPlayer();
		}
		return instance;
	}

	public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Trace: the first completion restarts and sets the count to 2, the second restarts
			// and sets it to 3, and the third stops, so the sound plays three times. The check
			// uses the field player, not mp.
			if (player != null && !player.isPlaying() && retryCount < 3) {// 重复三次
				try {
					player.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					release();
				}
				retryCount++;
			}
		}
	};

	public void playIncome(Context mContext) {
		release();
		player = MediaPlayer.create(mContext, R.raw.ring);
		if (player == null) {
			Log.e("Bsh.Ring", "create income MediaPlayer instance is Null");
			return;
		}
		player.setOnErrorListener(new RingErrorListener());
		player.setLooping(false);
		player.setOnCompletionListener(completionListener);
		player.start();
	}

	public void playOutgo(Context mContext) {
		release();
		MediaPlayer temp = MediaPlayer.create(mContext, R.raw.outgoing);
		if (temp == null) {
			Log.e("Bsh.Ring", "create outgo MediaPlayer instance is Null");
			return;
		}
		temp.setOnErrorListener(new RingErrorListener());
		temp.setLooping(false);
		temp.setOnCompletionListener(completionListener);
		temp.start();
		player = temp;
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		retryCount = 1;
	}

	public class RingErrorListener implements MediaPlayer.OnErrorListener {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			release();
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener, which would otherwise try to restart a released player.
			return true;
		}
	}
}
