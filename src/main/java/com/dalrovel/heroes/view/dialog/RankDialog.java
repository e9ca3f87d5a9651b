/*
 * Shows leaderboards in four tabs. The constructor builds the TabBar and requests tab 1.
 * onSelected either shows a cached list through rankAdapter or calls loadRank. RankLoadCallback
 * stores the reply in GlobalState, creates or updates rankAdapter, and attaches rankList. onShow
 * labels the player's rank group from their level.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.adapter.RankAdapter;
import com.dalrovel.heroes.util.DensityUtil;
import com.dalrovel.heroes.view.TabSelectListener;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Four rank tabs. Ids 1 to 4 map to GlobalState winRankList, attackRankList, defenseRankList and
 * winStreakRankList, which RankLoadCallback fills. Each list is reused until this dialog is dismissed.
 */
public final class RankDialog extends BaseDialog implements TabSelectListener {

	TabBar tabBar;
	/**
	 * Created by RankLoadCallback on the first non-empty reply and then shared by all four tabs.
	 */
	RankAdapter rankAdapter;
	public LinearLayout tabLayout = (LinearLayout) findViewById(R.id.dialog_tab_rlayout);
	ListView rankList;
	TextView levelName;

	public RankDialog(Context context) {
		super(R.layout.dialog_rank_view, context);

		int tabSpacing = DensityUtil.dipToPx(context, 2);

		// The tabs get ids 1 to 4 in label order; onSelected and RankLoadCallback use the same
		// numbers as rank types. tabSpacing is 2 dp converted to pixels.
		tabBar = new TabBar(new int[] { R.string.lable_win,
				R.string.lable_attack, R.string.lable_defense,
				R.string.lable_winstreak1 }, new int[] { 1, 2, 3, 4 }, 1,
				tabLayout, this, new int[] { R.drawable.tab_quarter_1,
						R.drawable.tab_quarter_2 }, tabSpacing);
		rankList = (ListView) findViewById(R.id.rank_listview);
		levelName = (TextView) findViewById(R.id.rank_level_name);
		loadRank(1);
	}

	@Override
	public void onShow() {
		// Integer division groups levels: 0 to 9 give 1, 10 to 19 give 2, 20 to 29 give 3, and 30
		// or more take the fourth name.
		int level = GlobalState.playerData.level / 10 + 1; // 玩家所属阶级排名组

		if (level == 1) {
			levelName.setText(R.string.rank_level_name1);
		} else if (level == 2) {
			levelName.setText(R.string.rank_level_name2);
		} else if (level == 3) {
			levelName.setText(R.string.rank_level_name3);
		} else {
			levelName.setText(R.string.rank_level_name4);
		}
	}

	/**
	 * Each call sends a new request. The callback keeps tabId so that the reply fills that tab's
	 * GlobalState list.
	 */
	private void loadRank(int tabId) {
		showLoading();
		ServerApi.getInstance().requestRank(tabId,
				new RankLoadCallback(this, tabId));
	}

	@Override
	public void onDismiss() {
		// Clearing all four lists makes the next RankDialog fetch every tab again.
		GlobalState.winStreakRankList = null;
		GlobalState.defenseRankList = null;
		GlobalState.winRankList = null;
		GlobalState.attackRankList = null;
		MainActivity.instance.rankDialog = null;
	}

	@Override
	public void onSelected(int tabId) {
		// Any cached list, even an empty one, is shown without a request; only a null list
		// triggers loadRank.
		tabBar.selectTab(tabId);
		switch (tabId) {
		case 1:
			if (GlobalState.winRankList == null) {
				loadRank(1);
			} else {
				rankAdapter.setData(GlobalState.winRankList);
				if (rankList.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(rankList);
				}
			}
			break;
		case 2:
			if (GlobalState.attackRankList == null) {
				loadRank(2);
			} else {
				rankAdapter.setData(GlobalState.attackRankList);
				if (rankList.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(rankList);
				}
			}
			break;
		case 3:
			if (GlobalState.defenseRankList == null) {
				loadRank(3);
			} else {
				rankAdapter.setData(GlobalState.defenseRankList);
				if (rankList.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(rankList);
				}
			}
			break;
		case 4:
			if (GlobalState.winStreakRankList == null) {
				loadRank(4);
			} else {
				rankAdapter.setData(GlobalState.winStreakRankList);
				if (rankList.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(rankList);
				}
			}
			break;
		}
	}

}
