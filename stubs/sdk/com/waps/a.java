package com.waps;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Waps offer-wall SDK com.waps.a: the wall has no offers, so the points balance
 * stays 0 unless a test sets it.
 */
public final class a {

	/** The player's offer-wall points; only tests set them. */
	public static int points;

	public static a a(Context context) {
		return new a();
	}

	/** Connects; the stand-in has nothing to connect to. */
	public void a() {
	}

	/** Shows the offer wall. */
	public void c(Context context) {
		Toast.makeText(context, "No offers right now.", Toast.LENGTH_SHORT).show();
	}

	/** Tells the listener the points balance. */
	public static void a(e listener) {
		listener.a(points);
	}

	/** Spends points, then tells the new balance. */
	public void b(int amount, e listener) {
		points -= amount;
		listener.a(points);
	}

	/** Awards points, then tells the new balance. */
	public void a(int amount, e listener) {
		points += amount;
		listener.a(points);
	}
}
