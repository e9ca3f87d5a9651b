/*
 * Buy button handler for a weapon: it checks gems when currency is 1 and coins otherwise, and
 * shows a matching notice if the balance is short. Otherwise it shows the server dialog and sends
 * buyEquip with a WeaponBuyCallback.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class WeaponBuyListener extends ClickListener {

	final WeaponItemView weaponView;

	WeaponBuyListener(WeaponItemView weaponView) {
		this.weaponView = weaponView;
	}

	@Override
	public final void onClick(View v) {

		// check if the user has enough money
		if(weaponView.weapon.currency == 1){
			// A balance equal to the price passes, e.g. 200 gems for a 200-gem weapon.
			if (GlobalState.playerData.gems < weaponView.weapon.price) {
				new Notice(R.string.confirm_gemless, weaponView.getContext());
				consumed = false;
				return;
			}
		}else{
			if (GlobalState.playerData.coins < weaponView.weapon.price) {
				new Notice(R.string.confirm_coinless_buy, weaponView.getContext());
				consumed = false;
				return;
			}
		}

		consumed = true;
		MainActivity.instance.showServerDialog();
		ServerApi.getInstance().buyEquip(weaponView.weapon.id, new WeaponBuyCallback(this));
	}
}
