/*
 * Hosts the social dialog's tabbed content and its pager buttons. Selecting a tab shows its cached
 * view, or starts a server request whose callback (SocialFriendsCallback or
 * SocialNeighborsCallback) parses the reply into GlobalState, builds the scroll view and attaches
 * it if that tab is still current. The lists and their views survive tab switches; onDismiss drops
 * the cached lists.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.adapter.UserListAdapter;
import com.dalrovel.heroes.util.DensityUtil;
import com.dalrovel.heroes.view.InviteFormView;
import com.dalrovel.heroes.view.SocialScrollView;
import com.dalrovel.heroes.view.TabSelectListener;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Social dialog with three tabs: 1 community, 2 neighbors, 3 invite. The lists are cached in
 * GlobalState.communityList and neighborList and fetched on demand.
 */
public final class SocialDialogView extends BaseDialog implements TabSelectListener{

	public SocialScrollView neighborView;
	public SocialScrollView communityView;
	InviteFormView inviteView;
	ImageView prevButton;
	ImageView nextButton;
	public LinearLayout tabLayout;
	TabBar tabController;

	public SocialDialogView(Context context) {
		super(R.layout.dialog_common_tab_view, context); 		
		tabLayout = (LinearLayout)findViewById(R.id.dialog_tab_rlayout);
		// Gap between tabs, converted from 4 dp to pixels for the screen density.
		int tabSpacing = DensityUtil.dipToPx(context, 4);
		
		tabController = new TabBar(
				new int[] {R.string.tab_community, R.string.tab_neighbors, R.string.tab_invite }, 
				new int[] {1, 2, 3}, 
				1, 
				tabLayout, 
				this, 
				new int[] {R.drawable.tab_three_1, R.drawable.tab_three_2},
				tabSpacing);

		
		prevButton = (ImageView) findViewById(R.id.move_previous);
		nextButton = (ImageView) findViewById(R.id.move_next);
		setDialogTitle(this.getResources().getString(R.string.title_social));
		// One listener serves both pager buttons; it tells them apart by view id.
		SocialPagerClickListener sendoLinstner = new SocialPagerClickListener(this);
		prevButton.setOnClickListener(sendoLinstner);
		nextButton.setOnClickListener(sendoLinstner);
	}



	@Override
	public void onSelected(int tabId) {
		tabController.selectTab(tabId);

		switch(tabId) {
		case 1:
			// The cached view is reused only when it exists and the list is non-empty; otherwise,
			// an empty list included, the community is fetched again.
			if(communityView != null) {
				if(GlobalState.communityList != null && GlobalState.communityList.size() != 0) {
					if(communityView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(communityView);
					}
					break;
				}
			}
			
			loadCommunity();
			break;
		case 2:
			// Three cases on neighborList: an empty list shows the no-data message without
			// refetching, a non-empty one shows the view, and null (never loaded) triggers a
			// request.
			if(GlobalState.neighborList != null && GlobalState.neighborList.size() == 0) {
				showMessage(R.string.no_data_status_neightbour);
			} else if(GlobalState.neighborList != null && GlobalState.neighborList.size() > 0) {
				if(neighborView == null) {
					// The adapter is bound here only when the view is first created; a later reply
					// rebinds it in SocialNeighborsCallback.
					neighborView = new SocialScrollView(prevButton, nextButton);
					UserListAdapter adapters = new UserListAdapter(GlobalState.neighborList);
					neighborView.setAdapter(adapters);
					contentLayout.removeAllViews();
					contentLayout.addView(neighborView);
				} else if(neighborView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(neighborView);
				}
			} else if(GlobalState.neighborList == null){
				loadNeighbors();
			}
			break;  
		case 3:
			// The invite tab has no paged list, so the arrows are hidden.
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			contentLayout.removeAllViews();
			if(inviteView == null) {
				// Built once and re-added on each visit to the tab.
				inviteView = new InviteFormView(getContext());
			}
			contentLayout.addView(inviteView);
			break;
		}
	}

	@Override
	public void refresh() {
		// Only the two list tabs reload; on the invite tab refresh does nothing.
		if(tabController.currentTab == 1) {
			loadCommunity();
		} else if(tabController.currentTab == 2) {
			loadNeighbors();
		}
	}

	public void loadNeighbors() {
		showLoading();
		ServerApi.getInstance().requestNeighbors(new SocialNeighborsCallback(this));
	}

	private void loadCommunity() {
		showLoading();
		ServerApi.getInstance().requestCommunity(new SocialFriendsCallback(this));
	}

	@Override
	public void onDismiss() {
		// Nulling the caches makes onSelected fetch both lists again in the next dialog.
		GlobalState.communityList = null;
		GlobalState.neighborList = null;
		MainActivity.instance.socialDialog = null;
	}



}
