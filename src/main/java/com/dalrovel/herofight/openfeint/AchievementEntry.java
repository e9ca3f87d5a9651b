/*
 * Holds one achievement's id, progress type, target threshold and unlocked flag.
 */
package com.dalrovel.herofight.openfeint;

public final class AchievementEntry {

	public String id;
	public int type; //类型
	public int threshold; //目标
	public int unlocked; //成就是否实现
}
