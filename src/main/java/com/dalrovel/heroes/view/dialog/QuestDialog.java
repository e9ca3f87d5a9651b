/*
 * Lists the player's missions. onShow either reloads through loadQuests, which shows the loading
 * view and hands the reply to QuestLoadCallback, or shows the cached QuestData. QuestLoadCallback
 * fills QuestData and then calls showQuests. On dismiss the dialog starts any highlight animations
 * flagged by the three static fields, resets those flags, and clears QuestData.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.adapter.MissionAdapter;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

public final class QuestDialog extends BaseDialog {

	/**
	 * Each flag is checked in onDismiss, where it starts one MainActivity animation and is then
	 * reset: needsHudRefresh starts the store one, needsQuestRefresh the package one, and
	 * needsPanelRefresh the arena one.
	 */
	public static boolean needsHudRefresh = false;
	public static boolean needsQuestRefresh = false;
	public static boolean needsPanelRefresh = false;
	
	ListView questList = (ListView) findViewById(R.id.quests_listview);
	
	/** 圣光动画 */
	ImageView questGlowImage;
	AnimationDrawable questGlowAnimation;
	
	public QuestDialog(Context context) {
		super(R.layout.dialog_quests_view, context);
		
		// The glow views are set up only below level 3; for other players questGlowAnimation stays
		// null and startGlowAnimation does nothing.
		if ( GlobalState.playerData.level < 3 ) {
			questGlowImage = (ImageView) findViewById(R.id.shanguang_goback);
			questGlowAnimation = (AnimationDrawable) questGlowImage.getBackground();
		}
	}

	@Override
	public void onShow() {
		// Reloads when hasNewMission is set or when the cached ids or map are missing or empty;
		// otherwise it shows the cache. onDismiss clears the cache, so a reopened dialog always
		// reloads.
		if ( GlobalState.hasNewMission || QuestData.missionIds == null || QuestData.missionMap == null || QuestData.missionIds.size() == 0 || QuestData.missionMap.size() == 0 ) {
			loadQuests();
		} else {
			showQuests();
		}
	}
	
	void showQuests() {
		// Only the id list is checked here. A null or empty list shows the no-missions message in
		// place of the list view.
		if ( QuestData.missionIds == null || QuestData.missionIds.size() == 0 ) {
			showMessage(R.string.no_data_mission);
		} else {
			contentLayout.removeAllViews();
			MissionAdapter adapter = new MissionAdapter();
			questList.setAdapter( adapter );
			contentLayout.addView(questList);
		}
	}

	@Override
	public void onDismiss() {
		MainActivity.instance.refreshCoinGold();
		
		if ( needsHudRefresh ) {
			MainActivity.instance.startShanStoreAnim();
			needsHudRefresh = false;
		}
		
		if ( needsQuestRefresh ) {
			MainActivity.instance.startShanPackAnim();
			needsQuestRefresh = false;
		}
		
		if ( needsPanelRefresh ) {
			MainActivity.instance.startShanArenaAnim();
			needsPanelRefresh = false;
		}
		
		MainActivity.instance.requestUpdate();
		MainActivity.instance.questDialog = null;
		// Clearing QuestData after the flags are handled makes the next dialog's onShow reload
		// from the server.
		QuestData.missionMap = null;
		QuestData.missionIds = null;
	}

	/**
	 * Public, so a reload can be started while the dialog is open. The reply goes to
	 * QuestLoadCallback, which calls showQuests.
	 */
	public void loadQuests() {
		showLoading();
		ServerApi.getInstance().requestQuests(new QuestLoadCallback(this));
	}
	
	public void startGlowAnimation() {
		if ( questGlowAnimation != null ) {
			if ( !questGlowAnimation.isRunning() ) {
				questGlowImage.setVisibility(View.VISIBLE);
				questGlowAnimation.start();
			}
		}
	}

}
