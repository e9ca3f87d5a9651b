/*
 * Handles the login reward response by showing a LoginRewardDialog for a 200 status with a valid
 * coin count and streak; other statuses show nothing.
 */
package com.dalrovel.herofight;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.view.LoginRewardDialog;

final class LoginRewardHandler extends HttpCallback {
	final MainActivity activity;
	
	LoginRewardHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse() {
		if(super.statusCode == 200) {				
			int coinCount = this.response.optInt("coinCount");
			int loginStreak = this.response.optInt("loginStreak");
			// optInt gives 0 for a missing key, so a reply without coinCount shows nothing;
			// coinCount 50 with loginStreak 5 is also skipped, since only streaks 1 to 4 pass.
			if (coinCount != 0 && loginStreak > 0 && loginStreak <= 4) {
				new LoginRewardDialog(this.activity, coinCount, loginStreak);
			}
		}
	}
}
