/*
 * Collects the settings of one mail provider: server entries, folder names and matching domains in
 * growable lists, ssl, oauth and trusted flags fixed at construction, and a mutable account name.
 * Callers fill the lists through the add methods after construction, and the getters return the
 * live lists, so changes made through them change this object. Equality and hashing cover the
 * account name, ssl, oauth and the three lists, but not trusted.
 */
package ru.pelraro.logic.content;

import java.util.ArrayList;
import java.util.Collection;

public class ImapPersistProviderInfo {

    private final Collection<ImapServerInfo> servers = new ArrayList<ImapServerInfo>();
    private final Collection<ImapFolderName> folders = new ArrayList<ImapFolderName>();
    private final Collection<ImapDomainMatchInfo> domains = new ArrayList<ImapDomainMatchInfo>();
    private final boolean ssl;
    private final boolean oauth;
    private final boolean trusted;
    private String accountName;


    /**
     * Defaults trusted to false.
     */
    public ImapPersistProviderInfo(boolean ssl, boolean oauth) {
        this(ssl, oauth, false);
    }

    public ImapPersistProviderInfo(boolean ssl, boolean oauth, boolean trusted) {
        this.ssl = ssl;
        this.oauth = oauth;
        this.trusted = trusted;
    }

    /**
     * Scans the servers for a protocol exactly equal to "imap", case-sensitive; null protocols are
     * skipped, and an empty list gives false.
     */
    public boolean hasImapServer() {
        for (ImapServerInfo server : servers) {
            if (server.getProtocol() != null && server.getProtocol().equals("imap")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same scan as hasImapServer, but for "smtp".
     */
    public boolean hasSmtpServer() {
        for (ImapServerInfo server : servers) {
            if (server.getProtocol() != null && server.getProtocol().equals("smtp")) {
                return true;
            }
        }
        return false;
    }

    public void addDomain(ImapDomainMatchInfo domain) {
        domains.add(domain);
    }

    public void addFolder(ImapFolderName folder) {
        folders.add(folder);
    }

    public void addServer(ImapServerInfo server) {
        servers.add(server);
    }

    public Collection<ImapDomainMatchInfo> getDomains() {
        return domains;
    }

    public Collection<ImapFolderName> getFolders() {
        return folders;
    }

    public boolean isOauth() {
        return oauth;
    }

    public boolean isSsl() {
        return ssl;
    }

    public boolean isTrusted() {
        return trusted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImapPersistProviderInfo that = (ImapPersistProviderInfo) o;

        // Two providers that differ only in trusted compare equal; the lists are compared element
        // by element in insertion order, so order and duplicates matter.
        if (accountName != null ? !accountName.equals(that.accountName) : that.accountName != null) return false;
        if (ssl != that.ssl) return false;
        if (oauth != that.oauth) return false;
        if (!servers.equals(that.servers)) return false;
        if (!folders.equals(that.folders)) return false;
        if (!domains.equals(that.domains)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, so equal objects get equal hashes; the account name and
        // the lists can change, so the hash changes with them while an instance sits in a
        // hash-based collection.
        int result = accountName != null ? accountName.hashCode() : 0;
        result = 31 * result + (ssl ? 1 : 0);
        result = 31 * result + (oauth ? 1 : 0);
        result = 31 * result + servers.hashCode();
        result = 31 * result + folders.hashCode();
        result = 31 * result + domains.hashCode();
        return result;
    }

    public String getAccountName() {
        return accountName;
    }

    public Collection<ImapServerInfo> getServers() {
        return servers;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
