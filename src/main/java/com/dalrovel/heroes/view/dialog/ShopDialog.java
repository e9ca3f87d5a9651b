package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The harbor raids: BattleDialog's list and fights with request code 15.
 */
public final class ShopDialog extends BattleDialog {

	public ShopDialog(MainActivity activity) {
		super(activity, 15, R.string.dlg_harbor);
	}
}
