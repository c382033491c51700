/*
 * Wraps a CountDownTimer for one TextView. start marks it running and, for type 0, disables the
 * view. Each tick writes the whole seconds left, and the finish clears running and shows the end
 * state. Type 1 needs context to be a RecordActivity, since it is cast at the finish.
 */
package com.renvifen.cookies.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.renvifen.cookies.activity.RecordActivity;

/**
 * @Descripion: 倒计时
 *
 * Rewrites the TextView every tick. Type 0 is the "resend code" button: it is disabled while
 * counting and enabled again with "重新获取" at the end. Type 1 is the recording title, which shows
 * the seconds left, and at the end it stops the recording as a release does.
 */
public class CountDownHelper {

	private final TextView view;
	private final int type;
	private final Context context;
	private final CountDownTimer timer;
	/**
	 * True from start until the finish or cancel.
	 */
	private boolean running;

	public CountDownHelper(long millisInFuture, long countDownInterval, TextView view, int type,
			Context context) {
		this.view = view;
		this.type = type;
		this.context = context;
		this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				showRemaining(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				running = false;
				showFinished();
			}
		};
	}

	public void start() {
		running = true;
		if (type == 0) {
			view.setEnabled(false);
		}
		timer.start();
	}

	public void cancel() {
		timer.cancel();
		// cancel does not reach onFinish, so the view keeps its last text and enabled state.
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	private void showRemaining(long millisUntilFinished) {
		// Rounds up: 4001 ms shows 5, and 4000 ms shows 4.
		long seconds = (millisUntilFinished + 999) / 1000;
		if (type == 0) {
			view.setText(seconds + "秒后重新获取");
		} else {
			view.setText("剩余" + seconds + "秒");
		}
	}

	private void showFinished() {
		if (type == 0) {
			view.setEnabled(true);
			view.setText("重新获取");
		} else {
			view.setText("剩余0秒");
			((RecordActivity) context).stopRecording();
		}
	}

}
