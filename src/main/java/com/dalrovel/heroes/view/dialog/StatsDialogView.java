/*
 * Tabbed dialog for the player's status (1), servants (2) and a stats panel (3). Each tab view is
 * built lazily and attached to contentLayout only when detached; the servant list is fetched
 * through ServantListCallback and cached in GlobalState.servantList. refresh has
 * PlayerInfoCallback reload playerData and redraw the status view. On dismiss, points allocated in
 * the status view are synced to the server, and ConnectCheckCallback handles that reply.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.util.DensityUtil;
import com.dalrovel.heroes.view.ServantListView;
import com.dalrovel.heroes.view.StatsPanel;
import com.dalrovel.heroes.view.StatusView;
import com.dalrovel.heroes.view.TabSelectListener;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Stats Dialog contains the stats of player and servants, with tab switching
 * behavior enabled.
 */
public final class StatsDialogView extends BaseDialog implements TabSelectListener {

	StatusView mStatusView;
	ServantListView servantView;
	StatsPanel statsPanel;
	int tabIndex;

	public LinearLayout tabLayout;
	TabBar tabController;
	ImageView prevButton;
	ImageView nextButton;
	

	String tag = "StatsDialogView";
	/**
	 * When set and the player is below level 3, the constructor loads the guide animation;
	 * onDismiss then chains the first-time animation and clears the flag.
	 */
	static public boolean guideEnabled = false;
	ImageView guideImage;
	AnimationDrawable guideAnimation;
	
	public StatsDialogView(Context context, int tabIndex) {
		super(R.layout.dialog_common_tab_view, context); 		
		tabLayout = (LinearLayout)findViewById(R.id.dialog_tab_rlayout);
		prevButton = (ImageView) findViewById(R.id.move_previous);
		nextButton = (ImageView) findViewById(R.id.move_next);

		int tabSpacing = DensityUtil.dipToPx(context, 4);
		
		tabController = new TabBar(
				new int[] {R.string.tab_status, R.string.tab_servant, R.string.tab_comments }, 
				new int[] {1, 2, 3}, 
				tabIndex, 
				tabLayout, 
				this, 
				new int[] {R.drawable.tab_three_1, R.drawable.tab_three_2},
				tabSpacing);
		this.tabIndex = tabIndex;
		
		if(GlobalState.playerData.level < 3 && guideEnabled) {
			guideImage = (ImageView) findViewById(R.id.shanguang_goback);
			guideAnimation = (AnimationDrawable) guideImage.getBackground();
		}
		
		// The dialog fills its content for the opening tab itself instead of waiting for a tab
		// click.
		onSelected(tabIndex);
	}
	
	public void startGuideAnimation() {
		if(guideAnimation != null) {
			if(!guideAnimation.isRunning()) {
				guideImage.setVisibility(View.VISIBLE);
				guideAnimation.start();
			}
		}
	}

	@Override
	public void onSelected(int tabIndex) {
		tabController.selectTab(tabIndex);
		switch (tabIndex) {
		case 1:		
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			if (mStatusView == null) {
				mStatusView = new StatusView(getContext());
			}
			mStatusView.refresh();
			if (mStatusView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(mStatusView);
			}
			break;
		case 2:
			showServants();
			break;
		case 3:
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			if(statsPanel == null) {
				// Built with the current user's id; onDismiss nulls it, so a reopened dialog
				// builds a new panel.
				statsPanel = new StatsPanel(getContext(), MainActivity.instance.getUserId());
			}
			if(statsPanel.getParent() == null){
				contentLayout.removeAllViews();
				contentLayout.addView(statsPanel);
			}
			break;   
		}
	}
	
	@Override
	public void refresh() {
		//Actually just need to query the player info.
		ServerApi.getInstance().queryPlayerInfo(null, new PlayerInfoCallback(this));
	}

	@Override
	public void onDismiss() {
		// Example: 2 attack points and 0 elsewhere sum to 2, so the stats are synced; with no
		// points allocated the server call is skipped.
		if(mStatusView != null && mStatusView.attackPoints + mStatusView.defensePoints + mStatusView.healthPoints + mStatusView.staminaPoints > 0) {
			MainActivity.instance.refreshHud();
			//notify the server that the player has changed stats
			ServerApi.getInstance().syncStats(mStatusView.attackPoints, mStatusView.defensePoints, mStatusView.healthPoints, 
					mStatusView.staminaPoints, new ConnectCheckCallback(this));//sync last updated player attrs.
		}
		statsPanel = null;
		MainActivity.instance.refreshHud();
		if(mStatusView != null) {
			// Cleared after syncStats has taken the values as arguments, so the sync still sends
			// them.
			mStatusView.clearPoints();
		}
		MainActivity.instance.statsDialog = null;
		GlobalState.servantList = null;
		if(StatsDialogView.guideEnabled) {
			// The flag is reset so the first-time animation chains only once.
			MainActivity.instance.startFirstTimeAnim();
			StatsDialogView.guideEnabled = false;
		}
	}
	
	/**
	 * Called from ConnectCheckCallback after the sync reply; dropping servantList makes the next
	 * servant tab fetch the list again.
	 */
	public static void clearState() {
		MainActivity.instance.statsDialog = null;
		GlobalState.servantList = null;
		MainActivity.instance.requestUpdate();
	}
	
	public void showServants() {
		// With zero servants no request is made. A cached servantList is reused instead of
		// fetching.
		if(GlobalState.playerData.servantCount == 0) {
			showMessage(R.string.no_data_status_servant);
			nextButton.setVisibility(View.INVISIBLE);
			prevButton.setVisibility(View.INVISIBLE);
		} else if(GlobalState.servantList == null) {
			showLoading();
			ServerApi.getInstance().requestServants(new ServantListCallback(this));
		} else {
			showServantView();
		}
	}
	
	public void showServantView() {
		// Reached from showServants with a cached list or from ServantListCallback after a load,
		// so the list may still be null or empty.
		if(GlobalState.servantList == null 
				|| GlobalState.servantList.size() == 0) {
			showMessage(R.string.no_data_status_servant);
			nextButton.setVisibility(View.INVISIBLE);
			prevButton.setVisibility(View.INVISIBLE);
		} else {
			if(servantView == null) {
				// The pager buttons are wired to the servant view, and its items loaded, only when
				// it is first built; refreshServantView reloads the items later.
				servantView = new ServantListView(prevButton, nextButton);
				prevButton.setOnClickListener(new ServantPrevClickListener(this));
				nextButton.setOnClickListener(new ServantNextClickListener(this));
				servantView.refreshItems();
			}
			
			// The reply may land after the user left tab 2, so the view is attached only while
			// that tab is current.
			if(tabController.currentTab == 2) {
				if(servantView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(servantView);
				}
			}
		}
		
	}

	
	/**
	 * Only refresh the equip status in the servant view.
	 * No more query call of contacting server.
	 */
	public void refreshServantView() {
		if(servantView != null) {
			servantView.refreshItems();
		}
	}


}
