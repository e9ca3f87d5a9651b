/*
 * Dismisses the dialog when a button using this listener is clicked, and does nothing else.
 */
package com.dalrovel.herofight;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;

	DialogDismissListener(BaseActivity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
