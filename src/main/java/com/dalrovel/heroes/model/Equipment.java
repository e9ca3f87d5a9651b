package com.dalrovel.heroes.model;

import com.dalrovel.herofight.openfeint.R;

/**
 * Equipment quality backgrounds, the same mapping as the store rows.
 */
public final class Equipment {

	public static int getQualityBackground(int quality) {
		switch (quality) {
		case 2:
			return R.drawable.bkg_props_putong;
		case 3:
			return R.drawable.bkg_props_youxiu;
		case 4:
			return R.drawable.bkg_props_jipin;
		default:
			return R.drawable.bkg_props1;
		}
	}
}
