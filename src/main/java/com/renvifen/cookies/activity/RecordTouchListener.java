package com.renvifen.cookies.activity;

import android.view.MotionEvent;
import android.view.View;

import com.renvifen.cookies.util.Logger;

class RecordTouchListener implements View.OnTouchListener {
	final RecordActivity activity;

	RecordTouchListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Recording runs from press to release; a gesture the system or a parent cancels ends it as
		// a release does. Other actions do nothing here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Logger.info(activity.TAG, "ACTION_DOWN");
			activity.startRecording();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			Logger.info(activity.TAG, "ACTION_UP");
			activity.stopRecording();
		}
		// 消费触屏事件
		return true;
	}
}
