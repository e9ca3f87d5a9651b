package com.dalrovel.heroes.view;

/**
 * Called when the OK button of a ConfirmDialog is clicked.
 */
public interface ConfirmCallback {
	void onConfirm();
}
