/*
 * Turns a neighbors reply into the dialog's neighbor view, creating the view once and binding a
 * fresh adapter on every successful load; the no-data message and the attach happen only while tab
 * 2 is still selected.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.adapter.UserListAdapter;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.heroes.view.SocialScrollView;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * Handles the neighbors reply. The parsed list is cached in GlobalState.neighborList whichever tab
 * is showing.
 */
final class SocialNeighborsCallback extends HttpCallback {
    final SocialDialogView dialog;
 
    SocialNeighborsCallback(SocialDialogView socialdialogview) {
      super();
      dialog = socialdialogview;
    }
 
    @Override
    public final void onResponse() {
      if (statusCode == 200) {
    		GlobalState.neighborList = JsonParser.parseUserList(response);
			if (GlobalState.neighborList == null || GlobalState.neighborList.size() == 0) {
				// An empty list is still cached, so selecting tab 2 later shows the no-data
				// message from onSelected instead of fetching again.
				if (dialog.tabController.currentTab == 2) {
					dialog.showMessage(R.string.no_data_status_neightbour);
				}
			} else {
				if (dialog.neighborView == null) {
					dialog.neighborView = new SocialScrollView(dialog.prevButton, dialog.nextButton);
				}
				UserListAdapter adapters = new UserListAdapter(GlobalState.neighborList);
				dialog.neighborView.setAdapter(adapters);

				if (dialog.tabController.currentTab == 2) { 
					if (dialog.neighborView.getParent() == null) {
						dialog.contentLayout.removeAllViews();
						dialog.contentLayout.addView(dialog.neighborView);
					}
				}
			}
		} else {
			// A failed request shows the error whichever tab is current.
			dialog.showMessage(R.string.common_error);
		}
    }
}
