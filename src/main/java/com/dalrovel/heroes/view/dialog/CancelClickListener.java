/*
 * Closes the language list when its cancel button is tapped, by dismissing the dialog passed to
 * onClick; the stored picker is not read.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final LanguagePickerClickListener picker;

	CancelClickListener(LanguagePickerClickListener listener) {
		picker = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
