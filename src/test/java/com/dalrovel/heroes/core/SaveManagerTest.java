/*
 * Writes the sound setting, locale, user id, stamina and stamina time through one SaveManager,
 * then clears GlobalState as a new start would. A second SaveManager must restore all of them.
 * isFirstLaunch is true for the instance that wrote first and false for the next one.
 */
package com.dalrovel.heroes.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalrovel.herofight.GlobalState;

@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {

	@Test
	public void settingsLocaleAndStaminaSurviveANewStart() {
		SaveManager first = new SaveManager(RuntimeEnvironment.getApplication());
		// A new SaveManager fills GlobalState.player, with sound effects on by default.
		assertTrue(GlobalState.player.soundFxEnabled);
		GlobalState.player.soundFxEnabled = false;
		first.save(GlobalState.player);
		first.save("ko", "KR");
		GlobalState.userId = 42;
		GlobalState.stamina = 7;
		GlobalState.lastSyncTime = 123456L;
		first.save();
		assertTrue(first.isFirstLaunch());

		// A new start: the loading screen saves the id before any stamina is counted.
		GlobalState.player = null;
		GlobalState.language = null;
		GlobalState.country = null;
		// Stamina 3 and time 0 differ from the stored 7 and 123456, so the checks below show that
		// next.save() left those stored values in place.
		GlobalState.stamina = 3;
		GlobalState.lastSyncTime = 0;
		SaveManager next = new SaveManager(RuntimeEnvironment.getApplication());
		next.loadLocale();
		next.save();

		assertFalse(GlobalState.player.soundFxEnabled);
		// Music was never changed, so it keeps its default of on.
		assertTrue(GlobalState.player.bgMusicEnabled);
		assertEquals("ko", GlobalState.language);
		assertEquals("KR", GlobalState.country);
		assertEquals(42, next.loadUserId());
		assertEquals(7, next.loadStamina());
		assertEquals(123456L, next.loadStaminaTime());
		assertFalse(next.isFirstLaunch());

		next.resetStaminaTime();
		assertEquals(0L, next.loadStaminaTime());
	}
}
