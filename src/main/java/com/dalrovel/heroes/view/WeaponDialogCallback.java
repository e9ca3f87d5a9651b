package com.dalrovel.heroes.view;

import com.dalrovel.herofight.MainActivity;

/**
 * Confirm handler for the purchase-complete dialog: shows the help dialog and reloads rankDialog.
 */
final class WeaponDialogCallback implements ConfirmCallback {

	final WeaponBuyCallback purchaseCallback;
	
	WeaponDialogCallback(WeaponBuyCallback purchaseCallback) {
		this.purchaseCallback = purchaseCallback;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showHelpDialog();
		MainActivity.instance.rankDialog.refresh();
	}
}
