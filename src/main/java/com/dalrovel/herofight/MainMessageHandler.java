/*
 * Dispatches MainActivity messages by their what value. 1 refreshes attack info, 2 shows the
 * consume timer, and 3 refreshes attack info and shows a stamina notification when the player has
 * it enabled. 4 to 8 start the status, message, mission, first-time and free-gems animations, and
 * other values are ignored. Built with the no-argument Handler constructor, it runs on the looper
 * of the thread that creates it.
 */
package com.dalrovel.herofight;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler {
	final MainActivity activity;
	
	MainMessageHandler(MainActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 1: {
			this.activity.refreshAttackInfo();
			break;
		}
		case 2: {
			this.activity.showConsumeTimer();
			break;
		}
		case 3: {
			this.activity.refreshAttackInfo();
			if (GlobalState.player.energyNoticeEnabled) {
				this.activity.showStaminaNotification();
			}
			break;
		}
		case 4: {
			MainActivity.startNewStatusAnim(this.activity);
			break;
		}
		case 5: {
			MainActivity.startNewMsgAnim(this.activity);
			break;
		}
		case 6: {
			MainActivity.startNewMissionAnim(this.activity);
			break;
		}
		case 7: {
			this.activity.startFirstTimeAnim();
			break;
		}
		case 8: {
			MainActivity.startFreeGemsAnim(this.activity);
			break;
		}
		default: {
			break;
		}
		}
	}
}
