package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The castle stages: BattleDialog's list and fights with request code 12.
 */
public final class CastleDialog extends BattleDialog {

	public CastleDialog(MainActivity activity) {
		super(activity, 12, R.string.dlg_castle);
	}
}
