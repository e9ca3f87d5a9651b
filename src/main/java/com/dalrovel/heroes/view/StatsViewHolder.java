/*
 * Holds the stats widgets of a player view, found by id once in the constructor so callers can set
 * values without repeated lookups.
 */
package com.dalrovel.heroes.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.herofight.openfeint.R;

public final class StatsViewHolder {

	public TextView masterValue;
	public TextView winValue;
	public TextView fightLostValue;
	public TextView winRateValue;
	public TextView winStreakValue;
	
	public TextView userName;
	public TextView userLevel;
	/**
	 * Unlike the public fields above, the hp, attack and defense views are visible only within
	 * this package.
	 */
	TextView hpValue;
	TextView attackValue;
	TextView defenseValue;
	
	//玩家头像
	public ImageView avatarView;
	
	/**
	 * An id absent from the given view leaves its field null, since findViewById returns null for
	 * it.
	 */
	public StatsViewHolder(View view) {
		masterValue = (TextView)view.findViewById(R.id.stats_master_value);
		winValue = (TextView)view.findViewById(R.id.stats_win_value);
		fightLostValue = (TextView)view.findViewById(R.id.stats_fightlost_value);
		winRateValue = (TextView)view.findViewById(R.id.stats_winrate_value);
		winStreakValue = (TextView)view.findViewById(R.id.stats_winstreak_value);
		
		userName = (TextView)view.findViewById(R.id.stats_user_name);
		userLevel = (TextView)view.findViewById(R.id.user_lv);
		hpValue = (TextView)view.findViewById(R.id.stats_hp_value);
		attackValue = (TextView)view.findViewById(R.id.stats_atk_value);
		defenseValue = (TextView)view.findViewById(R.id.stats_def_value);
		this.avatarView = (ImageView)view.findViewById(R.id.avatar_show);
	}
}
