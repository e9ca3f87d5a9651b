/*
 * Runs the start-up loading: onCreate restores the saved user id and locale, then loadData
 * connects for the player and, once the player data is parsed, requests the news. handleInitResult
 * and handleDataResult turn each response into either a retry dialog or the next progress step.
 * Progress passes through GlobalState.loadingProgress and a posted runnable, and reaching 100
 * starts MainActivity after 300 ms.
 */
package com.dalrovel.herofight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;

import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.core.SaveManager;
import com.dalrovel.heroes.util.DeviceUtil;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.heroes.view.ConfirmDialog;
import com.dalrovel.herofight.openfeint.R;

import org.json.JSONObject;

/**
 * Loads the saved settings, then the player (init request) and the news (data request) with a
 * progress bar; a failed request offers a retry. Then it starts MainActivity.
 */
public class LoadingActivity extends Activity {

	/**
	 * It is created on the main thread while the activity is constructed, so posted steps run on
	 * the UI thread.
	 */
	Handler handler = new Handler();
	Runnable retryTask = new LoadingDataRunner(this);

	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_loading);
		progressBar = (ProgressBar) findViewById(R.id.act_loading_progress);

		SaveManager saveManager = new SaveManager(this);
		GlobalState.userId = saveManager.loadUserId();
		saveManager.loadLocale();
		if (GlobalState.language == null) {
			GlobalState.setLocale(null);
		}
		showProgress(10);
		loadData();
	}

	final void loadData() {
		if (GlobalState.playerData == null) {
			// A device id is sent only when no user id above 0 was saved.
			ServerApi.getInstance().connect(GlobalState.userId > 0 ? null : DeviceUtil.getDeviceId(this), new LoadingCallback(this));
		} else {
			ServerApi.getInstance().requestNews(new LoadingNewsCallback(this));
		}
	}

	final void handleInitResult(int statusCode, JSONObject response) {
		if (statusCode == 0) {
			// Status 0 is handled as no connection, apart from other non-200 codes, and each
			// failure case gets its own retry listener.
			new ConfirmDialog(this, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new LoadingRetryOne(this));
		} else if (statusCode != 200) {
			new ConfirmDialog(this, R.string.common_error, R.string.btn_sure, 0, new LoadingRetryTwo(this));
		} else if ((GlobalState.playerData = JsonParser.parsePlayerInfo(response)) == null) {
			new ConfirmDialog(this, R.string.common_error, R.string.btn_sure, 0, new LoadingRetryThree(this));
		} else {
			showProgress(60);
			// playerData is set now, so this call requests the news.
			loadData();
		}
	}

	final void handleDataResult(int statusCode, JSONObject response) {
		if (statusCode == 0) {
			new ConfirmDialog(this, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new LoadingRetryFour(this));
		} else if (statusCode != 200) {
			new ConfirmDialog(this, R.string.common_error, R.string.btn_sure, 0, new LoadingRetryFive(this));
		} else {
			GlobalState.noticeList = JsonParser.parseNotices(response);
			if (response.optInt("unread") > 0) {
				MainActivity.pendingRequest = 1;
			}
			showProgress(100);
		}
	}

	private void showProgress(int progress) {
		GlobalState.loadingProgress = progress;
		handler.post(new LoadingStepRunner(this));
	}

	final void runLoadingStep() {
		progressBar.setProgress(GlobalState.loadingProgress);
		if (GlobalState.loadingProgress == 100) {
			handler.postDelayed(new LoadingFinishRunner(this), 300);
		}
	}

	final void finishLoading() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
