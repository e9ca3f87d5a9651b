/*
 * Inflates the stats layout into itself and fills every field in the constructor from
 * GlobalState.playerData through a StatsViewHolder. The shown id is the userId argument, not taken
 * from the player data. Nothing refreshes the values later, so a change only shows on a new panel.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * Stats tab: the player's id, name, level, hp, attack, defense and battle record, filled once.
 */
public final class StatsPanel extends RelativeLayout {

	public StatsPanel(Context context, int userId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_stats_panel, this, true);
		StatsViewHolder holder = new StatsViewHolder(this);
		PlayerInfo player = GlobalState.playerData;
		// heroTotal counts as wins and monsterTotal as losses, so fights is their sum; for example
		// 6 wins and 4 losses give 10 fights.
		int wins = player.stats.heroTotal;
		int fights = wins + player.stats.monsterTotal;
		holder.masterValue.setText(String.valueOf(userId));
		holder.winValue.setText(String.valueOf(wins));
		holder.fightLostValue.setText(String.valueOf(player.stats.monsterTotal));
		// Integer division rounds down: 6 of 10 shows 60% and 2 of 3 shows 66%; with no fights it
		// shows 0% instead of dividing by zero.
		holder.winRateValue.setText((fights == 0 ? 0 : wins * 100 / fights) + "%");
		holder.winStreakValue.setText(String.valueOf(player.stats.winStreak));
		holder.userName.setText(player.name);
		holder.userLevel.setText("LV." + player.level);
		holder.hpValue.setText(String.valueOf(player.hp));
		holder.attackValue.setText(String.valueOf(player.attack));
		holder.defenseValue.setText(String.valueOf(player.defense));
		holder.avatarView.setImageResource(player.avatarResId);
	}
}
