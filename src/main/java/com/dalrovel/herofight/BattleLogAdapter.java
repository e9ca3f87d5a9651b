/*
 * Supplies the battle log list's rows from the activity's logEntries. The parity of each entry's
 * sideIndex picks a left or right row layout. The row at position 0, where the end listeners
 * insert the newest entry, slides in from its side.
 */
package com.dalrovel.herofight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrovel.herofight.openfeint.R;

final class BattleLogAdapter extends BaseAdapter {
	final BattleActivity activity;
	
	private LayoutInflater inflater;
	
	/**
	 * These hold the most recently inflated rows; each getView call overwrites them.
	 */
	private View leftItemView;
	private View rightItemView;
	private TranslateAnimation leftSlideIn;
	private TranslateAnimation rightSlideIn;

	public BattleLogAdapter(BattleActivity act) {
		this.activity = act;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Starts one parent width to the left and moves to its resting place over one second;
		// rightSlideIn mirrors this from the right.
		leftSlideIn= new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1,TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		leftSlideIn.setDuration(1000);
		rightSlideIn= new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1,TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
		rightSlideIn.setDuration(1000);
	}

	public int getCount() {
		return this.activity.logEntries.size();
	}

	public Object getItem(int position) {
		return this.activity.logEntries.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BattleLogEntry item = this.activity.logEntries.get(position);
		// An even sideIndex uses the left layout; e.g. an entry built with index 3 gets sideIndex
		// 4 and shows on the left.
		if (item.sideIndex % 2 == 0) {
			leftItemView = inflater.inflate(R.layout.anim_list_left_item, null);
			TextView line1 = (TextView) leftItemView.findViewById(R.id.txt_line1);
			TextView line2 = (TextView) leftItemView.findViewById(R.id.txt_line2);
			
			line1.setText(item.line1);
			line2.setText(item.line2);
			
			// Only the top row animates, so older rows are redrawn without sliding when the list
			// refreshes.
			if(position == 0){
				leftItemView.startAnimation(leftSlideIn);
			}
			
			return leftItemView;
		} else {
			rightItemView = inflater.inflate(R.layout.anim_list_right_item, null);
			TextView line1 = (TextView) rightItemView.findViewById(R.id.txt_line1);
			TextView line2 = (TextView) rightItemView.findViewById(R.id.txt_line2);
			
			line1.setText(item.line1);
			line2.setText(item.line2);

			if(position == 0){
				rightItemView.startAnimation(rightSlideIn);
			}
			
			return rightItemView;
		}
	}
}
