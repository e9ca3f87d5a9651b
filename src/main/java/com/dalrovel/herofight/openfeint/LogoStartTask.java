/*
 * Runnable that LogoActivity posts to start the game when it runs.
 */
package com.dalrovel.herofight.openfeint;

final class LogoStartTask implements Runnable {
	LogoStartTask(final LogoActivity logoScreen) {
		this.activity = logoScreen;
	}

	public final void run() {
		activity.startGame();
	}

	final LogoActivity activity;
}
