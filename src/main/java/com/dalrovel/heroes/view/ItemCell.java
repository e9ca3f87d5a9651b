/*
 * Draws one Prop as a square image for a grid: setItem picks the background by whether the item is
 * equipment, and onMeasure sets the size regardless of the parent's specs.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.ImageView;

import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.model.Equipment;
import com.dalrovel.heroes.model.Prop;
import com.dalrovel.heroes.util.DensityUtil;
import com.dalrovel.herofight.openfeint.R;

/**
 * One 47 dp cell of the package grid: the item's image on its quality background.
 */
public final class ItemCell extends ImageView {

	public ItemCell(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setItem(Prop item) {
		setImageResource(item.imageRes);
		// Only EquipItem has a quality, so every other prop gets the single bkg_props1 background.
		setBackgroundResource(item instanceof EquipItem
				? Equipment.getQualityBackground(((EquipItem) item).quality) : R.drawable.bkg_props1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the cell stays this square whatever room the grid
		// offers.
		int size = DensityUtil.dipToPx(getContext(), 47);
		setMeasuredDimension(size, size);
	}
}
