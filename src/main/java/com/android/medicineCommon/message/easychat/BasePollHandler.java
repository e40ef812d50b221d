/*
 * Picks a poll delay from the screen state and a reset flag, then restarts the subclass alarm
 * through its two abstract methods.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.android.application.MApplication;

public abstract class BasePollHandler {
	protected int DelayTime = 300;

	abstract void initAlarmTask();

	abstract void stopAlarmTask();

	protected void resetPollTime(boolean isReset) {
		PowerManager pm = (PowerManager) MApplication.getContext()
				.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = pm.isScreenOn();
		// A screen that is on always forces 10. With the screen off and no reset, the starting 300
		// drops straight to 30, while 10 climbs one per call and reaches 30 after 20 calls.
		if (isScreenOn) {
			DelayTime = 10;
		} else {
			if (isReset) {
				DelayTime = 10;
			} else {
				// grow by one up to 30; anything at or above 30 is clamped to 30
				if (DelayTime < 30) {
					DelayTime++;
				} else {
					DelayTime = 30;
				}
			}
		}
		Log.d("BasePollHandler", "========DelayTime======" + DelayTime);
		stopAlarmTask();
		initAlarmTask();
	}
}
