package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * One fight against a servant (request code 13), opened from the servant list.
 */
public final class ServantFightDialog extends BattleDialog {

	final String name;
	final int servantId;
	int unit;

	/** price is the servant's id. */
	public ServantFightDialog(String name, int price, MainActivity activity, int unit) {
		super(activity, 13, R.string.dlg_servant);
		this.name = name;
		this.servantId = price;
		this.unit = unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	/** A servant tapped later gets a dialog of its own. */
	@Override
	public void onDismiss() {
		super.onDismiss();
		MainActivity.instance.servantFightDialog = null;
	}

	@Override
	public void refresh(boolean loading) {
		contentLayout.removeAllViews();
		addFightButton(name, servantId);
	}
}
