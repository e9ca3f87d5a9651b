/*
 * Stores a rank reply in the GlobalState list picked by rankType (1 win, 2 attack, 3 defense, 4
 * win streak) and points RankDialog's shared adapter at it. A non-200 status, or a parse that is
 * null or empty, shows the no-data message instead. Any other type value stores nothing but still
 * attaches the list view.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.adapter.RankAdapter;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

final class RankLoadCallback extends HttpCallback {

	final RankDialog owner;
	private final int rankType;

	RankLoadCallback(RankDialog rankDialog, int type) {
		owner = rankDialog;
		rankType = type;
	}

	@Override
	public void onResponse() {
		if (statusCode != 200) {
			owner.showMessage(R.string.no_data_rank);
			return;
		}
		switch (rankType) {
		case 1:
			// The parsed list is assigned before the check, so an empty result is still cached.
			// onSelected then shows it instead of requesting that tab again while the dialog is
			// open.
			if ((GlobalState.winRankList = JsonParser.parseRankList(response)) == null
					|| GlobalState.winRankList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				// One adapter serves every tab: the first success creates it and sets it on
				// rankList, and later replies only swap its data.
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.winRankList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.winRankList);
				}
			}
			break;
		case 2:
			if ((GlobalState.attackRankList = JsonParser.parseRankList(response)) == null
					|| GlobalState.attackRankList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.attackRankList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.attackRankList);
				}
			}
			break;
		case 3:
			if ((GlobalState.defenseRankList = JsonParser.parseRankList(response)) == null
					|| GlobalState.defenseRankList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.defenseRankList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.defenseRankList);
				}
			}
			break;
		case 4:
			if ((GlobalState.winStreakRankList = JsonParser.parseRankList(response)) == null
					|| GlobalState.winStreakRankList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.winStreakRankList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.winStreakRankList);
				}
			}
			break;
		}

		// The list is attached whenever it has no parent, for example after the loading view or a
		// message replaced it. Otherwise only the adapter data changes.
		if (owner.rankList.getParent() == null) {
			owner.contentLayout.removeAllViews();
			owner.contentLayout.addView(owner.rankList);
		}
	}
}
