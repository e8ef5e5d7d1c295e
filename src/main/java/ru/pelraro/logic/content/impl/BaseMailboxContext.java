/*
 * Holds the state one mailbox session works with: the account profile, the selected folder id, a
 * per-folder login map, and a transport built from the profile's transport type. fromAccount
 * rebuilds a context from an Android account's stored user data. setProfile swaps the profile,
 * rebuilds the transport and resets folder state, in that order. Feature checks run every
 * requirement of a MailFeature against this context. Equality and hashing cover profile, folder id
 * and transport, but not the folder logins.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.transport.Transport;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "BaseMailboxContext", logLevel = Level.I)
public class BaseMailboxContext implements MailboxContext {

    private static final Log log = Log.getLog(BaseMailboxContext.class);

    /**
     * May be null; initTransport and isAuthorized both handle that case.
     */
    private MailboxProfile profile;
    /**
     * Set to -1 by the public constructor; fromAccount and reset set it to 0.
     */
    private long folderId;
    /**
     * Keyed by folder id, so updateFolder replaces any earlier entry for the same id. Contexts
     * made by copy() share this same map.
     */
    private final Map<Long, FolderLogin> folderLogins;
    private Transport transport;

    public BaseMailboxContext(MailboxProfile profile) {
        this.profile = profile;
        folderId = -1;
        folderLogins = new HashMap<>();
        // Must run after profile is assigned, because the transport type is read from it.
        initTransport();
    }

    public static BaseMailboxContext fromAccount(Account account, Context context) {
        // The profile starts with only the account name; type and transport are filled in from
        // user data below.
        final MailboxProfile mailboxProfile = new MailboxProfile(account.name, null);
        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);

        // A missing or empty "type" falls back to the default type. A non-empty name that matches
        // no constant makes Enum.valueOf throw IllegalArgumentException; the same holds for
        // "transport_type" below.
        String typeName = accountManager.getUserData(account, "type");
        final Authenticator.Type type = TextUtils.isEmpty(typeName) ?
                Authenticator.Type.getDefaultType() : Authenticator.Type.valueOf(typeName);

        mailboxProfile.setType(type);

        typeName = accountManager.getUserData(account, "transport_type");
        final MailboxProfile.TransportType transportType = TextUtils.isEmpty(typeName) ?
                MailboxProfile.DEFAULT_TRANSPORT_TYPE : MailboxProfile.TransportType.valueOf(typeName);

        final BaseMailboxContext mailboxContext =
                new BaseMailboxContext(mailboxProfile.switchTransport(transportType));
        // Unlike the public constructor, which leaves -1, contexts built from an account start at
        // folder 0.
        mailboxContext.setFolderId(0);
        return mailboxContext;
    }

    public static boolean isUserDataValid(Context context, String accountName) {
        // An empty name is invalid without asking the account manager; otherwise validity is the
        // inverse of MailboxProfile.isUnauthorized.
        return !TextUtils.isEmpty(accountName) &&
                !MailboxProfile.isUnauthorized(accountName, Authenticator.getAccountManagerWrapper(context));
    }

    private void initTransport() {
        if (profile != null) {
            transport = profile.getTransportType().createTransport();
        } else {
            // With no profile the transport defaults to HTTP.
            transport = MailboxProfile.TransportType.HTTP.createTransport();
        }
    }

    @Override
    public void clearFolderLogin(long folderId) {
        log.d("clearFolderLogin(folderId = " + folderId + ")...");
        folderLogins.remove(folderId);
    }

    @Override
    public void clearFolderLogins() {
        log.d("clearFolderLogins()...");
        folderLogins.clear();
    }

    @Override
    public void updateFolder(long folderId, String login) {
        FolderLogin folderLogin = new FolderLogin(folderId, login);
        folderLogins.put(folderId, folderLogin);
    }

    @Override
    public Transport getTransport() {
        return transport;
    }

    @Override
    public boolean hasFolderLogins() {
        return folderLogins.size() > 0;
    }

    @Override
    public FolderLogin getFolderLogin(long folderId) {
        return folderLogins.get(folderId);
    }

    @Override
    public MailboxProfile getProfile() {
        return profile;
    }

    @Override
    public long getFolderId() {
        return folderId;
    }

    /**
     * The copy shares the same folderLogins map, so clearing or updating logins through either
     * context affects both. Later changes to folder id or profile stay separate.
     */
    public BaseMailboxContext copy() {
        return new BaseMailboxContext(this);
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setFolderId2(long folderId) {
        setFolderId(folderId);
    }

    /**
     * A context is signed in when it has an account; whether the account's session is still valid
     * is checked by AuthAccess when a command runs.
     */
    @Override
    public boolean isAuthorized() {
        return profile != null && !TextUtils.isEmpty(profile.getLogin());
    }

    @Override
    public void reset() {
        folderLogins.clear();
        this.folderId = 0;
    }

    /**
     * The transport is rebuilt from the new profile first; then folder logins are cleared and the
     * folder id returns to 0.
     */
    void setProfile(MailboxProfile profile) {
        this.profile = profile;
        initTransport();
        reset();
    }

    void setTheme(String theme) {
        // Requires a non-null profile.
        profile.setTheme(theme);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseMailboxContext that = (BaseMailboxContext) o;

        if (folderId != that.folderId) {
            return false;
        }
        if (profile != null ? !profile.equals(that.profile) : that.profile != null) {
            return false;
        }
        return transport != null ? transport.equals(that.transport) : that.transport == null;

    }

    @Override
    public int hashCode() {
        int result = profile != null ? profile.hashCode() : 0;
        // Folds the 64-bit id into an int. For example, -1 XOR (-1 >>> 32) is 0xFFFFFFFF00000000,
        // which casts to 0, the same value folder 0 gives.
        result = 31 * result + (int) (folderId ^ (folderId >>> 32));
        result = 31 * result + (transport != null ? transport.hashCode() : 0);
        return result;
    }

    @Override
    public <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params) {
        // Returns false at the first unsatisfied requirement, so a feature with no requirements
        // counts as enabled.
        for (MailFeature.FeatureRequirement<P> requirement : feature.getRequirements()) {
            if (!requirement.isSatisfied(this, params)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reuses the same map instance rather than copying its entries.
     */
    private BaseMailboxContext(BaseMailboxContext mailboxContext) {
        profile = mailboxContext.profile;
        folderLogins = mailboxContext.folderLogins;
        folderId = mailboxContext.folderId;
        transport = mailboxContext.transport;
    }
}
