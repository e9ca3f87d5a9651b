package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.view.BaseDialogView;
import com.dalrovel.heroes.view.TipDialogView;
import com.dalrovel.herofight.openfeint.R;

/**
 * Full-screen dialog laid over MainActivity. Its layout has a dialog_content view, whose content
 * the subclasses swap for their lists, a message or the loading view. show() runs onShow and then
 * refresh; close() and the back key run onDismiss.
 */
public abstract class BaseDialog extends BaseDialogView {

	public ViewGroup contentLayout;

	public BaseDialog(int layoutResId, Context context) {
		super(layoutResId, context);
		contentLayout = (ViewGroup) findViewById(R.id.dialog_content);
	}

	public void show() {
		DialogUtil.showDialog(this);
		onShow();
		refresh();
	}

	public void close() {
		DialogUtil.closeView(this);
		onDismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onDismiss();
		}
		return handled;
	}

	public void showMessage(int resId) {
		contentLayout.removeAllViews();
		contentLayout.addView(new TipDialogView(getContext(), resId));
	}

	public void showLoading() {
		contentLayout.removeAllViews();
		contentLayout.addView(new ProgressBar(getContext()));
	}

	public void setDialogTitle(String title) {
		((TextView) findViewById(R.id.dialog_title)).setText(title);
	}

	public void onShow() {}

	public void onDismiss() {}

	public void refresh() {}
}
