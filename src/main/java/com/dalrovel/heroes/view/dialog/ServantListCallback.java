package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

import org.json.JSONObject;

/**
* Callback that loads the servant list.
*/
final class ServantListCallback extends HttpCallback {
	final StatsDialogView dialog;

	ServantListCallback(StatsDialogView dialog) {
		this.dialog = dialog;
		
	}

	@Override
	public void onResponse() {
		if (statusCode == 200) {		
			JSONObject jsonObj = response;
			// optInt gives 0 for a missing key. showServantView runs even when the body is null,
			// and then relies on whatever servantList holds.
			if (jsonObj != null) {
				GlobalState.servantList = JsonParser.parseUserList(jsonObj);
				GlobalState.lockedSlotLevel = jsonObj.optInt("lockedLevel");
				GlobalState.lockedSlotPrice = jsonObj.optInt("lockedPrice");
			}	
			dialog.showServantView();
		} else {
			dialog.showMessage(R.string.common_error);
		}
	}
}
