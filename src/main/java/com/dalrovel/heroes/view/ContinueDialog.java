/*
 * Shows the continue text in the shared message layout and passes its closing on to the listener:
 * the OK click calls close, whose onDismiss forwards to the listener, and the back key reaches the
 * same onDismiss through BaseDialog.onKeyDown.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.data.ContinueInfo;
import com.dalrovel.heroes.view.dialog.BaseDialog;

/**
 * Greets a returning player; it shows itself and tells the listener when it closes.
 */
public final class ContinueDialog extends BaseDialog implements View.OnClickListener {

	ContinueDialogListener listener;

	public ContinueDialog(Context context, ContinueInfo info, ContinueDialogListener listener) {
		super(R.layout.main_message_dialog, context);
		this.listener = listener;
		((TextView) findViewById(R.id.main_dialog_text)).setText(R.string.main_continue);
		findViewById(R.id.main_dialog_ok).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View view) {
		close();
	}

	@Override
	public void onDismiss() {
		// The listener is called without a null check, so the constructor's listener must not be
		// null.
		listener.onDismiss();
	}
}
