package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The help page, opened from the settings: a page of text.
 */
public final class HelpDialog extends BaseDialog {

	public HelpDialog(MainActivity activity) {
		super(R.layout.dlg_list_view, activity);
		setDialogTitle(activity.getString(R.string.dlg_help));
		showMessage(R.string.dlg_help_text);
	}
}
