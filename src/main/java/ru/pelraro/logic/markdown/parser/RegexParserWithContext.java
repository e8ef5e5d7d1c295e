/*
 * Base for regex parsers that need an Android context; it also supplies the current account, built
 * from the last sync token.
 */
package ru.pelraro.logic.markdown.parser;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.impl.CommonDataManager;

public abstract class RegexParserWithContext extends RegexVariableParser {

	private final Context context;

	public RegexParserWithContext(String regex, Context context) {
		super(regex);
		this.context = context;
	}

	@Nullable
	protected Account getAccount() {
		// A null token means there is no account, and subclasses treat that null as their fallback
		// case.
		String token = CommonDataManager.getInstance(getContext()).getLastSyncToken();
		if (token != null) {
			return new Account(token, "com.fly.app.mail");
		}
		return null;
	}

	public Context getContext() {
		return context;
	}

}
