/*
 * When the dialog's button is pressed, dismisses the dialog and then asks the activity to exit the
 * game, in that order.
 */
package com.dalrovel.herofight;

import android.content.DialogInterface;

final class DialogDismissAndExitListener implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;

	DialogDismissAndExitListener(BaseActivity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.exitGame();
	}
}
