package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for Tapjoy's TapjoyConnect, the connect call of the splash and the offer wall: it connects
 * the stand-in e.
 */
public final class TapjoyConnect {

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		e.a(context, appId, secretKey);
	}
}
