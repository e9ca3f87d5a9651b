/*
 * Applies a player info reply: a 200 whose body parses to a PlayerInfo replaces
 * GlobalState.playerData and redraws the dialog's status view if it has been built; any other
 * reply, or a null parse, leaves state unchanged.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;

final class PlayerInfoCallback extends HttpCallback {
    final StatsDialogView dialog;
 
    PlayerInfoCallback(StatsDialogView statsDialog) {
      super();
      dialog = statsDialog;
    }

    @Override
    public final void onResponse() {
    	if (statusCode == 200) {
			PlayerInfo playerdata = JsonParser.parsePlayerInfo(response);
			if (playerdata != null) {
				GlobalState.playerData = playerdata;
				if(dialog.mStatusView != null) {
					dialog.mStatusView.refresh();
				}
			}
		}
    } 
}
