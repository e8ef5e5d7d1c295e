/*
 * Answers /profile/has_to_myself_metathread_enabled with the locally stored to-myself meta-thread
 * setting, looked up by the current account's name.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

public class ToMyselfMetaThreadEnabledParser extends RegexParserWithContext {
	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		Account account = getAccount();
		if (account != null) {
			boolean isToMyselfMetaThreadEnabled = ThreadPreferenceActivity.isToMyselfEnabledLocally(getContext(), account.name);
			return new BooleanVariable(isToMyselfMetaThreadEnabled);
		}
		// With no account the answer is false, not the undefined string that the phone parsers
		// return in that case.
		return new BooleanVariable(false);
	}

	ToMyselfMetaThreadEnabledParser(Context context) {
		super("/profile/has_to_myself_metathread_enabled", context);
	}
}
