/*
 * Handles the reply to the server connect request. A 200 reply that parses into a PlayerInfo
 * replaces GlobalState.playerData. The activity then refreshes its HUD and consumables if its
 * timer is running, or loads the game state otherwise. A failed status or an unparseable body
 * shows an error dialog whose confirm schedules another attempt through ServerRetryCallback.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.heroes.view.ConfirmDialog;
import com.dalrovel.heroes.view.dialog.StoreDialogView;
import com.dalrovel.herofight.openfeint.R;

final class ServerConnectCallback extends com.dalrovel.base.HttpCallback {
	final MainActivity activity;

	ServerConnectCallback(MainActivity act) {
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		this.activity.hideServerDialog();
		if (statusCode == 200) {
			PlayerInfo player = JsonParser.parsePlayerInfo(response);
			if (player != null) {
				GlobalState.playerData = player;
				// With the timer running, the existing screen is updated in place and the store
				// dialog state is cleared.
				if (this.activity.timerRunning) {
					this.activity.refreshHud();
					this.activity.refreshConsumables();
					if (this.activity.storeDialog != null) {
						StoreDialogView.clearState();
					}
				} else {
					this.activity.loadGameState();
				}
			} else {
				new ConfirmDialog(this.activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new ServerRetryCallback(this));
			}
		} else {
			new ConfirmDialog(this.activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new ServerRetryCallback(this));
		}
	}
}
