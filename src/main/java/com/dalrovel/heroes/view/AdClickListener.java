/*
 * Handles clicks on the ad dialog's views. The game image and go button open the offer's g value
 * as a URI in a viewing intent. Every click, including one on the close button, then closes the
 * dialog.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class AdClickListener extends ClickListener {

	final TapjoyAdView view;
	
	AdClickListener(TapjoyAdView adView) {
		this.view = adView;
	}

	@Override
	public final void onClick(View clickedView) {
		if (clickedView.getId() == R.id.game_img || clickedView.getId() == R.id.go_btn) {
			Uri uri = Uri.parse(view.offer.g);
			MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		DialogUtil.closeView(view);
	}
}
