/*
 * Store row for a locked prop. The constructor only inflates the layout and finds views. setProp
 * fills in the name, level, image and, for equipment, a quality background.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.model.Prop;
import com.dalrovel.herofight.openfeint.R;

public final class LockedItemView extends RelativeLayout {

	TextView nameView;
	ImageView imageView;
	TextView levelView;
		
	Prop prop;
	RelativeLayout backgroundLayout;
	
	public LockedItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.store_locked_item_view, this, true);
		
		nameView = (TextView)findViewById(R.id.prop_name);
		imageView = (ImageView)findViewById(R.id.prop_img);
		levelView = (TextView)findViewById(R.id.locked_level);
		backgroundLayout = (RelativeLayout)findViewById(R.id.prop_img_rlayout);
	}

	public final void setProp(Prop prop) {
		this.prop = prop;
		nameView.setText(prop.name);
		// The level is shown with a prefix, e.g. level 12 becomes "LV.12".
		levelView.setText("LV." + prop.level);
		imageView.setImageResource(prop.imageRes);
		// Props that are not EquipItem leave the background unchanged, so a reused view keeps the
		// background of its previous prop.
		if(prop instanceof EquipItem){
			// Qualities 2, 3 and 4 each have their own background; any other value falls back to
			// the default one.
			switch(((EquipItem) prop).quality){
			case 2:
				backgroundLayout.setBackgroundResource(R.drawable.bkg_props_putong);
				break;
			case 3:
				backgroundLayout.setBackgroundResource(R.drawable.bkg_props_youxiu);
				break;
			case 4:
				backgroundLayout.setBackgroundResource(R.drawable.bkg_props_jipin);
				break;
			default:
				backgroundLayout.setBackgroundResource(R.drawable.bkg_props1);
				break;
			}
		}
	}
}
