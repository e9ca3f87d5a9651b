/*
 * Keeps the points spent since the last clearPoints in four counters and shows each stat as the
 * player's value plus its counter, with the free points as statPoints minus all four. A click adds
 * one to the counter of its button and redraws through refresh. Nothing here writes to
 * GlobalState; the counters are public for whoever applies them.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * Status tab: the player's attack, defense, hp and stamina, with a button each that spends one of
 * the free stat points on it. The points are kept here until the stats dialog sends them on close.
 */
public final class StatusView extends RelativeLayout implements View.OnClickListener {

	public int attackPoints;
	public int defensePoints;
	public int healthPoints;
	public int staminaPoints;
	TextView pointsText;
	TextView attackText;
	TextView defenseText;
	TextView hpText;
	TextView staminaText;

	/**
	 * The constructor does not call refresh, so the texts keep their layout defaults until refresh
	 * is called.
	 */
	public StatusView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_status, this, true);
		pointsText = (TextView) findViewById(R.id.view_status_points);
		attackText = (TextView) findViewById(R.id.view_status_attack);
		defenseText = (TextView) findViewById(R.id.view_status_defense);
		hpText = (TextView) findViewById(R.id.view_status_hp);
		staminaText = (TextView) findViewById(R.id.view_status_stamina);
		findViewById(R.id.view_status_add_attack).setOnClickListener(this);
		findViewById(R.id.view_status_add_defense).setOnClickListener(this);
		findViewById(R.id.view_status_add_hp).setOnClickListener(this);
		findViewById(R.id.view_status_add_stamina).setOnClickListener(this);
	}

	public void refresh() {
		PlayerInfo player = GlobalState.playerData;
		// For example 5 statPoints with 2 on attack and 1 on hp shows 2 free points.
		pointsText.setText(String.valueOf(player.statPoints - attackPoints - defensePoints - healthPoints - staminaPoints));
		attackText.setText(String.valueOf(player.attack + attackPoints));
		defenseText.setText(String.valueOf(player.defense + defensePoints));
		hpText.setText(String.valueOf(player.hp + healthPoints));
		staminaText.setText(String.valueOf(player.maxStamina + staminaPoints));
	}

	/**
	 * Only zeroes the counters without redrawing, so call refresh afterwards to show the player's
	 * plain values.
	 */
	public void clearPoints() {
		attackPoints = 0;
		defensePoints = 0;
		healthPoints = 0;
		staminaPoints = 0;
	}

	@Override
	public void onClick(View view) {
		// Keeps the sum of the four counters at most statPoints, so the free points shown never
		// drop below zero; with 5 points and 5 spent, every button does nothing.
		if (attackPoints + defensePoints + healthPoints + staminaPoints >= GlobalState.playerData.statPoints) {
			return;
		}
		// An id not listed here changes no counter but still redraws.
		switch (view.getId()) {
		case R.id.view_status_add_attack:
			attackPoints++;
			break;
		case R.id.view_status_add_defense:
			defensePoints++;
			break;
		case R.id.view_status_add_hp:
			healthPoints++;
			break;
		case R.id.view_status_add_stamina:
			staminaPoints++;
			break;
		}
		refresh();
	}
}
