/*
 * Shows the level-up message in the shared message layout, with the level formatted into
 * main_levelup; OK closes it through close(), and nothing follows since onDismiss stays
 * BaseDialog's empty default.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.view.dialog.BaseDialog;

/**
 * Tells the player the level reached; it shows itself.
 */
public final class LevelUpDialog extends BaseDialog implements View.OnClickListener {

	public LevelUpDialog(Context context, int level) {
		super(R.layout.main_message_dialog, context);
		((TextView) findViewById(R.id.main_dialog_text)).setText(context.getString(R.string.main_levelup, level));
		findViewById(R.id.main_dialog_ok).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View view) {
		close();
	}
}
