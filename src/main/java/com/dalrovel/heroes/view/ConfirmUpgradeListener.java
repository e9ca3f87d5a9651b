/*
 * On the yes button, opens GameConfig.downloadUrl in a viewing intent, closes the upgrade dialog
 * and finishes the activity that is the dialog's context.
 */
package com.dalrovel.heroes.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.GameConfig;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;

final class ConfirmUpgradeListener extends ClickListener {

	final ConfirmUpgradeDialog dialog;
	
	ConfirmUpgradeListener(ConfirmUpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Uri uri = Uri.parse(GameConfig.downloadUrl);
		MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		
		// The finish call after this casts the dialog's context to Activity, so the dialog must be
		// built with an Activity context.
		DialogUtil.closeView(dialog);
		((Activity)dialog.getContext()).finish();
	}
}
