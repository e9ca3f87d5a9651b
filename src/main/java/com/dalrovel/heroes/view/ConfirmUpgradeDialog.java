/*
 * Builds an upgrade prompt that shows itself as soon as it is constructed. Its yes button goes to
 * ConfirmUpgradeListener, and the back key does not close it.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.openfeint.R;

public final class ConfirmUpgradeDialog extends RelativeLayout {

	boolean dismissable = true;
	
	TextView contentView;
	Button yesButton;
	
	public ConfirmUpgradeDialog(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.confirm_upgrade_game_view, this, true);
		
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		yesButton = (Button) findViewById(R.id.yes_btn);
		yesButton.setOnClickListener(new ConfirmUpgradeListener(this));
		contentView = (TextView)findViewById(R.id.content);				
		// Shown only after the button listener and content view are in place, so the dialog is
		// complete when it appears.
		DialogUtil.showDialog(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back is consumed and does nothing, which leaves the dialog open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// do nothing
		} else {
			handled = super.onKeyDown(keyCode, event);
		} 
		return handled;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
