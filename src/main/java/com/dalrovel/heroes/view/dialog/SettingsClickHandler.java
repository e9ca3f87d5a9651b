/*
 * Dispatches clicks in the settings dialog by view id. Each of the four toggles copies its checked
 * state into GlobalState.player and marks the dialog's settings as changed, and the music toggle
 * also starts or stops background music at once. The help, credits and Dashboard buttons open
 * their screens without marking a change.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.openfeint.api.ui.Dashboard;
import com.dalrovel.base.ClickListener;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class SettingsClickHandler extends ClickListener {
    final SettingsDialog owner;
 
    SettingsClickHandler(SettingsDialog settingsDialog) {
      super();
      owner = settingsDialog;
    }
 
    @Override
    public final void onClick(View view) {
      switch (view.getId()) {
	  case R.id.setting_bgmusic_togglebtn:
		  GlobalState.player.bgMusicEnabled = owner.bgMusicToggle.isChecked();
		  if (GlobalState.player.bgMusicEnabled) {
			  MainActivity.instance.playBackgroundMusic();
		  }
		  else {
			  MainActivity.instance.stopBackgroundMusic();
		  }
		  owner.settingsChanged = true;
		  break;
	  case R.id.setting_soundfx_togglebtn:
		  GlobalState.player.soundFxEnabled = owner.soundFxToggle.isChecked();
		  owner.settingsChanged = true;
		  break;
	  case R.id.setting_commentnotice_togglebtn:
		  GlobalState.player.commentNoticeEnabled = owner.commentNoticeToggle.isChecked();
		  owner.settingsChanged = true;
		  break;
	  case R.id.setting_energyfullnotice_togglebtn:
		  GlobalState.player.energyNoticeEnabled = owner.energyNoticeToggle.isChecked();
		  owner.settingsChanged = true;
		  break;
	  case R.id.help_btn:
		  MainActivity.instance.showHelpDialog();
		  break;
	  case R.id.credites_btn:
		  MainActivity.instance.showCreditsDialog();
		  break;
	  case R.id.openfeint_btn:
		  Dashboard.open();
		  // Logs an analytics event each time the achievements Dashboard is opened.
		  FlurryAgent.logEvent("AchievementBtnClick");
		  break;
	  // Clicks on any other id are ignored.
	  default:
		  break;
      }
    }
}
