/*
 * Listener given to a ContinueDialog that, on dismissal, calls requestLoginReward on the activity
 * held by its ContinueDialogHandler.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.view.ContinueDialogListener;

final class DialogCloseListener implements ContinueDialogListener {
	final ContinueDialogHandler handler;
	
	DialogCloseListener(ContinueDialogHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onDismiss() {
		handler.activity.requestLoginReward();
	}
}
