package com.dalrovel.herofight;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.data.ContinueInfo;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.heroes.view.ContinueDialog;

final class ContinueDialogHandler extends HttpCallback {
	final MainActivity activity;
	
	ContinueDialogHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse() {
		// On a non-200 status or a null parse, requestLoginReward runs at once; otherwise it waits
		// until the dialog closes.
		if (super.statusCode == 200) {
			ContinueInfo info = JsonParser.parseContinueInfo(this.response);
			if (info != null) {
				new ContinueDialog(this.activity, info, new DialogCloseListener(this));
				return;
			}
		}					
		this.activity.requestLoginReward();
	}
}
