/*
 * Pulls the address book from the server when the system syncs a mail account and writes it into
 * local contacts. onPerformSync goes on only for logins that have the httpAndContext feature.
 * syncAccount builds a profile from the account name and its stored type, skips unauthorized
 * logins, and runs an AddressBookFetchV2 inside a DependentStatusCmd through the RequestArbiter.
 * When contacts come back they are merged locally, contact shortcuts are refreshed through a
 * second command, and the contacts account cache is cleared if contact permissions are granted.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.account_manager.GetContactsCmd;
import ru.pelraro.data.cmd.server.AddressBookFetchV2;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.ShortcutUpdater;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "SyncAdapter")
public class SyncAdapter extends AbstractThreadedSyncAdapter {
    private final static Log log = Log.getLog(SyncAdapter.class);

    /**
     * Reads per-account user data such as the stored account type.
     */
    private final AccountManagerWrapper accountManager;
    private final Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        log.d("Created SyncAdapter");
        this.context = context;
        accountManager = Authenticator.getAccountManagerWrapper(context);
    }

    /**
     * Does nothing unless both the read and write contact permissions are granted; only then does
     * it clear the DataManager cache for the contacts provider authority.
     */
    private void refreshContacts() {
        if (Permission.READ_CONTACTS.isGranted(getContext()) &&
                Permission.WRITE_CONTACTS.isGranted(getContext())) {
            DataManager dataManager = CommonDataManager.getInstance(getContext());
            dataManager.clearAccountCache("com.android.contacts");
        }
    }

    private void syncAccount(final Account account) {
        MailboxProfile profile = new MailboxProfile(account.name, null);

        String aType = accountManager.getUserData(account, "type");

        // An empty or missing type falls back to the default. A non-empty value must name an
        // Authenticator.Type constant, or valueOf throws IllegalArgumentException.
        profile.setType(TextUtils.isEmpty(aType) ? Authenticator.Type.getDefaultType()
                : Authenticator.Type.valueOf(aType));
        MailboxContext mailboxContext = new BaseMailboxContext(profile);

        // Unauthorized logins end the sync before any network request.
        if (MailboxProfile.isUnauthorized(mailboxContext.getProfile().getLogin(), accountManager)) {
            return;
        }
        RequestArbiter arbiter = Locator.locate(getContext(), RequestArbiter.class);
        try {
            AddressBookFetchV2 addressBookFetch = new AddressBookFetchV2(context,
                    new ServerCommandEmailParams(
                            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(getContext())),
                            MailboxContextUtil.toFolderState(mailboxContext)), MigrateToPostUtils.isMigrationFlag2(context));
            // The fetch is wrapped in a DependentStatusCmd built for the same login and folder
            // state and is added as its only command.
            DependentStatusCmd contactsCmd = new DependentStatusCmd(getContext(), AddressBookFetchV2.class,
                    MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));

            contactsCmd.addCommand(addressBookFetch);

            // getOrThrow blocks until the command finishes. An interrupt ends the sync silently,
            // while an execution failure is rethrown as a RuntimeException.
            Object status = contactsCmd.execute(arbiter).getOrThrow();
            if (NetworkCommand.statusOK(status)) {
                // Unchecked cast: once statusOK accepts the status, it is taken to carry the fetch
                // result.
                CommandStatus<AddressBookFetchV2.Result> fetchStatus = (CommandStatus<AddressBookFetchV2.Result>) status;
                if (fetchStatus.getData() != null) {
                    AddressBookFetchV2.Result result = fetchStatus.getData();
                    if (result.getContacts() != null) {
                        // Only a non-null contact list starts the save, then the shortcut update,
                        // then the cache refresh, in that order.
                        saveContacts(result.getContacts(), account);
                        updateShortcuts(arbiter);
                        refreshContacts();
                    }
                }
            }
        } catch (InterruptedException e) {
            //ignore
        } catch (ExecutionException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void saveContacts(List<Contact> loadedContactsList, Account account) {
        // Merges the downloaded contacts into local storage for this account name, then passes the
        // list size through TimerEvaluator and reports the result to analytics.
        log.d("loadAddressBook mLoadedContactsList.size =" + loadedContactsList.size());
        MergeContacsLocal mergeContacsLocal = new MergeContacsLocal(context,
                account.name, loadedContactsList);
        mergeContacsLocal.saveContacts2();

        TimerEvaluator timerEvaluator = new TimerEvaluator("50");
        MailAppDependencies.analytics(getContext())
                .sendAddressBookLocalStateAnalytics(timerEvaluator.evaluate(Long.valueOf(loadedContactsList.size())));
    }

    private void updateShortcuts(RequestArbiter arbiter) throws InterruptedException, ExecutionException {
        // Loads a contact list through GetContactsCmd on the same arbiter and passes it to
        // ShortcutUpdater; failures propagate to the catch blocks in syncAccount.
        List<Contact> bestContacts = new GetContactsCmd(context,
                new GetContactsCmd.Params(3, true)).execute(arbiter).getOrThrow();
        Locator.from(context).locate(ShortcutUpdater.class).updateContactShortcuts(bestContacts);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        log.d("onPerformSync: account=" + account.name);

        DataManager dataManager = CommonDataManager.getInstance(context);
        // Accounts without the httpAndContext feature get no contact sync.
        if (dataManager.hasFeatureForLogin(account.name, MailFeature.httpAndContext)) {
            syncAccount(account);
        }
    }
}
