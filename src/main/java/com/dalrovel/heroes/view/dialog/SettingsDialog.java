/*
 * Settings screen. The toggles start from GlobalState.player, clicks go to SettingsClickHandler,
 * and the drop-down arrow opens the language list through LanguagePickerClickListener. After a
 * successful switch, LanguageSwitchCallback calls refreshLocale to relabel the screen. On dismiss
 * the player settings are saved only when settingsChanged is true.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

public final class SettingsDialog extends BaseDialog {

	public SettingsDialog(Context context) {
		super(R.layout.dialog_setting_view, context);
		// The view fields declared below are filled by their initializers. Java runs those after
		// the super call and before this body, so they are already assigned here.
		SettingsClickHandler handler = new SettingsClickHandler(this);
		helpButton.setOnClickListener(handler);
		creditsButton.setOnClickListener(handler);
		bgMusicToggle.setOnClickListener(handler);
		soundFxToggle.setOnClickListener(handler);
		commentNoticeToggle.setOnClickListener(handler);
		energyNoticeToggle.setOnClickListener(handler);
		openFeintButton.setOnClickListener(handler);
		// The toggles take the player's saved flags before any click; setChecked does not call the
		// click listeners.
		bgMusicToggle.setChecked(GlobalState.player.bgMusicEnabled);
		soundFxToggle.setChecked(GlobalState.player.soundFxEnabled);
		commentNoticeToggle.setChecked(GlobalState.player.commentNoticeEnabled);
		energyNoticeToggle.setChecked(GlobalState.player.energyNoticeEnabled);
		dropDownButton.setOnClickListener(new LanguagePickerClickListener(this));
	}

	/**
	 * Each lookup runs once, right after the layout is set by the super constructor call.
	 */
	Button helpButton = (Button) findViewById(R.id.help_btn);
	Button creditsButton = (Button) findViewById(R.id.credites_btn);
	ToggleButton bgMusicToggle = (ToggleButton) findViewById(R.id.setting_bgmusic_togglebtn);
	ToggleButton soundFxToggle = (ToggleButton) findViewById(R.id.setting_soundfx_togglebtn);
	ToggleButton commentNoticeToggle = (ToggleButton) findViewById(R.id.setting_commentnotice_togglebtn);
	ToggleButton energyNoticeToggle = (ToggleButton) findViewById(R.id.setting_energyfullnotice_togglebtn);
	ImageView dropDownButton = (ImageView) findViewById(R.id.drop_down_btn);
	ImageView openFeintButton = (ImageView) findViewById(R.id.openfeint_btn);
	/**
	 * Read in onDismiss, and it must be true for GlobalState.player to be saved. No method shown
	 * here sets it.
	 */
	boolean settingsChanged = false;

	@Override
	public void onShow() {}

	@Override
	public void onDismiss() {
		// The dialog reference is dropped after the save, whether or not anything was written.
		if (this.settingsChanged)
			MainActivity.instance.saveManager.save(GlobalState.player);
		MainActivity.instance.settingsDialog = null;
	}

	/**
	 * Sets the labels' texts again, in the language just switched to.
	 */
	void refreshLocale() {
		// labels and texts are parallel arrays: texts[i] goes on the view whose id is labels[i],
		// so both must keep the same length and order.
		int[] labels = { R.id.view_settings_music, R.id.view_settings_sound, R.id.view_settings_comment,
				R.id.view_settings_energy, R.id.view_settings_language, R.id.help_btn, R.id.credites_btn };
		int[] texts = { R.string.view_settings_music, R.string.view_settings_sound, R.string.view_settings_comment,
				R.string.view_settings_energy, R.string.view_settings_language, R.string.view_settings_help,
				R.string.view_settings_credits };
		// Setting text by resource id makes it resolve with the configuration just updated, so
		// each label appears in the new language.
		for (int i = 0; i < labels.length; i++) {
			((TextView) findViewById(labels[i])).setText(texts[i]);
		}
	}

}
