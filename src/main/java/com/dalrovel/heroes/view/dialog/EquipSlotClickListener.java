/*
 * Opens an item detail dialog for the equipped helmet, armor or weapon when that slot's image in
 * the package dialog is tapped.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.heroes.data.PlayerPackage;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.view.ItemDetailDialog;
import com.dalrovel.herofight.openfeint.R;

final class EquipSlotClickListener extends ClickListener {

	final PackageDialog owner;

	EquipSlotClickListener(PackageDialog packageDialog) {
		owner = packageDialog;
	}

	@Override
	public void onClick(View v) {
		// The tapped view's id picks the slot. A slot whose PlayerPackage field is null does
		// nothing, and an id outside these three cases also does nothing.
		switch (v.getId()) {
		case R.id.equided_toukui_img:
			if (null != PlayerPackage.equippedHelmet)
				DialogUtil.showDialog(new ItemDetailDialog(
						PlayerPackage.equippedHelmet));
			break;

		case R.id.equided_kuijia_img:
			if (null != PlayerPackage.equippedArmor)
				DialogUtil.showDialog(new ItemDetailDialog(
						PlayerPackage.equippedArmor));
			break;

		case R.id.equided_wuqi_img:
			if (null != PlayerPackage.equippedWeapon)
				DialogUtil.showDialog(new ItemDetailDialog(
						PlayerPackage.equippedWeapon));
			break;
		}
	}

}
