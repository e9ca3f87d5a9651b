package com.dalrovel.heroes.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.dalrovel.herofight.GlobalState;

/**
 * Battle sound effects, silent when the player turned them off. Effect id n (257-266) plays
 * the short tone n - 256.
 */
public final class EffectPlayer {

	private static ToneGenerator tones;

	public static void play(int soundId) {
		if (GlobalState.player.soundFxEnabled) {
			if (tones == null) {
				tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
			}
			tones.startTone(soundId - 256, 150);
		}
	}
}
