/*
 * Answers /threads_enabled with the setting read through BaseSettingsActivity.isThreadsEnabled.
 * Unlike most parsers here, its path has no /profile prefix.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

public class ThreadsEnabledParser extends RegexParserWithContext {

	public ThreadsEnabledParser(Context context) {
		super("/threads_enabled", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		return new BooleanVariable(BaseSettingsActivity.isThreadsEnabled(getContext()));
	}
}
