/*
 * Runnable that calls LoadingActivity.runLoadingStep when it runs.
 */
package com.dalrovel.herofight;

final class LoadingStepRunner implements Runnable{
	final LoadingActivity activity;
	
	LoadingStepRunner(LoadingActivity act) {
		activity = act;
	}
	
	@Override
	public void run() {
		activity.runLoadingStep();
	}
}
