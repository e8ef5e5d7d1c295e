/*
 * Answers /profile/bonus_offline_enabled with a boolean from the common data manager's feature
 * check for offline bonus. The check runs on each matching parse, so the value reflects the
 * feature state when rendering happens, not when the parser is built.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class BonusOfflineEnabledParser extends RegexParserWithContext {
	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		boolean isBonusOfflineFeatureAvailable = CommonDataManager.getInstance(getContext())
				.hasFeature(MailFeature.bonusOffline, getContext());
		return new BooleanVariable(isBonusOfflineFeatureAvailable);
	}

	public BonusOfflineEnabledParser(Context context) {
		super("/profile/bonus_offline_enabled", context);
	}
}
