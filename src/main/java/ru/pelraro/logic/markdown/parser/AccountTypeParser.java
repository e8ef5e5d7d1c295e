/*
 * Answers the /profile/type uri with the user type stored in the account manager's user data for
 * the current account. When there is no account, or the stored value is null or empty, the
 * variable holds the string undefined.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.logic.markdown.variable.StringVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class AccountTypeParser extends RegexParserWithContext {
	private final AccountManagerWrapper accountManager;

	AccountTypeParser(Context context, AccountManagerWrapper accountManager) {
		super("/profile/type", context);
		this.accountManager = accountManager;
	}

	/**
	 * Both fallbacks lead to the same undefined value, so this method never returns null.
	 */
	private Variable getUserType() {
		Account account = getAccount();
		if (account != null) {
			String userType = accountManager.getUserData(account, "account_key_user_type");
			if (!TextUtils.isEmpty(userType)) {
				return new StringVariable(userType);
			}
		}
		return new StringVariable("undefined");
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		return getUserType();
	}
}
