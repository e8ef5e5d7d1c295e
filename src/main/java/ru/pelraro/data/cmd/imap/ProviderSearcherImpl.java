/*
 * Turns JSON into SerializableProviderInfo with ProvidersParser. findProvider picks the first
 * provider whose domain pattern matches and pairs it with that provider's own JSON entry.
 * findInConfig accepts a single config only when it yields both an IMAP and an SMTP server. Parse
 * failures are logged and give null.
 */
package ru.pelraro.data.cmd.imap;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ProviderSearcherImpl")
public class ProviderSearcherImpl implements ProviderSearcher {
	private static final Log log = Log.getLog(ProviderSearcherImpl.class);

	/**
	 * The parser caches the first providers list it loads, so a later findProvider call on this
	 * instance with different JSON still matches against that first list.
	 */
	private final ProvidersParser parser = new ProvidersParser();

	@Nullable
	private ImapPersistProviderInfo findMatchingProvider(List<ImapPersistProviderInfo> providerList, String domain) {
		for (ImapPersistProviderInfo provider : providerList) {
			for (ImapDomainMatchInfo matchInfo : provider.getDomains()) {
				// Each domain-match entry is a regular expression that must match the whole
				// domain: example\.com matches example.com but not mail.example.com. An invalid
				// pattern throws PatternSyntaxException, which is not caught here.
				Pattern pattern = Pattern.compile(matchInfo.getDomain());
				Matcher matcher = pattern.matcher(domain);
				if (matcher.matches()) {
					return provider;
				}
			}
		}
		return null;
	}

	@Nullable
	@Override
	public SerializableProviderInfo findProvider(String providersJson, String domain) {
		if (TextUtils.isEmpty(providersJson)) {
			return null;
		}
		SerializableProviderInfoImpl config = null;
		try {
			final List<ImapPersistProviderInfo> providerList = parser.getProviders(providersJson);
			if (providerList.size() > 0) {
				ImapPersistProviderInfo providerInfo = findMatchingProvider(providerList, domain);
				if (providerInfo != null) {
					// The top-level key that the parser stored as the provider's account name
					// selects that provider's own entry, which is kept as the serialised form.
					JSONObject json = new JSONObject(providersJson);
					String serversJson = json.getString(providerInfo.getAccountName());
					config = new SerializableProviderInfoImpl(serversJson, providerInfo);
				}
			}
		} catch (JSONException ex) {
			log.e("Cannot parse when finding provider info", ex);
		}
		return config;
	}

	@Nullable
	@Override
	public SerializableProviderInfo findInConfig(@Nullable String configJson) {
		if (TextUtils.isEmpty(configJson)) {
			return null;
		}
		try {
			ImapPersistProviderInfo providerInfo = parser.parseProviderConfig(configJson);
			if (providerInfo.hasImapServer() && providerInfo.hasSmtpServer()) {
				return new SerializableProviderInfoImpl(configJson, providerInfo);
			}
		} catch (JSONException ex) {
			log.e("Can't parse provided servers config: " + configJson, ex);
		}
		return null;
	}
}
