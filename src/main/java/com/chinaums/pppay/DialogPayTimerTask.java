package com.chinaums.pppay;

import java.util.TimerTask;

/**
 * Timer task that ends the dialog countdown.
 */
final class DialogPayTimerTask extends TimerTask {
	final DialogPayActivity activity;

	DialogPayTimerTask(DialogPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The static value is read once so that both checks below compare the same number.
		int remaining = DialogPayActivity.remainingSeconds;
		// stop the countdown once the remaining time changed or ran out
		if ((activity.lastRemainingSeconds != remaining)
				|| (remaining < 0)) {
			DialogPayActivity.access$5100(activity);
			// Cancelling from inside the task lets this run finish but schedules no further runs.
			activity.timer.cancel();
			activity.handler.removeCallbacks(activity.countdownRunnable);
		}
	}
}
