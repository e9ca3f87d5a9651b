/*
 * formatTime writes seconds as minutes and two-digit seconds, so 65 becomes 1:05 and 754 becomes
 * 12:34; negative input gives 0:00.
 */
package com.dalrovel.heroes.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StaminaCalculatorTest {

	@Test
	public void formatsMinutesAndPaddedSecondsAndStopsAtZero() {
		assertEquals("4:00", StaminaCalculator.formatTime(240));
		assertEquals("1:05", StaminaCalculator.formatTime(65));
		assertEquals("12:34", StaminaCalculator.formatTime(754));
		assertEquals("0:00", StaminaCalculator.formatTime(-3));
	}
}
