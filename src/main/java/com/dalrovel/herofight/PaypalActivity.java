package com.dalrovel.herofight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

/**
 * Shows the pay page of the chosen gem pack (GlobalState.serverAddress). PaypalWebViewClient ends it
 * on the success, cancel or fail page; leaving it with the back key cancels.
 */
public class PaypalActivity extends Activity {

	String successUrl, cancelUrl, failUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		successUrl = GlobalState.serverAddress + "/success";
		cancelUrl = GlobalState.serverAddress + "/cancel";
		failUrl = GlobalState.serverAddress + "/fail";
		WebView webView = new WebView(this);
		webView.setWebViewClient(new PaypalWebViewClient(this));
		setContentView(webView);
		webView.loadUrl(GlobalState.serverAddress);
	}

	@Override
	public void onBackPressed() {
		new Handler().post(new PaypalFinishRunnable(this));
	}

	void finishPayment() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
