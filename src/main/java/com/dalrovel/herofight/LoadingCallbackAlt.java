package com.dalrovel.herofight;

final class LoadingCallbackAlt extends com.dalrovel.base.HttpCallback {
	final LoadingActivity activity;

	LoadingCallbackAlt(LoadingActivity act) {
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		activity.handleDataResult(statusCode, response);
	}
}
