/*
 * Base for full-screen dialog views. The constructor inflates the given layout into the view
 * itself and takes focus, so key events reach it. The back key closes the dialog and refreshes the
 * HUD, and all touches are consumed.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;

public abstract class BaseDialogView extends RelativeLayout {

	public BaseDialogView(int layoutResId, Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutResId, this, true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.closeView(this);
			
			// Any throwable from the HUD refresh is swallowed, so back still reports handled after
			// the dialog has closed.
			try {
				// refresh the HUD
				if (MainActivity.instance != null) MainActivity.instance.refreshHud();			
			} catch (Throwable e) {}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
