/*
 * Shows the intro text in the shared message layout; unlike the other message dialogs it does not
 * show itself, so the caller must call show().
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.view.dialog.BaseDialog;

/**
 * The intro MainActivity shows on the first launch; closing it starts the mission button's glow.
 */
public final class IntroDialog extends BaseDialog implements View.OnClickListener {

	public IntroDialog(Context context) {
		super(R.layout.main_message_dialog, context);
		((TextView) findViewById(R.id.main_dialog_text)).setText(R.string.main_intro);
		findViewById(R.id.main_dialog_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		close();
	}

	@Override
	public void onDismiss() {
		// Reached both by OK through close() and by the back key through BaseDialog.onKeyDown.
		MainActivity.instance.startFirstTimeAnim();
	}
}
