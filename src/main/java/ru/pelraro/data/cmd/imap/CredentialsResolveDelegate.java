/*
 * Abstracts how an account's token, auth type and IMAP provider info are obtained, stored and
 * cleared, so commands can work against any implementation.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ru.pelraro.auth.Authenticator;

public interface CredentialsResolveDelegate {

	String getToken(Account account, boolean trySilent);
	Authenticator.Type getAuthType(Account account);
	void removeCredentials(Account account);
	void resetAuth(Account account);
	/**
	 * May block, so it must run on a worker thread, and may return null when no provider info is
	 * known for the account.
	 */
	@WorkerThread
	@Nullable
	SerializableProviderInfo getProviderInfo(Account account);
	void saveProviderInfo(Account account, SerializableProviderInfo serializedProviderInfo);
}
