package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.data.RewardItem;

/**
 * The battle's reward panel: over the whole replay it shows the reward's image, title, amount and
 * texts, and a claim button that calls the listener.
 */
public class RewardView extends LinearLayout {

	public RewardView(Context context, RewardItem item, View.OnClickListener listener) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.battle_reward_view, this, true);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		setGravity(android.view.Gravity.CENTER);
		setBackgroundColor(0xcc000000);
		// Clicks stop here and do not reach the replay below.
		setClickable(true);
		((ImageView) findViewById(R.id.battle_reward_image)).setImageResource(item.imageRes);
		((TextView) findViewById(R.id.battle_reward_title)).setText(item.title);
		String text = context.getString(R.string.battle_reward_amount, item.amount);
		for (String line : new String[] {item.subtitle, item.detail}) {
			if (line != null && line.length() > 0) {
				text += "\n" + line;
			}
		}
		((TextView) findViewById(R.id.battle_reward_text)).setText(text);
		findViewById(R.id.battle_reward_claim).setOnClickListener(listener);
	}

	/** The last battle's currency reward with the given image. */
	static RewardItem cacheItem(int imageRes) {
		RewardItem item = new RewardItem();
		item.title = GlobalState.battleReward.title;
		item.imageRes = imageRes;
		item.amount = GlobalState.battleReward.amount;
		return item;
	}
}
