/*
 * Receives the index of the tab the user clicked.
 */
package com.dalrovel.heroes.view;

public interface TabSelectListener {
	void onSelected(int tabIndex);
}
