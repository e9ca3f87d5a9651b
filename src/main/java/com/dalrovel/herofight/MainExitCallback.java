/*
 * Hides the server dialog and finishes the main activity whatever the status. On HTTP 200, it
 * first clears StoreDialogView state if a store dialog exists.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.view.dialog.StoreDialogView;

final class MainExitCallback extends com.dalrovel.base.HttpCallback {
	final MainActivity activity;

	MainExitCallback(MainActivity act) {
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		this.activity.hideServerDialog();
		if (statusCode == 200) {
			if (this.activity.storeDialog != null) {
				StoreDialogView.clearState();
			}
			this.activity.finish();
		} else {
			this.activity.finish();
		}
	}
}
