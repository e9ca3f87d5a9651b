package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.adapter.RankAdapter;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * Stores the parsed list for one tab in GlobalState and shows it through the single shared
 * RankAdapter.
 */
final class RankLoadCallback extends HttpCallback {

	final RankDialog owner;
	private final int rankType;

	RankLoadCallback(RankDialog rankDialog, int type) {
		owner = rankDialog;
		rankType = type;
	}

	@Override
	public void onResponse() {
		// A failed request shows the no-data message, not the common error.
		if (statusCode != 200) {
			owner.showMessage(R.string.no_data_rank);
			return;
		}
		switch (rankType) {
		case 1:
			// The parsed list is stored even when empty. onSelected then treats it as loaded and
			// does not fetch it again.
			if ((GlobalState.heroList = JsonParser.parseRankList(response)) == null
					|| GlobalState.heroList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				// One adapter serves all tabs. It is created on the first non-empty reply, and
				// only its data changes after that.
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.heroList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.heroList);
				}
			}
			break;
		case 2:
			if ((GlobalState.skillList = JsonParser.parseRankList(response)) == null
					|| GlobalState.skillList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.skillList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.skillList);
				}
			}
			break;
		case 3:
			if ((GlobalState.itemList = JsonParser.parseRankList(response)) == null
					|| GlobalState.itemList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.itemList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.itemList);
				}
			}
			break;
		case 4:
			if ((GlobalState.stageList = JsonParser.parseRankList(response)) == null
					|| GlobalState.stageList.size() == 0) {
				owner.showMessage(R.string.no_data_rank);
				return;
			} else {
				if (owner.rankAdapter == null) {
					owner.rankAdapter = new RankAdapter(GlobalState.stageList);
					owner.rankList.setAdapter(owner.rankAdapter);
				} else {
					owner.rankAdapter.setData(GlobalState.stageList);
				}
			}
			break;
		}

		// Replaces the container content with the list only the first time it is attached.
		if (owner.rankList.getParent() == null) {
			owner.contentLayout.removeAllViews();
			owner.contentLayout.addView(owner.rankList);
		}
	}
}
