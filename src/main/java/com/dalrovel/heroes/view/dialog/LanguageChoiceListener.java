/*
 * Handles a row tap in the language list. When the chosen country differs from the current one, it
 * shows the server wait dialog, closes the list and asks the server to switch language;
 * LanguageSwitchCallback receives the reply.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.DialogInterface;

import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.LanguageConfig;
import com.dalrovel.herofight.MainActivity;

final class LanguageChoiceListener implements DialogInterface.OnClickListener {

	final LanguagePickerClickListener picker;

	LanguageChoiceListener(LanguagePickerClickListener listener) {
		picker = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 用户选中的语言不是当前语言才重设
		if (!LanguageConfig.countryCodes[which].equals(GlobalState.country)) {
			MainActivity.instance.showServerDialog();
			dialog.dismiss();
			// The code sent joins the language and country at the same index with an underscore;
			// for example "en" and "US" give "en_US". The check above compares only country codes.
			ServerApi
					.getInstance()
					.switchLanguage(
							LanguageConfig.languageCodes[which] + "_"
									+ LanguageConfig.countryCodes[which],
							new LanguageSwitchCallback(this, which, dialog));
		}
	}

}
