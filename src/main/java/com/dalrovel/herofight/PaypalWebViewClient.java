package com.dalrovel.herofight;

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
		// gives -1 (RESULT_OK), cancel 0 and fail 1.
		if (url.startsWith(this.activity.successUrl)) {
			this.activity.setResult(-1);
			this.activity.finish();
			System.gc();
		} else if (url.startsWith(this.activity.cancelUrl)) {
			this.activity.setResult(0);
			this.activity.finish();
			System.gc();
		} else if (url.startsWith(this.activity.failUrl)) {
			this.activity.setResult(1);
			this.activity.finish();
			System.gc();
		}
		// Other pages leave the activity open. In debug mode every finished URL is logged.
		if (GlobalState.debugMode) {
			Log.i("URL", url + " onPageFinished");
		}
	}
}
