/*
 * Keeps a process-wide table from language keys to Locale objects and applies a chosen key to an
 * Android Context. One initLanguage overload must run first, because it renames the keys in
 * Language and fills languageMap, which every later lookup reads. The user's key is stored in
 * default SharedPreferences under setLanguage. getKeyByLocale maps a device Locale back to the
 * best registered key.
 */
package com.bj.utls;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageUtils {


	/**
	 * Key strings for the four languages; they are not final because initLanguage overwrites them
	 * with the caller's literals.
	 */
	public static  class Language{
		public static String TC = "tc";
		public static String PT = "pt";
		public static String EN = "en";
		public static String CN = "cn";
	}

	public static String defaultCNLanguage = Language.CN;
	/**
	 * Fallback key for lookups that find nothing else; getLanguageByKey needs it registered in
	 * languageMap.
	 */
	public static String defaultLanguage = Language.EN;

	public static final Locale PT_LOCALE = new Locale("pt","PT"); //葡萄牙

	/**
	 * Each element of languages must be an Object[] of {String key, Boolean enabled}, and its
	 * position picks the locale: 0 simplified Chinese, 1 traditional Chinese, 2 pt_PT, 3 English,
	 * with positions past 3 ignored. Only enabled entries are registered, so a disabled one keeps
	 * its old key and stays out of languageMap.
	 */
	public static void initLanguage(Object[] languages, String defaultLanguage, String defaultCNLanguage) {
		for (int i = 0; i < languages.length; i++) {

			String language = (String)((Object[])languages[i])[0];
			Boolean default_ = (Boolean)((Object[])languages[i])[1];
			if( default_ ) {
				if( i == 0 ) {
					Language.CN = language;
					languageMap.put(Language.CN, Locale.SIMPLIFIED_CHINESE);
				} else if (i == 1) {
					Language.TC = language;
					languageMap.put(Language.TC, Locale.TRADITIONAL_CHINESE);
				} else if (i == 2) {
					Language.PT = language; //葡萄牙
					languageMap.put(Language.PT, PT_LOCALE);//葡萄牙
				} else if (i == 3) {
					Language.EN = language;
					languageMap.put(Language.EN, Locale.ENGLISH);
				}
			}
		}
		LanguageUtils.defaultLanguage = defaultLanguage;
		LanguageUtils.defaultCNLanguage = defaultCNLanguage;

		System.out.println(" Language.TC " + Language.TC);
		System.out.println(" Language.EN " + Language.EN);
		System.out.println(" Language.PT " + Language.PT);
		System.out.println(" Language.CN " + Language.CN);

		System.out.println(" Language.defaultLanguage " + defaultLanguage);
		System.out.println(" Language.defaultCNLanguage " + defaultCNLanguage);

	}

	/**
	 * 初始化语言
	 * @param languages  //第一个是cn  第二个是tc  第三个是pt  第四个是en
	 * @param language
	 */
	public static void initLanguage(Object[] languages, Integer language) {
		for (int i = 0; i < languages.length; i++) {

			String literal = (String)((Object[])languages[i])[0];
			Boolean default_ = (Boolean)((Object[])languages[i])[1];
			if( default_ ) {
				if( i == 0 ) {
					Language.CN = literal;
					languageMap.put(Language.CN, Locale.SIMPLIFIED_CHINESE);
				} else if (i == 1) {
					Language.TC = literal;
					languageMap.put(Language.TC, Locale.TRADITIONAL_CHINESE);
				} else if (i == 2) {
					Language.PT = literal; //葡萄牙
					languageMap.put(Language.PT, PT_LOCALE);//葡萄牙
				} else if (i == 3) {
					Language.EN = literal;
					languageMap.put(Language.EN, Locale.ENGLISH);
				}
			}
		}

		// language is an index into languages, not a key, so 3 makes the fourth literal the
		// default even if that entry is disabled. defaultCNLanguage is left unchanged.
		if( language != null ) {
			String literal = (String) ((Object[]) languages[language])[0];
			defaultLanguage = literal;
		}

		System.out.println(" Language.TC " + Language.TC);
		System.out.println(" Language.EN " + Language.EN);
		System.out.println(" Language.PT " + Language.PT);
		System.out.println(" Language.CN " + Language.CN);
		System.out.println(" Language.de " + defaultLanguage);

	}

//	Locale.ENGLISH  en
//	Locale.SIMPLIFIED_CHINESE 中文简体
//	Locale.TRADITIONAL_CHINESE 中文繁体


	public static Map<String,Locale> languageMap = new HashMap();


	/**
	 * LanguageKey records the requested key, not the resolved one. If neither this key nor
	 * defaultLanguage is registered, the locale is null and locale.toString() throws
	 * NullPointerException, so initLanguage must run first.
	 */
	public static void changeAppLanguage(String language, Context mContext) {
		System.out.println(" LanguageUtils changeAppLanguage " + language);
		Locale locale = getLanguageByKey(language);
		System.out.println(" LanguageUtils locale " + locale.toString());
		changeAppLanguage(locale, mContext);
		LanguageKey = language;
	}

	/**
	 * Sets both the JVM default locale and the locale of the Context's resources, so strings
	 * loaded afterward come from the matching resource set.
	 */
	private static void changeAppLanguage(Locale locale, Context mContext) {
		// 本地语言设置
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale = locale;
		// 应用用户选择语言
		mContext.getResources().updateConfiguration(configuration,								mContext.getResources().getDisplayMetrics());
	}

	/**
	 * 获取当前语言
	 * @param mContext
	 * @return
	 */
	public static Locale getLanguageByContent(Context mContext) {
		// A missing entry yields defaultLanguage, and an unregistered one falls back inside
		// getLanguageByKey.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		String language = sharedPreferences.getString("setLanguage", defaultLanguage);
		return getLanguageByKey(language);
	}

	/**
	 * 获取当前语言
	 * @param mContext
	 * @return
	 */
	public static String getLanguageKey(Context mContext) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Returns null rather than a default, so callers can tell that nothing was ever stored.
		return sharedPreferences.getString("setLanguage", null);
	}

	/**
	 * 存储当前语言
	 * @param mContext
	 * @param language
	 */
	public static void setLanguageKey(Context mContext, String language) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		sharedPreferences.edit().putString("setLanguage", language).commit();
	}


	/**
	 * 根据locale iso  名选择键
	 * @param locale
	 * @return
	 */
	public static String getKeyByLocale(Locale locale) {
		// Matching is by prefix of locale.toString(). A locale with no country, such as bare pt or
		// en, fails both prefixes and returns defaultLanguage, while bare zh still enters the
		// Chinese branch.
		System.out.println(" Language.locale " + locale);
		if( locale != null ) {
			//葡萄牙
			if (locale.toString().startsWith("pt_")) {
				if( languageMap.containsKey(Language.PT)) {
					return Language.PT;
				} else return defaultLanguage;

			} else if( locale.toString().startsWith("en_")) {
				if( languageMap.containsKey(Language.EN)) {
					return Language.EN;
				} else return defaultLanguage;
			}

			// zh_HK and zh_TW prefer TC, zh_CN prefers CN, and any other zh goes straight to
			// defaultCNLanguage, each falling back to defaultLanguage. For example, zh_TW with TC
			// unregistered returns defaultCNLanguage if that is registered.
			if (locale.toString().startsWith("zh")) {

				//繁体
				if (locale.toString().startsWith("zh_HK")
						|| locale.toString().startsWith("zh_TW")) {
					if( languageMap.containsKey(Language.TC)) {
						return Language.TC;
					} else {
						if( languageMap.containsKey(defaultCNLanguage)) {
							return defaultCNLanguage;
						} else return defaultLanguage;
					}

				}

				//简体中文
				if (locale.toString().startsWith("zh_CN")) {
					if( languageMap.containsKey(Language.CN)) {
						return Language.CN;
					} else {
						if( languageMap.containsKey(defaultCNLanguage)) {
							return defaultCNLanguage;
						} else return defaultLanguage;
					}

				} else {
					if( languageMap.containsKey(defaultCNLanguage)) {
						return defaultCNLanguage;
					} else return defaultLanguage;
				}
			}
			return  defaultLanguage;
		}
		return defaultLanguage;
	}

	/**
	 * 根据语言得到language
	 * @param value
	 * @return
	 */
	public static Locale getLanguageByKey(String value) {
		// For an unknown or null key, retry with defaultLanguage; the result is null if that is
		// unregistered too.
		Locale locale = languageMap.get(value);
		if( locale == null ) {
			locale = languageMap.get(defaultLanguage);
		}
		return locale;
	}

	public static String LanguageKey = null;

}
