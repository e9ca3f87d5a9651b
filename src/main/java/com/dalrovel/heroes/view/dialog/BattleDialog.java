package com.dalrovel.heroes.view.dialog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Timer;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.HttpCallback;
import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.model.Servant;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.BattleActivity;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Lists the opponents of one kind of fight (here 10, the arena; the subclasses hold the others) with
 * a fight button each. A fight is replayed in BattleActivity, started for result with the kind as
 * its request code. While shown, a timer reloads the list.
 */
public class BattleDialog extends BaseDialog {

	final int kind;
	Timer timer;

	/** Posted by RefreshTimerTask: reloads the list without the loading view. */
	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refresh(false);
		}
	};

	public BattleDialog(MainActivity activity) {
		this(activity, 10, R.string.dlg_arena);
	}

	BattleDialog(MainActivity activity, int kind, int titleResId) {
		super(R.layout.dlg_list_view, activity);
		this.kind = kind;
		setDialogTitle(activity.getString(titleResId));
	}

	@Override
	public void onShow() {
		timer = new Timer();
		timer.schedule(new RefreshTimerTask(this), 60000, 60000);
	}

	@Override
	public void onDismiss() {
		timer.cancel();
	}

	@Override
	public void refresh() {
		refresh(true);
	}

	public void refresh(boolean loading) {
		if (loading) {
			showLoading();
		}
		ServerApi.getInstance().requestOpponents(kind, new HttpCallback() {
			@Override
			public void onResponse() {
				if (statusCode != 200) {
					showMessage(R.string.common_error);
					return;
				}
				contentLayout.removeAllViews();
				for (Servant user : JsonParser.parseUserList(response)) {
					addFightButton(getContext().getString(R.string.dlg_fight, user.name, user.level), user.id);
				}
				if (contentLayout.getChildCount() == 0) {
					showMessage(R.string.dlg_no_opponents);
				}
			}
		});
	}

	void addFightButton(String text, final int targetId) {
		addButton(contentLayout, text).setOnClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				ServerApi.getInstance().fight(kind, targetId, new HttpCallback() {
					@Override
					public void onResponse() {
						if (statusCode == 200) {
							JsonParser.parseBattle(response);
							GlobalState.musicEnabled = false;
							MainActivity.instance.startActivityForResult(new Intent(getContext(), BattleActivity.class), kind);
						} else {
							// 403: no stamina left
							DialogUtil.showToast(statusCode == 403 ? R.string.dlg_no_stamina : R.string.common_error, getContext());
						}
					}
				});
			}
		});
	}

	/** Adds a row button with the text to the list. */
	static Button addButton(ViewGroup list, String text) {
		Button button = (Button) LayoutInflater.from(list.getContext()).inflate(R.layout.dlg_row, list, false);
		button.setText(text);
		list.addView(button);
		return button;
	}
}
