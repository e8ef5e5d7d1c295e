/*
 * Answers /profile/verified_phone_operator_code with the operator code stored in account user
 * data. It fetches its own account manager wrapper instead of receiving the shared one. It returns
 * an empty string when there is no account or no stored value.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.markdown.variable.StringVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class OperatorCodeParser extends RegexParserWithContext {

	OperatorCodeParser(Context context) {
		super("/profile/verified_phone_operator_code", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		return new StringVariable(getOperatorCode());
	}

	private String getOperatorCode() {
		AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getContext());
		Account account;
		String operatorCode = null;
		if ((account = getAccount()) != null) {
			operatorCode = accountManager.getUserData(account, "account_verified_phone_operator");
		}
		// Only null is replaced here; an empty stored string passes through unchanged, which gives
		// the same result.
		return operatorCode != null ? operatorCode : "";
	}
}
