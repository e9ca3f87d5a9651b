/*
 * Handles PackageDialog's package request: on status 200 it parses the reply into PlayerPackage
 * and redraws the dialog, otherwise it shows an error message in it.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.openfeint.R;

final class PackageRefreshCallback extends HttpCallback {

	final PackageDialog owner;

	PackageRefreshCallback(PackageDialog packageDialog) {
		owner = packageDialog;
	}

	@Override
	public void onResponse() {
		if (statusCode == 200) {
			JsonParser.parsePackage(response);
			owner.refreshPackage();
		} else {
			owner.showMessage(R.string.common_error);
		}
	}

}
