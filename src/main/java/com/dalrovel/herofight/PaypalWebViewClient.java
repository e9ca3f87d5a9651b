/*
 * Watches page loads in the PayPal web flow. It closes PaypalActivity with a result code once a
 * finished URL begins with its success, cancel or fail prefix, and leaves the activity open for
 * any other page.
 */
package com.dalrovel.herofight;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaypalWebViewClient extends WebViewClient {
	final PaypalActivity activity;

	PaypalWebViewClient(PaypalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Matches each finished page by prefix, checking success, then cancel, then fail. Success
		// gives RESULT_OK, cancel RESULT_CANCELED and fail RESULT_FIRST_USER.
		if (url.startsWith(this.activity.successUrl)) {
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
			System.gc();
		} else if (url.startsWith(this.activity.cancelUrl)) {
			this.activity.setResult(Activity.RESULT_CANCELED);
			this.activity.finish();
			System.gc();
		} else if (url.startsWith(this.activity.failUrl)) {
			this.activity.setResult(Activity.RESULT_FIRST_USER);
			this.activity.finish();
			System.gc();
		}
		// Logging happens for every finished page, matched or not, and only when debugMode is on.
		if (GlobalState.debugMode) {
			Log.i("URL", url + " onPageFinished");
		}
	}
}
