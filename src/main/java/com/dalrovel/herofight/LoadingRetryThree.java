/*
 * When the user confirms, posts the activity's retryTask to its handler with a one-second delay.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.view.ConfirmCallback;

final class LoadingRetryThree implements ConfirmCallback {
	final LoadingActivity activity;
	
	LoadingRetryThree(LoadingActivity acivity){
		activity = acivity;
	}
	
	@Override
	public void onConfirm() {
		activity.handler.postDelayed(activity.retryTask, 1000);
		
	}
}
