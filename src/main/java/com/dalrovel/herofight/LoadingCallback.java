/*
 * Forwards the init request's HTTP status code and response to LoadingActivity.handleInitResult.
 */
package com.dalrovel.herofight;

final class LoadingCallback extends com.dalrovel.base.HttpCallback {
	final LoadingActivity activity;

	LoadingCallback(LoadingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		activity.handleInitResult(statusCode, response);
	}
}
