package com.tapjoy;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Tapjoy's obfuscated connect class com.tapjoy.e: the offer wall has no offers and
 * awards nothing; the featured-app call hands back one plain offer.
 */
public final class e {

	private static e instance;

	private final Context context;

	private e(Context context) {
		this.context = context;
	}

	/** The connection, or null before a(Context, String, String). */
	public static e a() {
		return instance;
	}

	public static void a(Context context, String appId, String secretKey) {
		instance = new e(context.getApplicationContext());
	}

	/** Sets the user id; the stand-in keeps none. */
	public static void a(String userId) {
	}

	/** Shows the offer wall. */
	public static void b() {
		Toast.makeText(instance.context, "No offers right now.", Toast.LENGTH_SHORT).show();
	}

	/** Prepares the featured app; the stand-in needs nothing. */
	public static void c() {
	}

	/** Hands the featured offer to the notifier. */
	public static void a(o notifier) {
		p offer = new p();
		offer.a = "Free";
		offer.c = "Featured game";
		offer.e = "Go";
		offer.f = "http://localhost/offer.png";
		offer.g = "http://localhost/";
		notifier.a(offer);
	}
}
