/*
 * A layer that inflates the processing layout into itself and takes focus. It consumes every touch
 * and the back key, so views underneath get no touches and back does nothing while it is attached.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dalrovel.herofight.openfeint.R;

public final class ProcessingOverlay extends FrameLayout {

	public ProcessingOverlay(Context context) {
		super(context);
		((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_processing_view, this, true);
		// Taking focus at construction lets onKeyDown receive the back key without a prior tap.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
