/*
 * Resolves the fixed path /profile/verified_phone to the verified phone number of the current
 * account. The number is read from the account's user data through the injected account manager
 * wrapper and returned as a StringVariable.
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

public class VerifiedPhoneParser extends RegexParserWithContext {

	private final AccountManagerWrapper accountManager;

	public VerifiedPhoneParser(Context context, AccountManagerWrapper accountManager) {
		super("/profile/verified_phone", context);
		this.accountManager = accountManager;
	}

	private String getVerifiedPhone() {
		Account account = getAccount();
		// With no account there is no user data to read, so the phone is null.
		return account != null ? accountManager.getUserData(account, "account_verified_phone_number") : null;
	}

	@Override
	@Nullable
	protected Variable createVariable(Matcher matcher) {
		final String phoneNumber = getVerifiedPhone();
		// A null phone number and an empty one both give no variable, never an empty
		// StringVariable.
		return !TextUtils.isEmpty(phoneNumber) ? new StringVariable(phoneNumber) : null;
	}
}
