/*
 * Logs out one or more mailbox contexts in two phases driven by the request arbiter.
 * onArbiterReady runs on the UI thread: it clears each context's stored credentials, prefetcher,
 * profile data and quotas, switches to another account, cleans up if none remains, and notifies
 * the UI and the manager. onExecutorSelected then runs the per-account cleanup commands on the
 * chosen executor, waits for them, and runs a database shrink bounded to one minute. The
 * constructor's command is added to cleanup only for the current context.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;

import androidx.annotation.UiThread;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.data.cmd.database.ClearUserProfileDataCommand;
import ru.pelraro.data.cmd.database.DeleteProfileCommand;
import ru.pelraro.data.cmd.database.RemoveAccountDataFromCacheCommand;
import ru.pelraro.data.cmd.database.sync.DeleteAllPendingSyncActionDbCmd;
import ru.pelraro.data.cmd.fs.CleanLogCommand;
import ru.pelraro.data.cmd.fs.DeleteFilesCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.mailboxquotas.SharedPrefMailQuotasStorage;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.Locator;
import ru.pelraro.widget.AppWidgetHelper;

class LogoutContextsListener implements DataManager.RequestArbiterStateListener {

    final DataManager.LogoutLastAccountListener lastAccountListener;
    final DataManager.LogoutAccountAsyncListener asyncListener;
    final Command command;
    final DefaultDataManagerImpl manager;
    final MailboxContext currentContext;
    /**
     * A raw list; every element is cast to MailboxContext.
     */
    final List contexts;

    @Override
    @UiThread
    public void onArbiterReady() {
        // Captured before switching accounts, so the logged-out profile is still known for the
        // notifications below.
        final MailboxProfile oldProfile = currentContext.getProfile();
        for (MailboxContext context : (List<MailboxContext>) contexts) {
            manager.clearSmartLockCredentials(context);
            Locator.from(manager.getApplicationContext()).locate(PrefetcherManager.class)
                    .removePrefetcher(new Account(context.getProfile().getLogin(), "com.fly.app.mail"));
            manager.clearProfileData(context.getProfile());
            DefaultDataManagerImpl.log.d("remove boxQuotas keys from shared pref");
            new SharedPrefMailQuotasStorage(manager.getApplicationContext(),
                    context.getProfile().getLogin()).clearQuotas();
        }
        DefaultDataManagerImpl.log.d("Switching to next account");

        // Returns the next profile, or null when no account remains.
        final MailboxProfile profile = manager.switchToOtherAccount(oldProfile);
        DefaultDataManagerImpl.log.d("Switched to account " + profile);

        if (profile == null) {
            // Runs the manager's post-logout cleanup only on a full logout, when no other account
            // remains.
            manager.cleanupAfterLogout();
        }

        if (lastAccountListener != null) {
            DefaultDataManagerImpl.log.d("Notifying UI full logout");
            // The second argument tells the UI whether another account is still signed in.
            lastAccountListener.onLogout(oldProfile, profile != null);
        } else {
            DefaultDataManagerImpl.log.d("Logout not notified. Listener: " + lastAccountListener
                    + ", nextProfile: " + profile);
        }
        manager.notifyAccountRemoved(oldProfile);
    }

    @Override
    public void onExecutorSelected(ExecutorSelector selector) {
        DefaultDataManagerImpl.log.d("Starting async part of logout");
        DataManager.LogoutAccountAsyncListener asyncListener = this.asyncListener;
        if (asyncListener != null) {
            // The async listener is told logout completed before the cleanup commands start.
            asyncListener.onLogoutCompleted();
        }
        Command clearHierarchyCommand = new CleanupCommandGroup();
        ObservableFuture future = null;
        try {
            // getOrThrow blocks this executor thread until the whole group finishes, while the
            // observer itself runs on the main thread.
            clearHierarchyCommand.execute(selector)
                    .observe(Schedulers.mainThread(),
                            new CompleteObserver<Object>() {
                                @Override
                                public void onComplete() {
                                    DefaultDataManagerImpl.log.d("Async part of login is complete");
                                    // Widget counters are recalculated only when some profiles
                                    // remain.
                                    if (manager.listProfiles().size() != 0) {
                                        DefaultDataManagerImpl.log.d("Request arbitor not stopped: still have accounts");
                                        DefaultDataManagerImpl.log.d("Recalculation widget counters after logout");
                                        AppWidgetHelper.updateCounters(manager.getApplicationContext(), manager.getUnreadTotal());
                                    }
                                }
                            }).getOrThrow();
            // Reached only if the cleanup group finished without throwing; an exception there
            // skips the shrink and is logged below.
            future = manager.createShrinkCommand()
                    .execute(selector);
            // Waits at most one minute; on timeout the catch cancels the shrink future.
            future.getOrThrow(1, TimeUnit.MINUTES);
        } catch (TimeoutException e) {
            DefaultDataManagerImpl.log.e("Shrink after logout timeout", e);
            if (future != null) {
                future.cancel();
            }
        } catch (Exception e) {
            DefaultDataManagerImpl.log.e("Shrink after logout exception", e);
        }
    }

    LogoutContextsListener(DefaultDataManagerImpl manager, MailboxContext context, List list,
            DataManager.LogoutLastAccountListener lastAccountListener,
            DataManager.LogoutAccountAsyncListener asyncListener, Command command) {
        this.manager = manager;
        this.currentContext = context;
        this.contexts = list;
        this.lastAccountListener = lastAccountListener;
        this.asyncListener = asyncListener;
        this.command = command;
    }

    private class CleanupCommandGroup extends CommandGroup {

        /**
         * For each context, adds commands that delete the profile, its user data, its cached
         * objects, its pending sync actions and its image cache.
         */
        CleanupCommandGroup() {
            super();
            Application context = manager.getApplicationContext();
            for (MailboxContext mailboxContext : (List<MailboxContext>) contexts) {
                MailboxProfile profile = mailboxContext.getProfile();
                addCommand(new DeleteProfileCommand(context, profile));
                addCommand(new ClearUserProfileDataCommand(context, profile.getLogin()));
                addCommand(new RemoveAccountDataFromCacheCommand(manager.getDoubledObjectCache(),
                        profile.getLogin()));
                addCommand(new DeleteAllPendingSyncActionDbCmd(context, profile.getLogin()));
                // removeLoader detaches the account's image loader, and its clear command is added
                // only if a loader existed.
                ImageLoader imageLoader = Locator.from(context).locate(ImageLoaderRepository.class).removeLoader(profile.getLogin());
                if (imageLoader != null) {
                    addCommand(imageLoader.getClearCommand(context));
                }
                // A reference comparison: the current context gets the caller-supplied command (if
                // any) instead of the manager's generic account cleanup.
                if (mailboxContext == currentContext) {
                    if (command != null) {
                        addCommand(command);
                    }
                } else {
                    addCommand(manager.createAccountCleanupCommand(profile));
                }
            }
            // Checked when the group is built. With no current profile left, the log files and the
            // whole database directory are deleted as well.
            if (manager.getCurrentContext().getProfile() == null) {
                DirectoryRepository repository = DirectoryRepository.from(manager.getApplicationContext());
                File rootDirectory = repository.getRootDirectory();
                addCommand(new CleanLogCommand(rootDirectory));

                addCommand(
                        new DeleteFilesCommand(Collections.singletonList(repository.getDatabaseDirectory())));
            }
        }
    }
}
