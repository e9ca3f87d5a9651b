/*
 * Shows a logo screen and sets up an offer provider. It then opens LoadingActivity after two
 * seconds or on the first touch, whichever comes first. Both paths go through startGame, so the
 * loading screen starts once and the logo activity finishes.
 */
package com.dalrovel.herofight.openfeint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tapjoy.TapjoyConnect;
import com.dalrovel.heroes.util.DeviceUtil;
import com.dalrovel.herofight.LoadingActivity;

public class LogoActivity extends Activity {
	private boolean launched = false;
	private Handler handler = new Handler();

	Runnable delayedStart = new LogoStartTask(this);

	public static boolean offerWallReady = false;
	final void startGame()
	{
		// The delayed task and touches can both arrive, so launched blocks a second start.
		if (!launched) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), com.dalrovel.herofight.LoadingActivity.class);
			startActivity(intent);
			finish();
			launched = true;
			System.gc();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.logo_view);
		overridePendingTransition(R.anim.slide_right, R.anim.slide_out_from_right);
		handler.postDelayed(delayedStart, 2000);
		
		// pick the offer provider: waps when the check passes, Tapjoy otherwise
		if((offerWallReady = DeviceUtil.isWapsEnabled(this))){
			com.waps.a.a(this);
			com.waps.a.a(this).a();
		}else{
			TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, including back, so keys cannot skip or leave the logo screen.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		startGame();
		return true;
	}
}
