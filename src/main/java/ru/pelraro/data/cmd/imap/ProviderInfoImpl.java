/*
 * Builds a ProviderInfo from a parsed ImapPersistProviderInfo: its folders become a name-to-id
 * map, and each server becomes an Endpoint in the IMAP or SMTP list according to its protocol
 * string. The no-argument constructor gives empty lists, all flags false and no folders, so
 * getFolderId returns -1 for any non-null key. All state is filled in the constructors, and the
 * getters return the internal lists themselves.
 */
package ru.pelraro.data.cmd.imap;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.ImapFolderName;
import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.logic.content.ImapServerInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ProviderInfoImpl")
public class ProviderInfoImpl implements ProviderInfo {
	private static final Log log = Log.getLog(ProviderInfo.class);

	private final Map<String, Long> folderIds = new Hashtable<>();
	private final List<Endpoint> imapEndpoints = new ArrayList<>();
	private final List<Endpoint> smtpEndpoints = new ArrayList<>();

	private final boolean forceLogout;
	private final boolean forTesting;
	private final boolean softSwitch;

	public ProviderInfoImpl() {
		forceLogout = false;
		forTesting = false;
		softSwitch = false;
	}

	/**
	 * Maps the text to an AuthMechanism constant by exact, case-sensitive name. Empty, null or
	 * unknown text gives null, and unknown text is also logged, so toEndpoint keeps the mechanism
	 * Endpoint was built with.
	 */
	private Endpoint.AuthMechanism parseAuthMechanism(String authType) {
		if (!TextUtils.isEmpty(authType)) {
			try {
				return Endpoint.AuthMechanism.valueOf(authType);
			} catch (IllegalArgumentException ex) {
				log.e(ex.getMessage(), ex);
			}
		}
		return null;
	}

	private Endpoint toEndpoint(ImapServerInfo serverInfo) {
		Endpoint.Auth auth = Endpoint.Auth.NONE;
		// SSL wins when both flags are set, and NONE applies when neither is: secure=false with
		// startTls=true gives TLS.
		if (serverInfo.isSecure()) {
			auth = Endpoint.Auth.SSL;
		} else if (serverInfo.isStartTls()) {
			auth = Endpoint.Auth.TLS;
		}
		Endpoint endpoint = new Endpoint(serverInfo.getHost(), serverInfo.getPort(), auth);
		Endpoint.AuthMechanism authMechanism = parseAuthMechanism(serverInfo.getAuthType());
		if (authMechanism != null) {
			endpoint.setMechanism(authMechanism);
		}
		return endpoint;
	}

	@Override
	public long getFolderId(String folderKey) {
		// Hashtable rejects null keys, so a null folderKey throws NullPointerException.
		if (folderIds.containsKey(folderKey)) {
			return folderIds.get(folderKey);
		}
		return -1;
	}

	ProviderInfoImpl(ImapPersistProviderInfo info) {
		forceLogout = info.isSsl();
		forTesting = info.isOauth();
		softSwitch = info.isTrusted();
		for (ImapFolderName folder : info.getFolders()) {
			putFolder(folder.getKey(), folder.getName());
		}
		for (ImapServerInfo server : info.getServers()) {
			// Servers whose protocol is neither imap nor smtp are dropped; within each list, order
			// follows info.getServers().
			if (server.getProtocol().equals("imap")) {
				imapEndpoints.add(toEndpoint(server));
			} else if (server.getProtocol().equals("smtp")) {
				smtpEndpoints.add(toEndpoint(server));
			}
		}
	}

	private void putFolder(long id, String name) {
		// The map is keyed by folder name with the id as value, so getFolderId expects a name; a
		// repeated name keeps the last id.
		folderIds.put(name, id);
	}

	@Override
	public boolean isSoftSwitch() {
		return softSwitch;
	}

	@Override
	public List<Endpoint> getSmtpEndpoints() {
		return smtpEndpoints;
	}

	@Override
	public List<Endpoint> getImapEndpoints() {
		return imapEndpoints;
	}

	@Override
	public boolean isForceLogout() {
		return forceLogout;
	}

	@Override
	public boolean isForTesting() {
		return forTesting;
	}
}
