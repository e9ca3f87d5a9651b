/*
 * Shows the player's bag: attack, defense and hp, three equipped slots, and a grid of 24 cells in
 * 6 columns by 4 rows. The constructor shows the loading view and requests the package.
 * PackageRefreshCallback parses the reply into PlayerPackage and calls refreshPackage, which fills
 * the slots and lays out the grid. EquipSlotClickListener reads the same PlayerPackage fields when
 * a slot is tapped. Dismissing clears PlayerPackage, so each new dialog waits for its own server
 * reply.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.data.PlayerPackage;
import com.dalrovel.heroes.model.Equipment;
import com.dalrovel.heroes.view.ItemCell;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

public final class PackageDialog extends BaseDialog {
	/**
	 * When set, the glow hint is prepared and the first-time animation is
	 * started once this dialog is dismissed.
	 */
	public static boolean pendingRefresh = false;

	public RelativeLayout propList = (RelativeLayout) findViewById(R.id.prop_list);
	TextView attackValue = (TextView) findViewById(R.id.prop_attack_value);
	TextView defenseValue = (TextView) findViewById(R.id.prop_defense_value);
	TextView hpValue = (TextView) findViewById(R.id.prop_hp_value);
	ImageView helmetImage = (ImageView) findViewById(R.id.equided_toukui_img);
	RelativeLayout helmetSlot = (RelativeLayout) findViewById(R.id.equided_toukui_rlayout);
	ImageView armorImage = (ImageView) findViewById(R.id.equided_kuijia_img);
	RelativeLayout armorSlot = (RelativeLayout) findViewById(R.id.equided_kuijia_rlayout);
	ImageView weaponImage = (ImageView) findViewById(R.id.equided_wuqi_img);
	RelativeLayout weaponSlot = (RelativeLayout) findViewById(R.id.equided_wuqi_rlayout);

	/**
	 * Cell size and gaps in pixels. They are converted once from dp in the constructor and used
	 * for every cell position.
	 */
	private int cellSize;
	private int rowSpacing;
	private int colSpacing;

	/** 圣光动画 */
	ImageView glowImage;
	AnimationDrawable glowAnimation;

	public PackageDialog(Context context) {
		super(R.layout.dialog_package_view, context);
		EquipSlotClickListener listener = new EquipSlotClickListener(this);
		helmetImage.setOnClickListener(listener);
		armorImage.setOnClickListener(listener);
		weaponImage.setOnClickListener(listener);
		final float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 47 dp gives
		// 70.5 + 0.5 = 71 px, 9 dp gives 14 px and 2 dp gives 3 px.
		cellSize = (int) (47 * density + 0.5f);
		rowSpacing = (int) (9 * density + 0.5f);
		colSpacing = (int) (2 * density + 0.5f);
		showLoading();
		ServerApi.getInstance().requestPackage(new PackageRefreshCallback(this));
		
		// The glow views are looked up only for players below level 3 while pendingRefresh is set.
		// Otherwise glowAnimation stays null and startGlowAnimation does nothing.
		if ( GlobalState.playerData.level < 3 && pendingRefresh ) {
			glowImage = (ImageView) findViewById(R.id.shanguang_goback);
			glowAnimation = (AnimationDrawable) glowImage.getBackground();
		}
	}

	@Override
	public void onShow() {}

	@Override
	public void onDismiss() {
		MainActivity.instance.packageDialog = null;
		// Clearing the shared package data means the next PackageDialog starts empty and shows
		// nothing until its own reply arrives.
		PlayerPackage.clear();
		MainActivity.instance.refreshHud();
		MainActivity.instance.requestUpdate();
		
		// The flag is reset after the animation starts, so each time the flag is set the
		// first-time animation runs once.
		if ( pendingRefresh ) {
			MainActivity.instance.startFirstTimeAnim();
			pendingRefresh = false;
		}
	}

	/**
	 * called after server request returns
	 */
	public void refreshPackage() {
		attackValue.setText(String.valueOf(GlobalState.playerData.attack));
		defenseValue.setText(String.valueOf(GlobalState.playerData.defense));
		hpValue.setText(String.valueOf(GlobalState.playerData.hp));

		if (null != PlayerPackage.equippedHelmet) {
			helmetImage.setVisibility(View.VISIBLE);
			helmetImage.setImageResource(PlayerPackage.equippedHelmet.imageRes);
			helmetSlot.setBackgroundResource(Equipment.getQualityBackground(
					PlayerPackage.equippedHelmet.quality));
		} else {
			helmetImage.setVisibility(View.INVISIBLE);
			helmetSlot.setBackgroundResource(R.drawable.bkg_package_question);
		}
		if (null != PlayerPackage.equippedArmor) {
			armorImage.setVisibility(View.VISIBLE);
			armorImage.setImageResource(PlayerPackage.equippedArmor.imageRes);
			armorSlot.setBackgroundResource(Equipment.getQualityBackground(
					PlayerPackage.equippedArmor.quality));
		} else {
			armorImage.setVisibility(View.INVISIBLE);
			armorSlot.setBackgroundResource(R.drawable.bkg_package_question);
		}
		if (null != PlayerPackage.equippedWeapon) {
			weaponImage.setVisibility(View.VISIBLE);
			weaponImage.setImageResource(PlayerPackage.equippedWeapon.imageRes);
			weaponSlot.setBackgroundResource(Equipment.getQualityBackground(
					PlayerPackage.equippedWeapon.quality));
		} else {
			weaponImage.setVisibility(View.INVISIBLE);
			weaponSlot.setBackgroundResource(R.drawable.bkg_package_question);
		}

		// A list counts only when both its id list and its lookup map are non-null and non-empty.
		// Otherwise its capacity stays 0 and none of its items are drawn.
		int equipmentCapacity = 0;
		if (PlayerPackage.equipIds != null
				&& PlayerPackage.equipIds.size() != 0
				&& PlayerPackage.equipmentById != null
				&& PlayerPackage.equipmentById.size() != 0) {
			equipmentCapacity = PlayerPackage.equipIds.size();
		}

		int consumableCapacity = 0;
		if (PlayerPackage.consumableIds != null
				&& PlayerPackage.consumableIds.size() != 0
				&& PlayerPackage.consumableById != null
				&& PlayerPackage.consumableById.size() != 0) {

			consumableCapacity = PlayerPackage.consumableIds.size();

		}

		int i = 0;
		// i is the grid position shared by the three loops below and never passes 24. Position i
		// sits at row i / 6 and column i % 6.
		int cellCapacity = equipmentCapacity + consumableCapacity;
		if (cellCapacity == 0) {
			showMessage(R.string.no_data_package_weapon);
		} else {
			propList.removeAllViews();
			if (cellCapacity != 0) {
				// show equipments
				if (equipmentCapacity > 0) {
					// Cells are placed only while the grid holds fewer than 24 cells. Index i
					// carries on into the consumable loop.
					for (; i < equipmentCapacity && i < 24; i++) {
						ItemCell itemCell = new ItemCell(getContext());
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						// For example, with 71 px cells, a 14 px row gap and a 3 px column gap, i
						// = 7 is row 1, column 1, giving a top margin of 85 px and a left margin
						// of 74 px.
						params.topMargin = (i / 6)
								* (rowSpacing + cellSize);
						params.leftMargin = (i % 6)
								* (colSpacing + cellSize);
						itemCell.setItem(PlayerPackage.equipmentById
								.get(PlayerPackage.equipIds.get(i)));
						propList.addView(itemCell, params);
					}
				}

				// show consumables
				if (consumableCapacity > 0) {
					// j walks the consumable lists while i keeps counting grid positions, so
					// consumables follow right after the last equipment cell. With 20 equipment
					// items and 10 consumables, only 4 consumables are shown.
					for (int j = 0; j < consumableCapacity && i < 24; j++) {
						ItemCell itemCell = new ItemCell(getContext());
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.topMargin = (i / 6)
								* (rowSpacing + cellSize);
						params.leftMargin = (i % 6)
								* (colSpacing + cellSize);
						itemCell.setItem(PlayerPackage.consumableById
								.get(PlayerPackage.consumableIds.get(j)));
						propList.addView(itemCell, params);
						i++;
					}
				}

				// show empty cells
				for (; i < 24; i++) {
					ImageView image = new ImageView(getContext());
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							cellSize, cellSize);
					image.setImageResource(R.drawable.bkg_package_question);
					params.topMargin = (i / 6)
							* (rowSpacing + cellSize);
					params.leftMargin = (i % 6)
							* (colSpacing + cellSize);
					propList.addView(image, params);
					image.destroyDrawingCache();
				}

				// propList is attached only when it has no parent, replacing whatever
				// contentLayout held, such as the loading view. On a later refresh it is already
				// attached and stays in place.
				if (propList.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(propList);
				}
			} else {
				showMessage(R.string.no_data_package_weapon);
			}
		}
	}
	
	/**
	 * The glow starts only if the constructor set it up and it is not already running, so repeated
	 * calls do not restart it.
	 */
	public void startGlowAnimation() {
		if ( glowAnimation != null ) {
			if ( !glowAnimation.isRunning() ) {
				glowImage.setVisibility(View.VISIBLE);
				glowAnimation.start();
			}
		}
	}

}
