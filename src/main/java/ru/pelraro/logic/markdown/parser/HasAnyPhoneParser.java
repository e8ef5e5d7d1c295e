/*
 * Answers /profile/has_any_phone from a flag in account user data. A stored value becomes a
 * boolean variable. A missing account or empty value yields the string variable undefined, so
 * consumers of this uri must handle two variable types.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.logic.markdown.variable.BooleanVariable;
import ru.pelraro.logic.markdown.variable.StringVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class HasAnyPhoneParser extends RegexParserWithContext {
	private final AccountManagerWrapper accountManager;

	HasAnyPhoneParser(Context context, AccountManagerWrapper accountManager) {
		super("/profile/has_any_phone", context);
		this.accountManager = accountManager;
	}

	private Variable getHasAnyPhone() {
		Account account = getAccount();
		if (account != null) {
			String hasAnyPhone = accountManager.getUserData(account, "account_has_any_phone");
			if (!TextUtils.isEmpty(hasAnyPhone)) {
				// Boolean.parseBoolean gives true only for "true" in any letter case; other
				// non-empty text, such as yes, gives false.
				return new BooleanVariable(Boolean.parseBoolean(hasAnyPhone));
			}
		}
		return new StringVariable("undefined");
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		return getHasAnyPhone();
	}
}
