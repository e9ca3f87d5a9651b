/*
 * Tip view that inflates its layout and shows a string resource in its content text; setTipContent
 * swaps the text later without rebuilding the view.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.herofight.openfeint.R;

public final class TipDialogView extends RelativeLayout {

	TextView contentView;
	
	public TipDialogView(Context context, int tipContentResId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tip_dialog_view, this, true);
		
		contentView = (TextView)findViewById(R.id.tip_content);
		// Takes a resource id, not text, so the string comes from the app resources.
		contentView.setText(tipContentResId);
	}

	public final void setTipContent(int tipContentResId) {
		contentView.setText(tipContentResId);
	}
}
