/*
 * A styled tab label that keeps its selected flag and background in step: select and deselect set
 * both. Clicks go through TabClickListener to a TabSelectListener.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public final class TabTextView extends TextView {

	public boolean selected;
	public TabSelectListener listener;
	/**
	 * Passed to the listener when the tab is clicked.
	 */
	public int index;
	public int selectedBackground;
	public int normalBackground;
	
	/**
	 * Shared by all tabs and loaded from assets only while still null, so later tabs reuse it.
	 */
	public static Typeface fontTypeface;
	
	public TabTextView(Context context, int textResId, int index, boolean isSelected, int selectedBackground, int normalBackground) {
		super(context);
		setText(getResources().getString(textResId));
		this.selected = isSelected;
		this.index = index;
		// The tab index doubles as the view id.
		this.setId(index);
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
		
		setTextColor(Color.parseColor("#583F26"));
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setGravity(Gravity.CENTER);
		if (fontTypeface == null) fontTypeface = Typeface.createFromAsset(
				this.getContext().getAssets(), "font/856-CAI978.ttf");
                setTypeface(fontTypeface,Typeface.BOLD);
		// Sets the initial background to match isSelected.
		if (this.selected) select();
		else deselect();
		this.setOnClickListener(new TabClickListener(this));
	}

	public final void select() {
		selected = true;
		setBackgroundResource(selectedBackground);
	}

	public final void setListener(TabSelectListener listener) {
		this.listener = listener;
	}

	public final void deselect() {
		selected = false;
		setBackgroundResource(normalBackground);
	}
}
