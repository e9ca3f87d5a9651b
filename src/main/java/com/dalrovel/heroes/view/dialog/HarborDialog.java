package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The harbor raids: BattleDialog's list and fights with request code 15.
 */
public final class HarborDialog extends BattleDialog {

	public HarborDialog(MainActivity activity) {
		super(activity, 15, R.string.dlg_harbor);
	}
}
