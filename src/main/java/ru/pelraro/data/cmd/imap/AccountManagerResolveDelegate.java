/*
 * Stores and reads mail credentials and provider settings as user data on an Android Account,
 * through the AccountManagerWrapper obtained from Authenticator. resetAuth clears the saved
 * provider info and sets the unauthorized marker, and removeCredentials clears that marker again.
 * saveProviderInfo and getProviderInfo round-trip provider settings as a serialized string under
 * one user-data key. getToken returns either the stored password or an auth token, depending on
 * its flag.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;
import android.content.Context;

import org.json.JSONException;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccountManagerResolveDelegate")
public class AccountManagerResolveDelegate implements CredentialsResolveDelegate {
	private static final Log log = Log.getLog(AccountManagerResolveDelegate.class);
	private final AccountManagerWrapper accountManager;

	public AccountManagerResolveDelegate(Context context) {
		accountManager = Authenticator.getAccountManagerWrapper(context);
	}


	@Override
	public void resetAuth(Account account) {
		// After this, getProviderInfo returns null until saveProviderInfo stores new info.
		accountManager.setUserData(account, "key_provider_info", null);
		accountManager.setUserData(account, "key_unauthorized", "value_unauthorized");
		log.d("setUnauthorizedData  account = " + account);
	}

	@Override
	public SerializableProviderInfo getProviderInfo(Account account) {
		String userData = accountManager.getUserData(account, "key_provider_info");
		// Returns null when nothing is stored. A stored string that fails to deserialize also ends
		// as null, after being logged.
		if (userData == null) {
			return null;
		}
		SerializableProviderInfo providerInfo = null;
		try {
			providerInfo = SerializableProviderInfoImpl.deserialize(userData);
		} catch (JSONException e) {
			log.e("Unable to deserialize in SerializableProviderInfo", e);
		}
		return providerInfo;
	}

	@Override
	public Authenticator.Type getAuthType(Account account) {
		// Enum.valueOf throws unless the stored "type" string exactly matches a constant name.
		return Authenticator.Type.valueOf(accountManager.getUserData(account, "type"));
	}

	@Override
	public String getToken(Account account, boolean isOAInUse) {
		String token;
		if (!isOAInUse) {
			token = accountManager.getPassword(account);
		} else {
			// With OAuth in use, the token is read with peekAuthToken for the direct-access token
			// type instead of the account password.
			token = accountManager.peekAuthToken(account, "ru.pelraro.oauth2.direct_access");
		}
		return token;
	}

	@Override
	public void saveProviderInfo(Account account, SerializableProviderInfo info) {
		accountManager.setUserData(account, "key_provider_info", info.serialize());
	}

	@Override
	public void removeCredentials(Account account) {
		// Only the unauthorized marker is cleared. The password, tokens and provider info are left
		// unchanged.
		accountManager.setUserData(account, "key_unauthorized", null);
	}
}
