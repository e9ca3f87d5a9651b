package com.dalrovel.heroes.view.dialog;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrovel.heroes.view.TabSelectListener;
import com.dalrovel.heroes.view.TabTextView;

/**
 * Row of TabTextViews in the given layout, spaced by spacingPx. Only selectTab changes the
 * selection, so the listener calls it when a tab is clicked.
 */
public final class TabBar {

	public int currentTab;
	TabTextView[] tabs;

	public TabBar(int[] labelResIds, int[] tabIds, int selectedTabId, LinearLayout tabLayout,
			TabSelectListener listener, int[] backgrounds, int spacingPx) {
		tabs = new TabTextView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabs[i] = new TabTextView(tabLayout.getContext(), labelResIds[i], tabIds[i],
					tabIds[i] == selectedTabId, backgrounds[0], backgrounds[1]);
			tabs[i].setListener(listener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.rightMargin = spacingPx;
			tabLayout.addView(tabs[i], params);
		}
		currentTab = selectedTabId;
	}

	public void selectTab(int tabId) {
		for (TabTextView tab : tabs) {
			if (tab.index == tabId) {
				tab.select();
			} else {
				tab.deselect();
			}
		}
		currentTab = tabId;
	}
}
