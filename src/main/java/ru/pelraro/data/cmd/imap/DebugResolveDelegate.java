/*
 * Wraps another credentials delegate and forwards every call to it unchanged, except the provider
 * lookup. When the wrapped delegate returns no provider info, the account name's domain is looked
 * up in a JSON configuration read from the app assets. Token, auth type, reset, save and remove
 * calls are pure pass-throughs.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.utils.AssetsUtils;

public class DebugResolveDelegate implements CredentialsResolveDelegate {

	private Context context;

	private CredentialsResolveDelegate delegate;

	public DebugResolveDelegate(Context context, CredentialsResolveDelegate delegate) {
		this.context = context;
		this.delegate = delegate;
	}

	@Nullable
	@Override
	public SerializableProviderInfo getProviderInfo(Account account) {
		// The wrapped delegate takes precedence; the asset fallback is read only when it returns
		// null.
		SerializableProviderInfo result = delegate.getProviderInfo(account);
        if (result != null) {
        	return result;
		}
		try {
			// The asset is read again on every fallback lookup and is not cached.
			String json = AssetsUtils.readAsset(context, "debug_imap_configuration.json");
			String domain = ImapDomainMatchInfo.extractDomain(account.name);
			return new ProviderSearcherImpl().findProvider(json, domain);
		} catch (IOException e) {
			// An unreadable asset is rethrown unchecked rather than reported as a null result.
			throw new RuntimeException("Unable to read debug providers info from assets", e);
		}
	}

	@Override
	public void resetAuth(Account account) {
		delegate.resetAuth(account);
	}

	@Override
	public Authenticator.Type getAuthType(final Account account) {
		return delegate.getAuthType(account);
	}

	@Override
	public String getToken(final Account account, final boolean trySilent) {
		return delegate.getToken(account, trySilent);
	}

	@Override
	public void saveProviderInfo(Account account, SerializableProviderInfo serializedProviderInfo) {
		delegate.saveProviderInfo(account, serializedProviderInfo);
	}


	@Override
	public void removeCredentials(final Account account) {
		delegate.removeCredentials(account);
	}

}
