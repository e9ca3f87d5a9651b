package com.dalrovel.heroes.view;

/**
 * Told when the continue dialog closes.
 */
public interface ContinueDialogListener {
	void onDismiss();
}
