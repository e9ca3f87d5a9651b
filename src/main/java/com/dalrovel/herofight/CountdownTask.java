package com.dalrovel.herofight;

import android.os.Message;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.util.StaminaCalculator;

import java.util.TimerTask;

/**
 * Timer tick that counts down to the next round; once stamina reaches maxStamina the display stays at
 * the full interval.
 */
final class CountdownTask extends TimerTask {
	final MainActivity activity;

	CountdownTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (GlobalState.stamina >= GlobalState.playerData.maxStamina) {
			GlobalState.staminaRegainTime = StaminaCalculator.formatTime(GlobalState.playerData.staminaRegenInterval);
			GlobalState.lastSyncTime = System.currentTimeMillis();
		} else {
			// Whole seconds since the last sync; for example, an interval of 600 with 150 elapsed
			// leaves 450.
			long elapsed = (System.currentTimeMillis() - GlobalState.lastSyncTime) / 1000;
			long remaining = GlobalState.playerData.staminaRegenInterval - elapsed;
			GlobalState.staminaRegainTime = StaminaCalculator.formatTime((int) remaining);
			if (remaining <= 0) {
				// A finished round syncs, saves and restarts the clock; reaching maxStamina sends
				// message 3 in place of message 1.
				GlobalState.stamina++;
				ServerApi.getInstance().sync();
				this.activity.saveManager.save();
				GlobalState.lastSyncTime = System.currentTimeMillis();
				if (GlobalState.stamina == GlobalState.playerData.maxStamina) {
					GlobalState.staminaRegainTime = StaminaCalculator.formatTime(GlobalState.playerData.staminaRegenInterval);
					Message msg = new Message();
					msg.what = 3;
					this.activity.handler.sendMessage(msg);
					return;
				}
			}			
			Message msg = new Message();
			msg.what = 1;
			this.activity.handler.sendMessage(msg);
		}
	}
}
