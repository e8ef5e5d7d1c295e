/*
 * Answers /build_config/flavor with a fixed string and never reads the matcher or the context.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.markdown.variable.StringVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class BuildFlavorParser extends RegexParserWithContext {
	public BuildFlavorParser(Context context) {
		super("/build_config/flavor", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		// The value is constant, so it does not depend on account or settings state.
		return new StringVariable("fly");
	}
}
