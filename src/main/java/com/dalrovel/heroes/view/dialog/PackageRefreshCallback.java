package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.RequestCallback;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.openfeint.R;

/**
 * Only status 200 parses the reply into PlayerPackage and redraws; any other status shows the
 * common error.
 */
final class PackageRefreshCallback extends RequestCallback {

	final PackageDialog owner;

	PackageRefreshCallback(PackageDialog packageDialog) {
		owner = packageDialog;
	}

	@Override
	public void onResponse() {
		if (statusCode == 200) {
			JsonParser.parsePackage(responseJson);
			owner.refreshPackage();
		} else {
			owner.showMessage(R.string.common_error);
		}
	}

}
