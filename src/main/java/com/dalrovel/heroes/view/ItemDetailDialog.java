/*
 * Fills a detail dialog from an EquipItem once, in the constructor, and closes it on OK; it does
 * not show itself, so the caller must show it. Its context is always MainActivity.instance, so
 * that activity must already exist.
 */
package com.dalrovel.heroes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.model.Equipment;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Shows an equipped item: image, name, attack, defense and hp. OK closes it.
 */
public final class ItemDetailDialog extends BaseDialogView implements View.OnClickListener {

	public ItemDetailDialog(EquipItem item) {
		super(R.layout.view_item_detail, MainActivity.instance);
		ImageView image = (ImageView) findViewById(R.id.view_item_image);
		image.setImageResource(item.imageRes);
		// Same quality background that ItemCell uses in the package grid, so the item looks alike
		// in both.
		image.setBackgroundResource(Equipment.getQualityBackground(item.quality));
		((TextView) findViewById(R.id.view_item_name)).setText(item.name);
		((TextView) findViewById(R.id.view_item_stats)).setText(getResources().getString(
				R.string.view_item_stats, item.attack, item.defense, item.hp));
		// Only OK gets a listener here; nothing else in the layout closes the dialog.
		findViewById(R.id.view_item_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		DialogUtil.closeView(this);
	}
}
