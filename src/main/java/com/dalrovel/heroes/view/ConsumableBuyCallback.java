/*
 * Handles the server reply to a consumable purchase. A status other than 200 only hides the server
 * dialog. A 200 offers the package dialog, deducts the price from local gems and logs the item id
 * to Flurry.
 */
package com.dalrovel.heroes.view;

import com.flurry.android.FlurryAgent;
import com.dalrovel.base.HttpCallback;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class ConsumableBuyCallback extends HttpCallback {

	final ConsumableBuyListener buyListener;
	
	ConsumableBuyCallback(ConsumableBuyListener buyListener) {
		this.buyListener = buyListener;
	}

	@Override
	public final void onResponse() {
		if (statusCode != 200) {
			MainActivity.instance.hideServerDialog();
			return;
		}

		MainActivity.instance.clearPackageDialog();
		new ConfirmDialog(buyListener.consumableView.getContext(), R.string.confirm_purchase_complete,
				R.string.btn_package, R.string.btn_cancel, new ConsumableDialogCallback(this));

		MainActivity.instance.hideServerDialog();

		// The response body is not read; the client subtracts the price itself, e.g. 120 gems and
		// a price of 50 leave 70.
		GlobalState.playerData.gems -= buyListener.consumableView.consumable.price;
		MainActivity.instance.storeDialog.refresh();
        FlurryAgent.logEvent(String.valueOf(buyListener.consumableView.consumable.id));
		MainActivity.instance.clearPackageDialog();
	}
}
