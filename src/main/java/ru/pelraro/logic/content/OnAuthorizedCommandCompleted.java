/*
 * Reacts to a finished command on behalf of one account profile. For commands that expose a
 * status, an auth failure resets the current context when it belongs to that account and, unless
 * the account uses IMAP, reports to analytics and the callback holder; a denied folder is marked
 * and reported; a switch-to-IMAP status saves provider info and switches the profile's transport.
 * Separately, a folder-not-exist result from any command goes to the callback holder. The handled
 * flag records whether an auth failure or a folder denial was processed.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.app.Application;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.imap.CredentialsResolveDelegate;
import ru.pelraro.data.cmd.imap.ProviderInfoTypeResolver;
import ru.pelraro.data.cmd.imap.ProviderSearcherImpl;
import ru.pelraro.data.cmd.imap.ResolveDelegates;
import ru.pelraro.data.cmd.imap.SerializableProviderInfo;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NoAuthInfo;
import ru.pelraro.serverapi.AuthorizationAwareCommand;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "OnAuthorizedCommandCompleted")
public class OnAuthorizedCommandCompleted implements OnCommandCompleted {

    private static final Log LOG = Log.getLog(OnAuthorizedCommandCompleted.class);

    private final AccessCallBackHolder callbackHolder;
    private final MailboxProfile profile;
    private final DataManager dataManager;
    /**
     * Set by handleAuthFailure, and by handleFolderAccessDenied when the folder is found; never
     * cleared, so an instance stays true after its first such event.
     */
    private boolean handled;

    public OnAuthorizedCommandCompleted(AccessCallBackHolder callbackHolder, MailboxProfile profile, DataManager dataManager) {
        this.callbackHolder = callbackHolder;
        this.profile = profile;
        this.dataManager = dataManager;
    }

    /**
     * A NO_AUTH or BAD_SESSION status may name the login that failed; if that login matches a
     * stored profile, that profile replaces the constructor's. Example: built for a@x, status
     * names b@x and b@x is stored, so b@x's profile is returned; an unknown login falls back to
     * a@x.
     */
    private MailboxProfile resolveProfile(Command cmd) {
        MailboxProfile profile = this.profile;
        if (cmd instanceof AuthorizationAwareCommand) {
            CommandStatus<?> status = ((AuthorizationAwareCommand) cmd).getStatus();
            NoAuthInfo noAuth = null;
            if (status instanceof NetworkCommandStatus.NO_AUTH) {
                noAuth = ((NetworkCommandStatus.NO_AUTH) status).getInfo();
            } else if (status instanceof NetworkCommandStatus.BAD_SESSION) {
                noAuth = ((NetworkCommandStatus.BAD_SESSION) status).getInfo();
            }
            if (noAuth != null && noAuth.getLogin() != null) {
                String altLogin = noAuth.getLogin();
                profile = dataManager.findProfileByLogin(altLogin);
                if (profile == null) {
                    profile = this.profile;
                }
            }
        }
        return profile;
    }

    private void handleAuthFailure(Command cmd, boolean modal) {
        MailboxProfile cmdProfile = resolveProfile(cmd);
        MailboxContext mailboxContext = dataManager.getCurrentContext();
        MailboxProfile lastProfile = mailboxContext.getProfile();
        // Only a failure for the account currently shown resets the context, so a background
        // account's failure leaves the current mailbox alone.
        if (lastProfile != null && cmdProfile.getLogin().equals(lastProfile.getLogin())) {
            mailboxContext.reset();
        }

        if (modal) {
            // Analytics get the current context's profile, while the callback gets the profile
            // resolved from the command.
            reportAuthError(cmd, lastProfile);
            if (callbackHolder != null) {
                LOG.d("NO_AUTH mAccessCallbackHolder = " + callbackHolder);
                callbackHolder.onAuthFailed(cmdProfile);
            } else {
                LOG.w("No access callback holder. Cannot process auth fail.");
            }
        }

        handled = true;
    }

    private void handleFolderAccessDenied(Command cmd, long folderId) {
        LOG.d("FOLDER_ACCESS_DENIED for folder id = " + folderId);
        if (dataManager != null) {
            // If no folder has this id, nothing is marked, no callback runs and handled stays
            // false.
            MailBoxFolder folder = dataManager.getFoldersManager().getFolderById(null, folderId);
            if (folder != null) {
                folder.setAccessType(1);
                if (callbackHolder != null) {
                    callbackHolder.onFolderAccessDenied(folder);
                }
                handled = true;
            }
        }
    }

    private void handleFolderNotExist(MailCommandStatus.ERROR_FOLDER_NOT_EXIST status) {
        MailboxContext mailboxContext = dataManager.getCurrentContext();
        MailboxProfile lastProfile = mailboxContext.getProfile();
        // Forwarded only when the constructor's profile is the current account and a callback
        // holder exists; otherwise the event is just logged.
        if (lastProfile == null || !profile.getLogin().equals(lastProfile.getLogin())
                || callbackHolder == null) {
            LOG.w("No access callback holder. Cannot process folder load fail.");
        } else {
            LOG.d("Folder not exist fail will be handled by " + callbackHolder);
            callbackHolder.onFolderNotExist(status.getData());
        }
    }

    private void handleSwitchToImap(MailCommandStatus.SWITCH_TO_IMAP<String> status) {
        String configUrl = null;

        MailboxProfile profile = this.profile;

        if (status.hasData() && profile != null) {
            configUrl = status.getData();
            int type = ProviderInfoTypeResolver.resolveType(configUrl);
            if (type == 201) {
                CredentialsResolveDelegate delegate = ResolveDelegates.forAccountManager(dataManager.getApplicationContext());
                SerializableProviderInfo providerInfo = new ProviderSearcherImpl().findInConfig(configUrl);
                // Provider info is saved under an account built from the constructor profile's
                // login.
                delegate.saveProviderInfo(buildAccount(profile), providerInfo);
            }
        }
    }

    private Account buildAccount(MailboxProfile profile) {
        return new Account(profile.getLogin(), "com.fly.app.mail");
    }

    private void reportAuthError(Command cmd, MailboxProfile profile) {
        Application application = dataManager.getApplicationContext();
        CommandStatus<?> status = ((AuthorizationAwareCommand) cmd).getStatus();
        // Evaluated against all account names known to CommonDataManager; profile is null when no
        // account is current.
        UsedDomainsEvaluator evaluator = new UsedDomainsEvaluator(CommonDataManager.getInstance(application).getAccountNames());
        MailAppDependencies.analytics(application)
                .onAuthCommandCompletedError(status.getClass().getSimpleName(),
                        evaluator.evaluate(profile),
                        // No account may be current; the transport is then reported as unknown.
                        profile == null ? null : profile.getTransportType().name());
    }

    @Override
    public void onCommandCompleted(Command cmd) {
        if (cmd instanceof AuthorizationAwareCommand) {
            CommandStatus<?> status = ((AuthorizationAwareCommand) cmd).getStatus();
            // The IMAP check must come first: an IMAP auth failure also satisfies isAuthFailure,
            // and reaching that branch would make it modal, with analytics and callback.
            if (isImapAuthFailure(status)) {
                LOG.d("Imap Command " + cmd.getClass().getSimpleName() + " with auth failed status " + status.getClass().getSimpleName());
                handleAuthFailure(cmd, false);
            } else if (isAuthFailure(status)) {
                LOG.d("Command " + cmd.getClass().getSimpleName() + " with auth failed status " + status.getClass().getSimpleName());
                handleAuthFailure(cmd, true);
            } else if (isFolderAccessDenied(status)) {
                // The cast requires the status data to be a Long folder id.
                handleFolderAccessDenied(cmd, (Long) status.getData());
            } else if (isSwitchToImap(status)) {
                handleSwitchToImap((MailCommandStatus.SWITCH_TO_IMAP) status);
                // Runs after provider info is saved, whether or not the status carried data.
                switchTransport(MailboxProfile.TransportType.IMAP);
            }
        }
        // Checked for every command, including ones that are not AuthorizationAwareCommand and
        // ones already handled above.
        Object result = cmd.getResult();
        if (isFolderNotExist(result)) {
            handleFolderNotExist((MailCommandStatus.ERROR_FOLDER_NOT_EXIST) result);
        }
    }

    /**
     * Uses the constructor's profile, not any login named in the status.
     */
    private void switchTransport(MailboxProfile.TransportType transport) {
        MailboxProfile profile = this.profile;
        dataManager.removeProfile(profile.switchTransport(transport));
    }

    /**
     * NO_AUTH, AUTH_CANCELLED and ERROR_INVALID_LOGIN count as auth failures; BAD_SESSION does
     * not, though resolveProfile reads its login.
     */
    private boolean isAuthFailure(CommandStatus<?> status) {
        return status instanceof NetworkCommandStatus.NO_AUTH || status instanceof NetworkCommandStatus.AUTH_CANCELLED
                || status instanceof NetworkCommandStatus.ERROR_INVALID_LOGIN;
    }

    private boolean isFolderAccessDenied(CommandStatus<?> result) {
        return result instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED;
    }

    private boolean isFolderNotExist(Object result) {
        return result instanceof MailCommandStatus.ERROR_FOLDER_NOT_EXIST;
    }

    private boolean isImapAuthFailure(CommandStatus<?> status) {
        // IMAP is judged from the constructor's profile, not the one resolveProfile may pick.
        return isAuthFailure(status) && profile.getTransportType().equals(MailboxProfile.TransportType.IMAP);
    }

    private boolean isSwitchToImap(CommandStatus<?> status) {
        return status instanceof MailCommandStatus.SWITCH_TO_IMAP;
    }

    protected boolean isHandled() {
        return handled;
    }
}
