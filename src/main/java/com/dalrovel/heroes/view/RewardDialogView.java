package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.heroes.model.Rewards;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.openfeint.R;

/**
 * Shows the coins and gems a finished quest gave. OK closes it and then runs afterClose, if any.
 */
public final class RewardDialogView extends BaseDialogView implements View.OnClickListener {

	final Runnable afterClose;

	public RewardDialogView(Context context, Rewards rewards, Runnable afterClose) {
		super(R.layout.view_reward_dialog, context);
		this.afterClose = afterClose;
		((TextView) findViewById(R.id.view_reward_text)).setText(getResources().getString(
				R.string.view_reward_text, rewards.gold, rewards.gems));
		findViewById(R.id.view_reward_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		DialogUtil.closeView(this);
		if (afterClose != null) {
			afterClose.run();
		}
	}
}
