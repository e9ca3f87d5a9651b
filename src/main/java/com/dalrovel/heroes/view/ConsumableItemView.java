/*
 * Store row for one consumable: it inflates its layout, looks up the name, info, image, price and
 * buy views, and fills them from the current ConsumableItem.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.model.ConsumableItem;
import com.dalrovel.herofight.openfeint.R;

public final class ConsumableItemView extends RelativeLayout {

	TextView nameView;
	TextView infoView;
	ImageView imageView;
	ImageView buyButton;
	TextView priceView;
	
	/**
	 * Read by ConsumableBuyListener at click time, so after setConsumable the buy button purchases
	 * the new item.
	 */
	ConsumableItem consumable;
	
	public ConsumableItemView(Context context, ConsumableItem consumable) {
		super(context);
		this.consumable = consumable;
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.store_consumable_item_view, this, true);
		
		nameView = (TextView)findViewById(R.id.consumable_name);
		infoView = (TextView)findViewById(R.id.consumable_info);
		imageView = (ImageView)findViewById(R.id.consumable_img);
		priceView = (TextView)findViewById(R.id.prop_price);
		buyButton = (ImageView)findViewById(R.id.prop_buy_btn);
		buyButton.setOnClickListener(new ConsumableBuyListener(this));
		bindData();
	}
	
	private void bindData() {
		nameView.setText(consumable.name);
		// The info text is parsed as HTML, so markup in it is rendered rather than shown.
		infoView.setText(Html.fromHtml(consumable.info));
		imageView.setImageResource(consumable.imageRes);
		// The price is shown as plain decimal digits, e.g. 250 becomes "250".
		priceView.setText(String.valueOf(consumable.price));
	}

	public final void setConsumable(ConsumableItem consumable) {
		this.consumable = consumable;
		bindData();
	}
}
