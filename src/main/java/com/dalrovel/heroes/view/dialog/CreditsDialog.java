package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The credits, opened from the settings: a page of text.
 */
public final class CreditsDialog extends BaseDialog {

	public CreditsDialog(MainActivity activity) {
		super(R.layout.dlg_list_view, activity);
		setDialogTitle(activity.getString(R.string.dlg_credits));
		showMessage(R.string.dlg_credits_text);
	}
}
