/*
 * Applies the server's answer to a language switch. On status 200 it changes the app locale, drops
 * cached store and payment state, relabels the settings dialog, closes the list, and stores and
 * saves the new language and country. On any other status it shows an error toast. On both paths
 * it then hides the wait dialog that LanguageChoiceListener showed.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.LanguageConfig;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

import java.util.Locale;

final class LanguageSwitchCallback extends HttpCallback {

	final LanguageChoiceListener choiceListener;
	private final int languageIndex;
	private final DialogInterface dialog;

	LanguageSwitchCallback(LanguageChoiceListener listener, int which,
			DialogInterface dialog) {
		choiceListener = listener;
		languageIndex = which;
		this.dialog = dialog;
	}

	@Override
	public void onResponse() {
		if (statusCode == 200) {
			DialogUtil.showToast(R.string.changelanguage_succs,
					choiceListener.picker.owner.getContext());

			// 更改应用资源语言
			Locale locale = new Locale(
					LanguageConfig.languageCodes[languageIndex],
					LanguageConfig.countryCodes[languageIndex]);
			// Both the default Locale and the resources configuration are changed, so strings
			// loaded later through this context come out in the new language.
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			choiceListener.picker.owner
					.getContext()
					.getResources()
					.updateConfiguration(config, null);

			// 清理游戏内各界面对语言的cache
			if (MainActivity.instance.storeDialog != null)
				StoreDialogView.clearState();
			MainActivity.instance.paymentDialog = null;

			// 更新设置界面的语言标签
			choiceListener.picker.owner.refreshLocale();

			// 隐藏对话框
			dialog.dismiss();

			// 更新全局状态
			GlobalState.language = LanguageConfig.languageCodes[languageIndex];
			// LanguageChoiceListener compares taps against GlobalState.country, so after this
			// assignment picking the same language again sends no request.
			GlobalState.country = LanguageConfig.countryCodes[languageIndex];
			MainActivity.instance.saveManager.save(
					LanguageConfig.languageCodes[languageIndex],
					LanguageConfig.countryCodes[languageIndex]);
		} else {
			DialogUtil.showToast(R.string.common_error,
					choiceListener.picker.owner.getContext());
		}
		// This runs after both branches, so the wait dialog is hidden whether the switch succeeded
		// or failed.
		MainActivity.instance.hideServerDialog();
	}
}
