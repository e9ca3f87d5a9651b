package com.dalrovel.heroes.view;

import com.dalrovel.herofight.MainActivity;

/**
 * Confirm handler for the purchase-complete dialog: shows the package dialog and reloads storeDialog.
 */
final class WeaponDialogCallback implements ConfirmCallback {

	final WeaponBuyCallback purchaseCallback;
	
	WeaponDialogCallback(WeaponBuyCallback purchaseCallback) {
		this.purchaseCallback = purchaseCallback;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showPackageDialog();
		MainActivity.instance.storeDialog.refresh();
	}
}
