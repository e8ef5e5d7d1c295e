/*
 * Answers /profile/has_to_myself_metathread_supported with the data manager's feature check for
 * the to-myself meta-thread. It differs from ToMyselfMetaThreadEnabledParser, which reads the
 * local setting instead of the feature flag.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class ToMyselfMetaThreadSupportedParser extends RegexParserWithContext {

	ToMyselfMetaThreadSupportedParser(Context context) {
		super("/profile/has_to_myself_metathread_supported", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		Context context = getContext();
		DataManager dataManager = CommonDataManager.getInstance(context);

		boolean isToMyselfMetaThreadSupported = dataManager.hasFeature(MailFeature.metaThreadToMyself, context);
		return new BooleanVariable(isToMyselfMetaThreadSupported);
	}
}
