/*
 * Copies the version, download link, comment link and max level from the response into GameConfig.
 * It opens an upgrade dialog when the reported version is newer than the current one. A null
 * response changes nothing.
 */
package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.heroes.view.ConfirmUpgradeDialog;

final class VersionCheckCallback extends com.dalrovel.base.request.ContextRequest {
	final MainActivity activity;
	
	VersionCheckCallback(MainActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		if (this.response != null) {
			// optInt gives 0 when version is missing, so no dialog opens unless currentVersion is
			// negative.
			com.dalrovel.base.GameConfig.latestVersion = this.response.optInt("version");
			com.dalrovel.base.GameConfig.downloadUrl = this.response.optString("downloadUrl");
			com.dalrovel.base.GameConfig.commentGameUrl = this.response.optString("commentGameUrl");
			com.dalrovel.base.GameConfig.maxLevel = this.response.optInt("maxLevel");
			if (com.dalrovel.base.GameConfig.latestVersion > com.dalrovel.base.GameConfig.currentVersion) {
				new ConfirmUpgradeDialog(this.activity);
			}
		}
	}
}
