/*
 * Each refresh fetches the gem packs anew and lists one button per pack; tapping one stores the
 * pack and its pay address globally for PaypalActivity, which MainActivity starts.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Intent;
import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.HttpCallback;
import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.data.ServerConfig;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.PaypalActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Lists the gem packs on sale. A choice keeps the pack in GlobalState.gameConfig and its pay page
 * in GlobalState.serverAddress, and opens PaypalActivity for result 1.
 */
public final class PaymentDialog extends BaseDialog {

	public PaymentDialog(MainActivity activity) {
		super(R.layout.dlg_list_view, activity);
		setDialogTitle(activity.getString(R.string.dlg_gems));
	}

	@Override
	public void refresh() {
		showLoading();
		ServerApi.getInstance().requestGemPacks(new HttpCallback() {
			@Override
			public void onResponse() {
				if (statusCode != 200) {
					showMessage(R.string.common_error);
					return;
				}
				// This clears the loading view before the pack buttons are added, and every pack
				// gets the same payUrl from this response.
				contentLayout.removeAllViews();
				for (ServerConfig pack : JsonParser.parseGemPacks(response)) {
					addPack(pack, response.optString("payUrl"));
				}
			}
		});
	}

	void addPack(final ServerConfig pack, final String payUrl) {
		String text = getContext().getString(R.string.dlg_pack, pack.name, pack.amount, pack.price);
		BattleDialog.addButton(contentLayout, text).setOnClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				GlobalState.gameConfig = pack;
				// For a payUrl P and pack id 3, this is P/3.
				GlobalState.serverAddress = payUrl + "/" + pack.id;
				// MainActivity starts it with request code 1, so the result comes back to
				// MainActivity, not to this dialog, and the dialog stays open.
				MainActivity.instance.startActivityForResult(new Intent(getContext(), PaypalActivity.class), 1);
			}
		});
	}
}
