/*
 * Builds and shows a single-choice alert listing the language names; a row tap goes to
 * LanguageChoiceListener and the button goes to CancelClickListener.
 */
package com.dalrovel.heroes.view.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.herofight.LanguageConfig;
import com.dalrovel.herofight.openfeint.R;

final class LanguagePickerClickListener extends ClickListener {

	final SettingsDialog owner;

	LanguagePickerClickListener(SettingsDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder d = new AlertDialog.Builder(owner.getContext());
		d.setTitle(R.string.chooselanguage);
		// A checked index of -1 leaves no row selected, so tapping any row, even the current
		// language, calls the choice listener.
		d.setSingleChoiceItems(LanguageConfig.languageNames, -1,
				new LanguageChoiceListener(this));
		d.setPositiveButton(R.string.btn_cancel, new CancelClickListener(this));
		AlertDialog dialog = d.create();
		dialog.show();
	}

}
