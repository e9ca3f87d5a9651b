/*
 * Parallel tables of five locale choices: GlobalState.setLocale finds a country in countryCodes,
 * reads languageCodes at the same index, and uses index 0 as the fallback.
 */
package com.dalrovel.herofight;

public interface LanguageConfig {
	String[] languageNames = new String[] { 
			"English", 
			"\uD55C\uAD6D\uC758", 
			"\u65E5\u672C\u8A9E",
			"\u4E2D\u6587(\u7B80\u4F53)",
			"\u4E2D\u6587(\u7E41\u9AD4)" };

	String[] languageCodes = new String[] { 
			"en",
			"ko",
			"ja",
			"zh",
			"zh" 
			};
	
	String[] countryCodes = new String[] { 
			"US",
			"KR",
			"JP",
			"CN",
			"TW" 
			};
}
