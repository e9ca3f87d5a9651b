/*
 * Buy button handler for a consumable: it checks the local gem balance, then shows the server
 * dialog and sends the purchase request, whose reply goes to ConsumableBuyCallback.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class ConsumableBuyListener extends ClickListener {

	final ConsumableItemView consumableView;
	
	ConsumableBuyListener(ConsumableItemView itemView) {
		this.consumableView = itemView;
	}

	@Override
	public final void onClick(View v) {

		// check if the user has enough gems
		if (GlobalState.playerData.gems < consumableView.consumable.price) {
			// Reached only when gems are below the price, so a balance equal to it, e.g. 50 gems
			// for a 50-gem item, goes on to buy.
			new Notice(R.string.confirm_gemless, consumableView.getContext());
			consumed = false;
			return;
		}

		consumed = true;
		MainActivity.instance.showServerDialog();
		
		ServerApi.getInstance().buyConsumable(
				consumableView.consumable.id,
				new ConsumableBuyCallback(this));
	}
}
