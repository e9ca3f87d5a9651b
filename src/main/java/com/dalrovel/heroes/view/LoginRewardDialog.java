package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.view.dialog.BaseDialog;

/**
 * The daily login reward: the server has added the coins; the HUD shows them and the dialog tells
 * the streak. It shows itself.
 */
public final class LoginRewardDialog extends BaseDialog implements View.OnClickListener {

	public LoginRewardDialog(Context context, int coinCount, int loginStreak) {
		super(R.layout.main_message_dialog, context);
		GlobalState.playerData.coins += coinCount;
		MainActivity.instance.refreshCoinGold();
		((TextView) findViewById(R.id.main_dialog_text)).setText(context.getString(R.string.main_login_reward, loginStreak, coinCount));
		findViewById(R.id.main_dialog_ok).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View view) {
		close();
	}
}
