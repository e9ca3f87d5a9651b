package com.dalrovel.herofight;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

import com.dalrovel.herofight.openfeint.R;

/**
 * Base of the HUD: it tells the app leaving the screen from our own battle covering it, and asks
 * before the back key ends the game.
 */
public abstract class BaseActivity extends Activity {

	protected abstract void onBackground();

	protected abstract void onReturn();

	protected abstract void onExit();

	void exitGame() {
		onExit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// musicEnabled is false while our battle activity covers this one
		if (GlobalState.musicEnabled) {
			onBackground();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (GlobalState.musicEnabled) {
			onReturn();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		new AlertDialog.Builder(this).setMessage(R.string.act_exit_message)
				.setPositiveButton(R.string.btn_sure, new DialogDismissAndExitListener(this))
				.setNegativeButton(R.string.btn_cancel, new DialogDismissListener(this)).show();
		return true;
	}
}
