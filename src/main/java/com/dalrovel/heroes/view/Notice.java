package com.dalrovel.heroes.view;

import android.content.Context;

import com.dalrovel.herofight.openfeint.R;

/**
 * Shows a message with an OK button that only closes it.
 */
public final class Notice extends ConfirmDialog {

	public Notice(int msgResId, Context context) {
		super(context, msgResId, R.string.btn_sure, 0, null);
	}
}
