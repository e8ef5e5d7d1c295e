/*
 * Builds a view intent that opens a package's store page. The link template depends on what is
 * installed: the native template when the Play Store or Google Market app is present, otherwise
 * the web template. The package name is substituted into the chosen template with String.format.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;
import android.content.Intent;

import com.fly.app.mail.R;

import ru.pelraro.utils.InstallationChecker;
import ru.pelraro.utils.IntentUtils;

public class PlayMarketIntentCreator {

	private final Context context;

	public PlayMarketIntentCreator(Context context) {
		// Keeps the application context so the creator does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public Intent createMarketIntent(String packageName) {
		String link = buildMarketLink(packageName);
		return IntentUtils.createViewIntent(link);
	}

	private String buildMarketLink(String packageName) {
		String template;
		if (InstallationChecker.isPlayStoreInstalled(context) || InstallationChecker.isGoogleMarketInstalled(context)) {
			template = context.getString(R.string.play_market_native_link_template);
		} else {
			template = context.getString(R.string.play_market_web_link_template);
		}
		return formatTemplate(template, packageName);
	}

	private static String formatTemplate(String template, String packageName) {
		return String.format(template, packageName);
	}
}
