package com.dalrovel.heroes.util;

import android.content.Context;

/**
 * dp to whole pixels, rounded to the nearest.
 */
public final class DensityUtil {

	public static int dipToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
