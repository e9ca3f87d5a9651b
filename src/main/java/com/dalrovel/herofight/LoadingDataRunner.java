/*
 * Runnable that calls LoadingActivity.loadData when it runs.
 */
package com.dalrovel.herofight;

final class LoadingDataRunner implements Runnable {
	final LoadingActivity activity;
	
	LoadingDataRunner(LoadingActivity act){
		activity = act;
	}
	@Override
	public void run() {
		activity.loadData();
		
	}
}
