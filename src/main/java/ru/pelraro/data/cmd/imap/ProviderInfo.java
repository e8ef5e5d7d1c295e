/*
 * Read-only view of a mail provider: IMAP and SMTP endpoint lists, folder id lookup and three
 * flags.
 */
package ru.pelraro.data.cmd.imap;

import java.util.List;

public interface ProviderInfo {
	boolean isSoftSwitch();
	List<Endpoint> getSmtpEndpoints();
	List<Endpoint> getImapEndpoints();
	long getFolderId(String folderKey);
	boolean isForceLogout();
	boolean isForTesting();
}
