package com.dalrovel.heroes.view;

import com.dalrovel.herofight.MainActivity;

/**
 * Runs when the purchase-complete dialog is confirmed; storeDialog is reloaded only if it exists.
 */
final class ConsumableDialogCallback implements ConfirmCallback {

	final ConsumableBuyCallback purchaseCallback;
	
	ConsumableDialogCallback(ConsumableBuyCallback purchaseCallback) {
		this.purchaseCallback = purchaseCallback;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showPackageDialog();
		if (MainActivity.instance.storeDialog != null) {
			MainActivity.instance.storeDialog.refresh();
		}
	}
}
