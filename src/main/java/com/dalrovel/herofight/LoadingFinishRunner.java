/*
 * Runnable that calls LoadingActivity.finishLoading when it runs.
 */
package com.dalrovel.herofight;

final class LoadingFinishRunner implements Runnable {
	final LoadingActivity activity;

	LoadingFinishRunner(LoadingActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.finishLoading();
	}
}
