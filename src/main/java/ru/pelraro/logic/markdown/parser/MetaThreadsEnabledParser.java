/*
 * Answers /profile/has_metathreads_enabled with the result of
 * ThreadPreferenceActivity.isMetaThreadOptionEnabledForCurrent for the context, evaluated again on
 * each matching parse.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

public class MetaThreadsEnabledParser extends RegexParserWithContext {

	public MetaThreadsEnabledParser(Context context) {
		super("/profile/has_metathreads_enabled", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		boolean isMetaThreadsEnabled = ThreadPreferenceActivity.isMetaThreadOptionEnabledForCurrent(getContext());
		return new BooleanVariable(isMetaThreadsEnabled);
	}
}
