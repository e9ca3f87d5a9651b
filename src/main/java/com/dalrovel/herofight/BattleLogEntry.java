/*
 * Holds one battle log row: two text lines and the sideIndex whose parity picks the row's side.
 */
package com.dalrovel.herofight;

final class BattleLogEntry {
	final BattleActivity activity;
	
	int sideIndex;
	String line1;
	String line2;

	public BattleLogEntry(BattleActivity act, int idx, String info1, String info2) {
		this.activity = act;
		this.sideIndex = idx;
		this.line1 = info1;
		this.line2 = info2;
	}
}
