/*
 * Routes the social dialog's two arrow buttons, told apart by view id, to the list view of the
 * current tab; on the invite tab (3) clicks do nothing.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.herofight.openfeint.R;

final class SocialPagerClickListener implements View.OnClickListener {
	final SocialDialogView dialog;
	
	SocialPagerClickListener(SocialDialogView socialdialogview) {
		dialog = socialdialogview;
	}

	@Override
	public final void onClick(View view) {
		if(view.getId() == R.id.move_previous) {
			if(dialog.tabController.currentTab == 1) {
				dialog.communityView.scrollToNext();
			} else if(dialog.tabController.currentTab == 2) {
				dialog.neighborView.scrollToNext();
			}

		} else if(view.getId() == R.id.move_next) {
			if(dialog.tabController.currentTab == 1) {
				dialog.communityView.scrollToPrevious();
			} else if(dialog.tabController.currentTab == 2) {
				dialog.neighborView.scrollToPrevious();
			}
		}
	}
}
