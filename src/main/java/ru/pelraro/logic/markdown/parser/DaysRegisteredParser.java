/*
 * Answers /profile/days_registered with the days between the account's registration time and now.
 * The registration value comes from account user data in seconds and is scaled to milliseconds
 * before TimeUtils.daysBetween is applied. The long result is then cast to int.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.markdown.variable.IntegerVariable;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.utils.TimeUtils;

public class DaysRegisteredParser extends RegexParserWithContext {

	DaysRegisteredParser(Context context) {
		super("/profile/days_registered", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		long registrationMillis = getRegistrationMillis();
		// With no account or empty data the registration time is 0, so the count is measured from
		// time zero.
		int values = (int) TimeUtils.daysBetween(registrationMillis, System.currentTimeMillis());
		return new IntegerVariable(values);
	}

	private long getRegistrationMillis() {
		AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getContext());
		Account account = getAccount();
		if (account != null) {
			String regDate = accountManager.getUserData(account,
					"account_reg_date");
			// For example, 1500000000 seconds becomes 1500000000000 ms. Non-numeric text makes
			// Long.parseLong throw NumberFormatException, which this method does not catch.
			if (!TextUtils.isEmpty(regDate)) {
				// registration date is stored in seconds
				return Long.parseLong(regDate) * 1000L;
			}
		}
		return 0;
	}
}
