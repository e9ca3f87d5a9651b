package com.dalrovel.heroes.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id, and which offer wall the device gets.
 */
public final class DeviceUtil {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Waps offers on devices set to mainland China, Tapjoy offers elsewhere. */
	public static boolean isWapsEnabled(Context context) {
		return "CN".equals(context.getResources().getConfiguration().locale.getCountry());
	}
}
