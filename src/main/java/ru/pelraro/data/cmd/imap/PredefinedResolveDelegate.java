/*
 * Supplies credentials and server settings for an account from values fixed at construction:
 * getAuthType and getToken return the given auth type and login whatever the account.
 * getProviderInfo takes server settings from the explicit config JSON when it holds both an IMAP
 * and an SMTP server. Otherwise it uses the shared providers list, matched against the domain of
 * the account name.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.ImapDomainMatchInfo;

public class PredefinedResolveDelegate implements CredentialsResolveDelegate {
	private final Authenticator.Type authType;
	private final String login;
	private final ConfigurationRepository configRepository;
	private final String configJson;

	public PredefinedResolveDelegate(ConfigurationRepository configRepository, Authenticator.Type authType, String login, @Nullable String configJson) {
		this.authType = authType;
		this.login = login;
		this.configRepository = configRepository;
		this.configJson = configJson;
	}

	@Override
	public SerializableProviderInfo getProviderInfo(Account account) {
		// A new searcher is made on each call, so its parser cache starts empty and the providers
		// JSON is parsed again every time.
		ProviderSearcher searcher = new ProviderSearcherImpl();
		SerializableProviderInfo config = searcher.findInConfig(configJson);
		if (config != null) {
			return config;
		}
		Configuration configuration = configRepository.getConfiguration();
		String domainName = ImapDomainMatchInfo.extractDomain(account.name);
		return searcher.findProvider(configuration.getProvidersJson(), domainName);
	}

	@Override
	public void resetAuth(Account account) {

	}

	@Override
	public Authenticator.Type getAuthType(Account account) {
		return authType;
	}

	@Override
	public String getToken(Account account, boolean freshToken) {
		return login;
	}

	@Override
	public void saveProviderInfo(Account account, SerializableProviderInfo serializableProviderInfo) {

	}

	@Override
	public void removeCredentials(Account account) {

	}
}
