/*
 * Compiles the pattern once and, on each parse, calls createVariable only when the whole uri
 * matches.
 */
package ru.pelraro.logic.markdown.parser;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.logic.markdown.variable.Variable;

public abstract class RegexVariableParser implements VariableParser {
	private final Pattern pattern;

	public RegexVariableParser(String pattern) {
		this.pattern = Pattern.compile(pattern);
	}

	@Nullable
	@Override
	public Variable parse(String uriValue) {
		Matcher matcher = pattern.matcher(uriValue);
		// matches() requires the entire uri to match, so /profile/type/x is not claimed by the
		// pattern /profile/type.
		return matcher.matches() ? createVariable(matcher) : null;
	}

	@Nullable
	protected abstract Variable createVariable(Matcher matcher);
}
