package com.dalrovel.heroes.view;

import com.dalrovel.herofight.MainActivity;

/**
 * Runs when the purchase-complete dialog is confirmed; rankDialog is reloaded only if it exists.
 */
final class ConsumableDialogCallback implements ConfirmCallback {

	final ConsumableBuyCallback purchaseCallback;
	
	ConsumableDialogCallback(ConsumableBuyCallback purchaseCallback) {
		this.purchaseCallback = purchaseCallback;
	}

	@Override
	public final void onConfirm() {
		MainActivity.instance.showHelpDialog();
		if (MainActivity.instance.rankDialog != null) {
			MainActivity.instance.rankDialog.refresh();
		}
	}
}
