/*
 * A database command run on the DATABASE executor during data-manager initialization. execute3
 * runs three passes in order. First it queries all profile rows and refreshes each one. Next it
 * inserts or refreshes each profile passed as a parameter. Finally it adds to Android's
 * AccountManager each DB profile whose login has no matching account there. hasAllAccounts reports
 * whether every such addition succeeded, and SQL errors are printed and skipped, so a failing pass
 * does not stop the later ones.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.account_manager.AddAccountToAccountManager;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.provider.ContactsProvider;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Refreshes profiles from DB and adds profiles missing in AccountManager to it.
 */
@LogConfig(logLevel = Level.D, logTag = "RefreshAccounts")
public class RefreshAccounts extends DatabaseCommandBase<Collection<MailboxProfile>, MailboxProfile, String> implements CommonDataManager.DataManagerInitializationCommand {

    private static final Log LOG = Log.getLog(RefreshAccounts.class);

    /**
     * Starts true, so hasAllAccounts is true before execute3 runs. execute3 overwrites it with the
     * result of the AccountManager pass.
     */
    private boolean allSucceeded = true;

    public RefreshAccounts(Context context, Collection<MailboxProfile> params) {
        super(context, MailboxProfile.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) {
        LOG.d("Profiles refresh started");
        try {
            // DB -> state in memory
            refreshProfilesFromDb(dao, dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Profiles passed as parameters -> DB / state in memory
        refreshParamProfiles(dao);
        // Missing profiles -> add to AccountManager
        allSucceeded = addMissingProfilesFromDb(dao);
        return new AsyncDbHandler.CommonResponse<>(0);
    }

    /**
     * Add missing profiles to AccountManager
     */
    private boolean addMissingProfilesFromDb(Dao<MailboxProfile, String> dao) {
        // If the query fails this stays empty, nothing is added, and the method returns true.
        List<MailboxProfile> missingProfiles = new ArrayList<>();
        // Reading the logins also marks accounts lacking "type" user data as unauthorized.
        List<String> accountLogins = getAccountLogins();
        try {
            List<MailboxProfile> profiles = dao.queryForAll();
            for (MailboxProfile profile : profiles) {
                // Matching is an exact comparison of the login with Account.name.
                if (!accountLogins.contains(profile.getLogin())) {
                    missingProfiles.add(profile);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addAccountsExplicitly(missingProfiles);
    }

    /**
     * Add missing account to the AccountManager
     */
    private boolean addAccountsExplicitly(List<MailboxProfile> profiles) {
        boolean result = true;
        // Continues after a failure so every missing profile gets an attempt. The result is false
        // if any attempt failed, and an empty list gives true.
        for (MailboxProfile mailboxProfile : profiles) {
            if (!addAccountExplicitly(mailboxProfile)) {
                result = false;
            }
        }
        return result;
    }

    private boolean addAccountExplicitly(MailboxProfile profile) {
        LOG.d(profile + " was not found in account manager and will be added explicitly");
        AccountManagerWrapper accountManager = getAccountManager();
        // The account name is the profile login under the app's fixed account type.
        Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        AddAccountToAccountManager addAccountToAccountManager = new AddAccountToAccountManager(accountManager, account, profile.getPassword());
        // Setting "type" here means hasAccountType will later find it, so this account is not
        // marked unauthorized.
        addAccountToAccountManager.withUserData("order_number", String.valueOf(profile.getOrderNumber()))
                .withUserData("type", profile.getType().toString())
                .withUserData("transport_type", profile.getTransportType().toString());
        // On failure the profile's clearPassword is called and the sync setup below is skipped.
        if (!addAccountToAccountManager.addAccount()) {
            LOG.w(String.format("Add account: %s explicitly was failed", account.name));
            profile.clearPassword();
            return false;
        }

        /**
         * contacts
         */
        ContactsProvider.Companion companion = ContactsProvider.Companion;
        // Both the contacts authority and the content authority become syncable and auto-synced,
        // but only for accounts added here.
        ContentResolver.setIsSyncable(account, companion.getAuthority(), 1);
        ContentResolver.setSyncAutomatically(account, companion.getAuthority(), true);

        ContentResolver.setIsSyncable(account, "com.fly.app.mail.content", 1);
        ContentResolver.setSyncAutomatically(account, "com.fly.app.mail.content", true);

        LOG.d(String.format("Add account: %s explicitly was success", account.name));
        return true;
    }

    private List<String> getAccountLogins() {
        List<String> logins = new ArrayList<>();
        AccountManagerWrapper accountManager = getAccountManager();
        // refresh is called before getAccounts, so the login list is read from the wrapper's
        // refreshed state.
        accountManager.refresh();
        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            logins.add(account.name);
            // An account without "type" gets the default type and an unauthorized marker. It still
            // counts as present, so it is not added again.
            if (!hasAccountType(account)) {
                markUnauthorized(account);
            }
        }
        return logins;
    }

    private boolean hasAccountType(Account account) {
        return getAccountManager().getUserData(account, "type") != null;
    }

    /**
     * Refresh profiles from parameters
     */
    private void refreshParamProfiles(Dao<MailboxProfile, String> dao) {
        LOG.d("Refreshing accounts passed as parameters: " + getParams());
        // Refresh profiles as parameters
        for (MailboxProfile profile : getParams()) {
            try {
                // Existence is checked by the "_id" column equal to the login. Zero rows creates
                // the profile; otherwise the passed object is overwritten in place with the stored
                // values.
                int size = dao.queryForEq("_id", profile.getLogin()).size();
                if (size == 0) {
                    LOG.d("Adding profile " + profile + " to DB");
                    dao.create(profile);
                } else {
                    refreshProfileFromDb(dao, profile);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshProfilesFromDb(Dao<MailboxProfile, String> dao, Collection<MailboxProfile> profiles) {
        LOG.d("Refreshing accounts from DB...");
        // Refresh profiles from DB
        for (MailboxProfile profile : profiles) {
            refreshProfileFromDb(dao, profile);
        }
    }

    private void refreshProfileFromDb(Dao<MailboxProfile, String> dao, MailboxProfile profile) {
        try {
            LOG.d("Refreshing profile " + profile + " from DB");
            // setRefreshed follows only a successful refresh, so a profile whose refresh threw
            // stays unmarked.
            dao.refresh(profile);
            LOG.d(profile + " refreshed from DB");
            profile.setRefreshed();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    private void markUnauthorized(Account account) {
        AccountManagerWrapper accountManager = getAccountManager();
        // The stored type is the name of the default Authenticator type.
        accountManager.setUserData(account, "type", Authenticator.Type.getDefaultType().name());
        accountManager.setUserData(account, "key_unauthorized", "value_unauthorized");
        LOG.d("setUnauthorizedData  account = " + account);
    }

    private AccountManagerWrapper getAccountManager() {
        // The wrapper is obtained from the application context on every call and is not kept in a
        // field.
        return Authenticator.getAccountManagerWrapper(getContext().getApplicationContext());
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public boolean hasAllAccounts() {
        return allSucceeded;
    }

}
