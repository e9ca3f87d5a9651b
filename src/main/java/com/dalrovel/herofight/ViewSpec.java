/*
 * Pairs a view class with an int id; each implementer supplies both.
 */
package com.dalrovel.herofight;

public interface ViewSpec {
	public abstract Class getViewClass();
	public abstract int getViewId();
}
