package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;

import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * The reward panel of a fight without an item: the cache's title and amount beside a gem
 * (currency 2) or a coin.
 */
public class SimpleRewardView extends RewardView {

	public SimpleRewardView(Context context, View.OnClickListener listener) {
		super(context, cacheItem(GlobalState.battleReward.currency == 2 ? R.drawable.consum19_gem : R.drawable.consum20_coin), listener);
	}
}
