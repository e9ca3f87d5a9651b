package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;

import com.dalrovel.herofight.openfeint.R;

/**
 * The reward panel of a coin reward (cache type 1): the cache's title and amount beside a coin.
 */
public class CoinRewardView extends RewardView {

	public CoinRewardView(Context context, View.OnClickListener listener) {
		super(context, cacheItem(R.drawable.consum20_coin), listener);
	}
}
