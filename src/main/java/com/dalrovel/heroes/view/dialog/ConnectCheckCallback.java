/*
 * Checks the reply to the stats sync sent by StatsDialogView.onDismiss: unless it is a 200 whose
 * JSON holds a true "flag", it shows a confirm dialog whose button asks for server data again; in
 * every case it then clears the stats dialog state.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.view.ConfirmDialog;
import com.dalrovel.herofight.openfeint.R;

import org.json.JSONException;

final class ConnectCheckCallback extends HttpCallback {
    final StatsDialogView statsDialog;
 
    ConnectCheckCallback(StatsDialogView dialog) {
      super();
      statsDialog = dialog;
    }
 
    @Override
    public final void onResponse() {
		boolean connectFlag = false;
		if (statusCode == 200) {
			try {
				connectFlag = response.getBoolean("flag");
			} catch (JSONException e) {
				connectFlag = false;
			}
		}
		
		if (!connectFlag) {
			new ConfirmDialog(statsDialog.getContext(), R.string.confirm_connect_server_error, R.string.btn_sure, 0, new ReconnectListener(this));
		}
		StatsDialogView.clearState();
    }
}
