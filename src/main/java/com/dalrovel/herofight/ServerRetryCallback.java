/*
 * On confirm, posts the main activity's deferredTask to its handler after two seconds; the connect
 * error dialog uses this to retry.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.view.ConfirmCallback;

final class ServerRetryCallback implements ConfirmCallback {
	final ServerConnectCallback callback;

	ServerRetryCallback(ServerConnectCallback callback){
		this.callback = callback;
	}

	@Override
	public final void onConfirm() {
		this.callback.activity.handler.postDelayed(this.callback.activity.deferredTask, 2000L);
	}
}
