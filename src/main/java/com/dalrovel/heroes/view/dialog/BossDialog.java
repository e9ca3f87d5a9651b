package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The boss fights: BattleDialog's list and fights with request code 11.
 */
public final class BossDialog extends BattleDialog {

	public BossDialog(MainActivity activity) {
		super(activity, 11, R.string.dlg_boss);
	}
}
