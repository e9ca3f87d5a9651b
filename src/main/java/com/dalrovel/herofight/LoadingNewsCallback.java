/*
 * Passes the news reply's status code and JSON to LoadingActivity.handleDataResult.
 */
package com.dalrovel.herofight;

final class LoadingNewsCallback extends com.dalrovel.base.HttpCallback {
	final LoadingActivity activity;

	LoadingNewsCallback(LoadingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		activity.handleDataResult(statusCode, response);
	}
}
