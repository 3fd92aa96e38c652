/*
 * Counts a TextView down once per second through a Handler tied to the Looper of the thread that
 * creates it. When the count reaches zero, the finish listener is called.
 */
package com.renvefen.braberio.common;

import android.os.Handler;
import android.widget.TextView;

public class CountDown {
	private Handler handler = new Handler();
	private TextView text;
	private int interval;
	private int eachTime = 1000;
	private String formatStr;
	private OnFinishListener onFinishListener;

	public CountDown(TextView text, int interval, String formatStr) {
		this.text = text;
		this.interval = interval;
		this.formatStr = formatStr;
	}

	public void start() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The count is decremented before it is shown. Starting at 3, the view shows 2
				// after one second and 1 after two, and onFinish is called at three seconds.
				// formatStr needs one integer placeholder.
				interval--;
				if (interval > 0) {
					text.setText(String.format(formatStr, interval));
					handler.postDelayed(this, eachTime);
				} else {
					if (onFinishListener != null) {
						onFinishListener.onFinish();
					}
				}
			}
		}, eachTime);
	}

	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	public interface OnFinishListener {
		public void onFinish();
	}

}
