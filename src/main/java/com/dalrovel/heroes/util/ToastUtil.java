package com.dalrovel.heroes.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast of a text.
 */
public final class ToastUtil {

	public static void show(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
