/*
 * Answers /profile/domain with the domain that ImapDomainMatchInfo extracts from the current
 * account's name. With no account it yields an empty string rather than null.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.logic.markdown.variable.StringVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class CurrentDomainParser extends RegexParserWithContext {

	public CurrentDomainParser(Context context) {
		super("/profile/domain", context);
	}

	@Nullable
	@Override
	protected Variable createVariable(Matcher matcher) {
		Account account = getAccount();
		if (account != null) {
			// The account name here is the last sync token, as built in getAccount.
			String domain = ImapDomainMatchInfo.extractDomain(account.name);
			return new StringVariable(domain);
		}
		return new StringVariable("");
	}
}
