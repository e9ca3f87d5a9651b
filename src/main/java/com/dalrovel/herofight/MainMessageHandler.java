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
			if (GlobalState.player.staminaNotify) {
				this.activity.showStaminaNotification();
			}
			break;
		}
		case 4: {
			this.activity.updatePlayerInfo();
			break;
		}
		case 5: {
			this.activity.pingServer();
			break;
		}
		case 6: {
			this.activity.updateConsumables();
			break;
		}
		case 7: {
			this.activity.startFirstTimeAnim();
			break;
		}
		case 8: {
			this.activity.lotteryConsumeCheck();
			break;
		}
		default: {
			break;
		}
		}
	}
}
