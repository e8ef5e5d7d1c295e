/*
 * Answers /profile/bonus_offline_used with whether the bonus manager, located from the context,
 * reports its terms as accepted; the manager is looked up again on each matching parse.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.bonus.BonusManager;
import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class BonusOfflineUsedParser extends RegexParserWithContext {
	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		BonusManager manager = BonusManager.Companion.locateBonusManager(getContext());
		boolean isTermsAccepted = manager.isTermsAccepted();
		return new BooleanVariable(isTermsAccepted);
	}

	public BonusOfflineUsedParser(Context context) {
		super("/profile/bonus_offline_used", context);
	}
}
