package com.dalrovel.base;

import android.view.View;

/**
 * Base of the game's click listeners. consumed tells whether the last click led to an action.
 */
public abstract class ClickListener implements View.OnClickListener {
	public boolean consumed;
}
