/*
 * Turns a community reply into the dialog's community view, creating the view once and binding a
 * fresh adapter on every successful load; the no-data message and the attach happen only while tab
 * 1 is still selected.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.adapter.UserListAdapter;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.heroes.view.SocialScrollView;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * Handles the community list reply. The parsed list is cached in GlobalState.communityList whichever
 * tab is showing.
 */
final class SocialFriendsCallback extends HttpCallback {
    final SocialDialogView dialog;
 
    SocialFriendsCallback(SocialDialogView socialdialogview) {
      super();
      dialog = socialdialogview;
    }
 
    @Override
    public final void onResponse() {
      if(statusCode == 200) {
    		GlobalState.communityList = JsonParser.parseUserList(response);
			if(GlobalState.communityList == null || GlobalState.communityList.size() == 0) {
				// The reply may arrive after the user switched tabs, so the message appears only
				// on tab 1; an empty list stays cached, and selecting tab 1 again refetches it.
				if(dialog.tabController.currentTab == 1) {
					dialog.showMessage(R.string.no_data_status_neightbour);
				}
			} else {
				if(dialog.communityView == null) {
					dialog.communityView = new SocialScrollView(dialog.prevButton,
							dialog.nextButton);
				}
				UserListAdapter adapters = new UserListAdapter(GlobalState.communityList);
				dialog.communityView.setAdapter(adapters);

				if(dialog.tabController.currentTab == 1) {
					if(dialog.communityView.getParent() == null) {
						dialog.contentLayout.removeAllViews();
						dialog.contentLayout.addView(dialog.communityView);
					}
				}
			}
		} else {
			// A failed request shows the error on whichever tab is current.
			dialog.showMessage(R.string.common_error);
		}
    }
}
