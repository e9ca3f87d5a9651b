/*
 * Store row for one weapon. The constructor finds the row's views and wires the buy button.
 * bindData fills them from the current EquipItem, hides the stat row that does not apply to its
 * slot, picks the currency icon and quality background, and may start the buy guide. setWeapon
 * rebinds the same view to another item.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.view.dialog.StoreDialogView;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

public final class WeaponItemView extends RelativeLayout {

	TextView nameView;
	ImageView imageView;
	TextView hpView;
	TextView attackView;
	TextView defenseView;
	TextView priceView;
	ImageView buyButton;
	ImageView priceIcon;
	/**
	 * Read by WeaponBuyListener and WeaponBuyCallback at click and reply time, so after setWeapon
	 * they act on the new weapon.
	 */
	EquipItem weapon;
	RelativeLayout backgroundLayout;
	//屏蔽属性和相应的属性后面的横线
	TableRow attackRow;
	TableRow defenseRow;
	TableRow hpRow;
	
	/**
	 * Both stay null until a bind runs while the guide conditions hold.
	 */
	ImageView guideImage;
	AnimationDrawable guideAnimation;
	
	public WeaponItemView(Context context, EquipItem weapon) {
		super(context);
		this.weapon = weapon;
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.store_weapon_item_view, this, true);
		
		nameView = (TextView)findViewById(R.id.prop_name);
		imageView = (ImageView)findViewById(R.id.prop_img);
		attackView = (TextView)findViewById(R.id.prop_attack_value);
		this.attackRow = (TableRow)findViewById(R.id.prop_attack_rowlayout);
		hpView = (TextView)findViewById(R.id.prop_hp_value);
		this.hpRow = (TableRow)findViewById(R.id.prop_hp_rowlayout);
		defenseView = (TextView)findViewById(R.id.prop_defense_value);
		this.defenseRow = (TableRow)findViewById(R.id.prop_defense_rowlayout);
		priceView = (TextView)findViewById(R.id.prop_price);
		buyButton = (ImageView)findViewById(R.id.prop_buy_btn);
		buyButton.setOnClickListener(new WeaponBuyListener(this));
		priceIcon = (ImageView)findViewById(R.id.prop_price_icn);
		backgroundLayout = (RelativeLayout)findViewById(R.id.prop_img_rlayout);
		bindData();
	}
	
	private void bindData() {
		nameView.setText(weapon.name);
		hpView.setText(String.valueOf(weapon.hp));
		attackView.setText(String.valueOf(weapon.attack));
		defenseView.setText(String.valueOf(weapon.defense));
		priceView.setText(String.valueOf(weapon.price));
		imageView.setImageResource(weapon.imageRes);
		
		// Slot 1 hides attack, 2 hides hp and 3 hides defense, showing the other two rows. Any
		// other slot leaves all three rows as the layout or the previous bind left them.
		switch(weapon.slotType){
		case 1:
			attackRow.setVisibility(View.GONE);
			hpRow.setVisibility(View.VISIBLE);
			defenseRow.setVisibility(View.VISIBLE);
			break;
		case 2:
			hpRow.setVisibility(View.GONE);
			attackRow.setVisibility(View.VISIBLE);
			defenseRow.setVisibility(View.VISIBLE);
			break;
		case 3:
			defenseRow.setVisibility(View.GONE);
			attackRow.setVisibility(View.VISIBLE);
			hpRow.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Currency 1 uses icn_gold and any other value icn_coin, the same split WeaponBuyListener
		// uses for gems and coins.
		if(weapon.currency == 1){
			priceIcon.setImageResource(R.drawable.icn_gold);
		}else{
			priceIcon.setImageResource(R.drawable.icn_coin);
		}
		
		// Same quality mapping as LockedItemView: 2, 3 and 4 have their own backgrounds, and
		// anything else gets the default.
		switch(weapon.quality){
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
		
		// The hint needs both conditions, e.g. level 2 with guideEnabled shows it, while level 3
		// never does.
		if (GlobalState.playerData.level < 3 && StoreDialogView.guideEnabled) {
			this.guideImage = (ImageView) findViewById(R.id.new_guide_buy);
			this.guideAnimation = (AnimationDrawable)this.guideImage.getBackground();
			// The starter runs 100 ms later on the main handler, using the animation found just
			// above.
			MainActivity.instance.handler.postDelayed(
					new GuideAnimationStarter(this),
					100
			);
		} else if (guideImage != null) {
			guideImage.setVisibility(View.INVISIBLE);
		}
	}

	public final void setWeapon(EquipItem wp) {
		this.weapon = wp;
		bindData();
	}
}
