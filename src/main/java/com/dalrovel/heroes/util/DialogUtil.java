package com.dalrovel.heroes.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrovel.heroes.view.PagedListView;
import com.dalrovel.heroes.view.TipDialogView;
import com.dalrovel.heroes.view.dialog.QuestDialog;
import com.dalrovel.herofight.MainActivity;

/**
 * Overlay views over the activity's content (the view's own activity, else MainActivity), and
 * short messages.
 */
public final class DialogUtil {

	/** Lays the view full-screen on top of everything and gives it the focus (for the back key). */
	public static void showDialog(View view) {
		closeView(view);
		Context context = view.getContext();
		Activity activity = context instanceof Activity ? (Activity) context : MainActivity.instance;
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.requestFocus();
	}

	/** Takes the view off the screen; the view now on top gets the focus back. */
	public static void closeView(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
			if (parent.getChildCount() > 0) {
				parent.getChildAt(parent.getChildCount() - 1).requestFocus();
			}
		}
	}

	/** Shows the message in a TipDialogView for two seconds. */
	public static void showMessage(int resId, Context context) {
		final TipDialogView tip = new TipDialogView(context, resId);
		showDialog(tip);
		tip.postDelayed(new Runnable() {
			public void run() {
				closeView(tip);
			}
		}, 2000);
	}

	public static void showToast(int resId, Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** A paged list driven by the two arrow buttons. */
	public static PagedListView createScrollView(ImageView prev, ImageView next) {
		return new PagedListView(prev, next);
	}

	/** Loads the quests again if the quest dialog is still open. */
	public static void refreshDialog(QuestDialog dialog) {
		if (dialog != null) {
			dialog.loadQuests();
		}
	}
}
