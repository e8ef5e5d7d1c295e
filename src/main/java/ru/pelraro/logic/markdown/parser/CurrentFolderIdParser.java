/*
 * Answers /folders/current_folder with the common data manager's default folder id as an integer
 * variable.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.markdown.variable.IntegerVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class CurrentFolderIdParser extends RegexParserWithContext {

	public CurrentFolderIdParser(Context context) {
		super("/folders/current_folder", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		// The cast narrows a long to an int. Values outside int range wrap, for example 2147483648
		// becomes -2147483648.
		return new IntegerVariable((int) getCurrentFolderId(getContext()));
	}

	/**
	 * Protected, so a subclass may override where the id comes from.
	 */
	protected long getCurrentFolderId(Context context) {
		return CommonDataManager.getInstance(context).getDefaultFolderId();
	}
}
