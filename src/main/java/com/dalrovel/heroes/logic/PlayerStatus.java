package com.dalrovel.heroes.logic;

/**
 * The player's settings, kept in GlobalState.player and stored by SaveManager.
 */
public final class PlayerStatus {

	public boolean bgMusicEnabled;
	public boolean soundFxEnabled;
	public boolean commentNoticeEnabled;
	public boolean energyNoticeEnabled;
}
