package com.dalrovel.heroes.view.dialog;

import android.widget.TextView;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Lists the news texts of GlobalState.noticeList, loading them from the server when there are none.
 * Closing drops them, so the next opening asks the server for the news that came since.
 */
public final class NewsDialog extends BaseDialog {

	public NewsDialog(MainActivity activity) {
		super(R.layout.dlg_list_view, activity);
		setDialogTitle(activity.getString(R.string.dlg_news));
	}

	@Override
	public void refresh() {
		if (GlobalState.noticeList != null && !GlobalState.noticeList.isEmpty()) {
			showNews();
			return;
		}
		showLoading();
		ServerApi.getInstance().requestNews(new HttpCallback() {
			@Override
			public void onResponse() {
				if (statusCode != 200) {
					showMessage(R.string.common_error);
					return;
				}
				GlobalState.noticeList = JsonParser.parseNotices(response);
				showNews();
			}
		});
	}

	@Override
	public void onDismiss() {
		GlobalState.noticeList = null;
	}

	void showNews() {
		contentLayout.removeAllViews();
		for (Object notice : GlobalState.noticeList) {
			TextView text = new TextView(getContext());
			text.setText((String) notice);
			text.setPadding(0, 0, 0, 16);
			contentLayout.addView(text);
		}
	}
}
