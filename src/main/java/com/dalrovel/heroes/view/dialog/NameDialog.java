/*
 * Sends the typed name to the server; on success it stores the name the server returns, refreshes
 * the HUD and closes.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;
import android.widget.EditText;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.HttpCallback;
import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * The change-name quest: a name field whose OK sends the name to the server, then shows it on the HUD.
 */
public final class NameDialog extends BaseDialog {

	/**
	 * This is set right after the BaseDialog constructor returns, before the click listener below
	 * is attached.
	 */
	EditText nameEdit = (EditText) findViewById(R.id.dlg_name_edit);

	public NameDialog(MainActivity activity) {
		super(R.layout.dlg_field_view, activity);
		findViewById(R.id.dlg_name_ok).setOnClickListener(new ClickListener() {
			@Override
			public void onClick(View view) {
				sendName();
			}
		});
	}

	void sendName() {
		String name = nameEdit.getText().toString();
		// Only a zero-length name is refused, and no request is made then.
		if (name.length() == 0) {
			DialogUtil.showToast(R.string.dlg_name_empty, getContext());
			return;
		}
		ServerApi.getInstance().changeName(name, new HttpCallback() {
			@Override
			public void onResponse() {
				if (statusCode != 200) {
					DialogUtil.showToast(R.string.common_error, getContext());
					return;
				}
				// The stored name is the server's reply, not the typed text; if the field is
				// missing, optString gives an empty string.
				GlobalState.playerData.name = response.optString("name");
				MainActivity.instance.refreshHud();
				close();
			}
		});
	}
}
