/*
 * Parses provider descriptions from JSON into ImapPersistProviderInfo objects. getProviders reads
 * an object keyed by provider name. Each value has a domain-match array, optional flags, an
 * optional mailboxes object and a servers object whose imap and smtp arrays name the host under
 * hostname. parseProviderConfig reads one account's config, with single imap and smtp objects that
 * use host instead. Both paths build servers through parseServer, so ssl, starttls and
 * auth-mechanism are read the same way in each.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.logic.content.ImapFolderName;
import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.logic.content.ImapServerInfo;

public class ProvidersParser {
	/**
	 * If parseProviders throws part way, this list keeps the providers added so far. Because it is
	 * then non-null, later calls return it without parsing again.
	 */
	private List<ImapPersistProviderInfo> providers;

	@Nullable
	private ImapServerInfo parseServer(JSONObject server, String serverType, String hostParam) throws JSONException {
		// A missing ssl or starttls counts as false, and a missing auth-mechanism becomes an empty
		// string, which ProviderInfoImpl treats as no mechanism.
		boolean isSsl = server.has("ssl") && server.getBoolean("ssl");
		boolean isTls = server.has("starttls") && server.getBoolean("starttls");
		// A server lacking the host key or port yields null, which parseServers drops.
		if (server.has(hostParam) && server.has("port")) {
			return new ImapServerInfo.Builder()
					.setHost(server.getString(hostParam))
					.setPort(server.getInt("port"))
					.setSecure(isSsl)
					.setStartTls(isTls)
					.setProtocol(serverType)
					.setAuthType(server.has("auth-mechanism")
							? server.getString("auth-mechanism")
							: "")
					.build();
		}
		return null;
	}

	private List<ImapServerInfo> parseServers(JSONArray servers, String serverType, String hostParam) throws JSONException {
		List<ImapServerInfo> result = new ArrayList<>();
		for (int i = 0; i < servers.length(); ++i) {
			ImapServerInfo server = parseServer(servers.getJSONObject(i), serverType, hostParam);
			if (server != null) {
				result.add(server);
			}
		}
		return result;
	}

	private void parseDomainMatches(ImapPersistProviderInfo provider, JSONObject json) throws JSONException {
		// Each string in the array is stored as a regular expression that ProviderSearcherImpl
		// later matches against the whole domain; a value that is not an array throws
		// JSONException.
		JSONArray domains = json.getJSONArray("domain-match");
		for (int domainNo = 0; domainNo < domains.length(); ++domainNo) {
			provider.addDomain(new ImapDomainMatchInfo(domains.getString(domainNo)));
		}
	}

	private void addFolderName(ImapPersistProviderInfo provider, JSONObject mailboxes, String folderKey, long id) throws JSONException {
		if (mailboxes.has(folderKey)) {
			String mailboxName = mailboxes.getString(folderKey);
			provider.addFolder(new ImapFolderName(mailboxName, id));
		}
	}

	private void parseMailboxes(ImapPersistProviderInfo provider, JSONObject json) throws JSONException {
		JSONObject mailboxes = json.getJSONObject("mailboxes");
		// Only these five keys are read, each with a fixed folder id; other keys in mailboxes are
		// ignored, and absent ones add no folder.
		addFolderName(provider, mailboxes, "drafts", 500001L);
		addFolderName(provider, mailboxes, "spam", 950L);
		addFolderName(provider, mailboxes, "sentmail", 500000L);
		addFolderName(provider, mailboxes, "trash", MailBoxFolder.trashFolderId());
		addFolderName(provider, mailboxes, "allmail", 500009L);
	}

	private void parseProviders(String providers) throws JSONException {
		JSONObject jsonObject = new JSONObject(providers);
		// Providers are kept in the order keys() yields them, and findMatchingProvider returns the
		// first match, so this order decides between overlapping patterns.
		Iterator<String> providerNames = jsonObject.keys();
		while (providerNames.hasNext()) {
			String providerName = providerNames.next();
			ImapPersistProviderInfo provider = parseProvider(jsonObject.getJSONObject(providerName));
			// A provider is kept only if parseProvider returned it and it reports both an IMAP and
			// an SMTP server; its top-level key becomes the account name so findProvider can fetch
			// its raw entry.
			if (provider != null && provider.hasImapServer() && provider.hasSmtpServer()) {
				provider.setAccountName(providerName);
				this.providers.add(provider);
			}
		}
	}

	// Parsed once; later calls return the cached list.
	private List<ImapPersistProviderInfo> loadProviders(String providers) throws JSONException {
		if (this.providers == null) {
			this.providers = new ArrayList<>();
			parseProviders(providers);
		}
		return this.providers;
	}

	private List<ImapServerInfo> getServers(JSONObject server, String serverType, String hostParam) throws JSONException {
		// A missing imap or smtp key gives an empty list rather than an error.
		if (server.has(serverType)) {
			return parseServers(server.getJSONArray(serverType), serverType, hostParam);
		}
		return Collections.emptyList();
	}

	private void parseServersObject(ImapPersistProviderInfo provider, JSONObject json, String hostParam) throws JSONException {
		JSONObject servers = json.getJSONObject("servers");
		parseServerList(provider, servers, hostParam);
	}

	private void parseServerList(ImapPersistProviderInfo provider, JSONObject servers, String hostParam) throws JSONException {
		// IMAP servers are added before SMTP ones, each in array order.
		List<ImapServerInfo> imapServers = getServers(servers, "imap", hostParam);
		for (ImapServerInfo imapServerInfo : imapServers) {
			provider.addServer(imapServerInfo);
		}

		List<ImapServerInfo> smtpServers = getServers(servers, "smtp", hostParam);
		for (ImapServerInfo smtpServerInfo : smtpServers) {
			provider.addServer(smtpServerInfo);
		}
	}

	@Nullable
	public ImapPersistProviderInfo parseProvider(JSONObject provider) throws JSONException {
		ImapPersistProviderInfo persistProviderInfo = null;

		// Without domain-match the whole entry is skipped and null is returned, whatever else it
		// holds. Each flag below is false unless present and true.
		if (provider.has("domain-match")) {
			boolean forceLogout = provider.has("force-logout")
					&& provider.getBoolean("force-logout");
			boolean forTesting = provider.has("for-testing")
					&& provider.getBoolean("for-testing");
			boolean isTrusted = provider.has("soft-switch")
					&& provider.getBoolean("soft-switch");
			persistProviderInfo = new ImapPersistProviderInfo(forceLogout, forTesting, isTrusted);

			parseDomainMatches(persistProviderInfo, provider);

			if (provider.has("mailboxes")) {
				parseMailboxes(persistProviderInfo, provider);
			}

			if (provider.has("servers")) {
				parseServersObject(persistProviderInfo, provider, "hostname");
			}
		}
		return persistProviderInfo;
	}

	@NonNull
	public ImapPersistProviderInfo parseProviderConfig(@NonNull String configJson) throws JSONException {
		JSONObject config = new JSONObject(configJson);
		// The two-argument constructor is used, so the provider-list flags are not read. Here imap
		// and smtp are single objects rather than arrays, with the host under host.
		ImapPersistProviderInfo providerInfo = new ImapPersistProviderInfo(false, false);
		if (config.has("imap")) {
			providerInfo.addServer(parseServer(config.getJSONObject("imap"), "imap", "host"));
		}
		if (config.has("smtp")) {
			providerInfo.addServer(parseServer(config.getJSONObject("smtp"), "smtp", "host"));
		}
		return providerInfo;
	}

	public List<ImapPersistProviderInfo> getProviders(String allProviders) throws JSONException {
		return loadProviders(allProviders);
	}
}
