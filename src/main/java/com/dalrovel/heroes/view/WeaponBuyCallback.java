/*
 * Handles the server reply to a weapon purchase. On 200 it deducts the price from gems or coins,
 * refreshes the store, and either ends the store guide or offers the package dialog. Every status
 * hides the server dialog.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.view.dialog.StoreDialogView;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class WeaponBuyCallback extends HttpCallback {

	final WeaponBuyListener buyListener;

	WeaponBuyCallback(WeaponBuyListener buyListener) {
		this.buyListener = buyListener;
	}

	@Override
	public final void onResponse() {
		if (statusCode == 200) {
			// Currency 1 charges gems and anything else charges coins, matching WeaponBuyListener,
			// e.g. 500 coins and a price of 200 leave 300; the body is not read.
			if (buyListener.weaponView.weapon.currency == 1) {
				GlobalState.playerData.gems -= buyListener.weaponView.weapon.price;
			} else {
				GlobalState.playerData.coins -= buyListener.weaponView.weapon.price;
			}

			MainActivity.instance.storeDialog.refresh();
			MainActivity.instance.clearPackageDialog();

			// During the store guide the purchase ends with a toast, closes storeDialog, turns the
			// guide off and sets guidePending; otherwise a dialog offers to open the package.
			if (StoreDialogView.guideEnabled) {
				DialogUtil.showToast(R.string.confirm_purchase_complete, buyListener.weaponView.getContext());
				MainActivity.instance.storeDialog.close();
				StoreDialogView.guideEnabled = false;
				StoreDialogView.guidePending = true;
				// The animation exists only if the row was bound while the guide conditions held,
				// and it is stopped only while running.
				if (buyListener.weaponView.guideAnimation != null && buyListener.weaponView.guideAnimation.isRunning()) {
					buyListener.weaponView.guideAnimation.stop();
					buyListener.weaponView.guideImage.setVisibility(View.INVISIBLE);
				}
			} else {
				new ConfirmDialog(buyListener.weaponView.getContext(), 
						R.string.confirm_purchase_complete, R.string.btn_package,
						R.string.btn_cancel, new WeaponDialogCallback(this));
			}
			MainActivity.instance.hideServerDialog();
		} else {
			// A failed purchase changes no balance.
			MainActivity.instance.hideServerDialog();
		}
	}
}
