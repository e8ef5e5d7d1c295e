/*
 * Supplies the access token expiry for refreshes by reading it from the account's AccountManager
 * user data and storing it in authData as a long.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "YandexO2AuthStrategy")
public class YandexO2AuthStrategy extends ExternalO2AuthStrategy {

	@Override
	protected void putTokenExpiry(Context context, MailAccount account, Bundle authData) {
		AccountManager accountManager = Authenticator.getAccountManager(context);
		String expiredTime = accountManager.getUserData(new Account(account.name, account.type),
				"access_token_expired_time");
		// A null or empty value falls back to 365 days, or 31,536,000 seconds; a stored
		// non-numeric value makes Long.parseLong throw NumberFormatException.
		authData.putLong("access_token_expired_time",
				Long.parseLong(TextUtils.isEmpty(expiredTime) ?
						String.valueOf(TimeUnit.DAYS.toSeconds(365)) :
						expiredTime));
	}

	public YandexO2AuthStrategy(OauthParamsProvider paramsProvider) {
		super(paramsProvider);
	}

}
