package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Asks a question and shows itself over its context's activity (LoadingActivity too): OK runs the
 * callback, and a cancel label of 0 leaves out the cancel button.
 */
public class ConfirmDialog extends BaseDialogView implements View.OnClickListener {

	ConfirmCallback callback;
	boolean offerPayment;
	Button okButton;

	public ConfirmDialog(Context context, int msgResId, int okLabelResId, int cancelLabelResId,
			ConfirmCallback callback) {
		super(R.layout.view_confirm_dialog, context);
		this.callback = callback;
		((TextView) findViewById(R.id.view_confirm_message)).setText(msgResId);
		okButton = (Button) findViewById(R.id.view_confirm_ok);
		okButton.setText(okLabelResId);
		okButton.setOnClickListener(this);
		Button cancelButton = (Button) findViewById(R.id.view_confirm_cancel);
		if (cancelLabelResId == 0) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(cancelLabelResId);
			cancelButton.setOnClickListener(this);
		}
		DialogUtil.showDialog(this);
	}

	/**
	 * Gem shortage: OK opens the payment dialog.
	 */
	public ConfirmDialog(int msgResId, Context context) {
		this(context, msgResId, R.string.btn_sure, R.string.btn_cancel, null);
		offerPayment = true;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.closeView(this);
		if (view == okButton) {
			if (offerPayment) {
				MainActivity.instance.showPaymentDialog();
			} else if (callback != null) {
				callback.onConfirm();
			}
		}
	}
}
