package com.dalrovel.heroes.data;

import com.dalrovel.herofight.openfeint.R;

/**
 * Drawables for the icon numbers the server sends.
 */
public final class ServantResources {

	/** Servant slot background by the servant's iconType. */
	public static int getBackgroundRes(int iconType) {
		switch (iconType) {
		case 2:
			return R.drawable.data_servant_2;
		case 3:
			return R.drawable.data_servant_3;
		default:
			return R.drawable.data_servant_1;
		}
	}

	/** Item image by the server's iconId: 1 weapon, 2 helmet, 3 armor, 18-20 slave, gem, coin, else a potion. */
	public static int getPropImage(int iconId) {
		switch (iconId) {
		case 1:
			return R.drawable.data_prop_weapon;
		case 2:
			return R.drawable.data_prop_helmet;
		case 3:
			return R.drawable.data_prop_armor;
		case 18:
			return R.drawable.consum18_slave;
		case 19:
			return R.drawable.consum19_gem;
		case 20:
			return R.drawable.consum20_coin;
		default:
			return R.drawable.data_prop_potion;
		}
	}
}
