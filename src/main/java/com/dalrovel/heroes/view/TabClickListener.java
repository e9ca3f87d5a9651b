package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;

/**
 * Forwards a click to the tab's listener only when the tab is not selected and has a listener; it
 * never changes the selection itself.
 */
final class TabClickListener extends ClickListener {

	final TabTextView tab;
	
	TabClickListener(TabTextView tab) {
		this.tab = tab;
	}

	@Override
	public final void onClick(View view) {
		if (tab.selected==false&&tab.listener != null) {
			consumed = true;
			tab.listener.onSelected(tab.index);
		} else
			consumed = false;
	}
}
