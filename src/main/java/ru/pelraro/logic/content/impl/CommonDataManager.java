/*
 * Holds the app's mail state in one long-lived object: the live mailbox context (current profile
 * and folder), a per-account MailCache, and a second object cache that the ORMLite DAOs use. Cache
 * operations reach that second cache through ContextualCacheHandler, which filters them by
 * account. The constructor picks the last active profile from the account manager and starts an
 * init command group; when it succeeds, onInitialized marks the manager ready, runs the queued
 * runnables and starts periodic sync and the unread counter. Profile switches go through
 * setProfileActive, which wipes the caches on logout or applies the new profile and cleans up
 * after a transport change. Much per-account state is account manager user data keyed by login,
 * and commands run through the RequestArbiter with their callbacks on the main thread.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.data.cmd.database.sync.categories.ChangeTransactionCategoryCommandGroup;
import ru.pelraro.data.cmd.database.sync.categories.DropMailCategoryCommandGroup;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.preference.PreferenceManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.arbiter.SynchronousExecutorSelector;
import ru.pelraro.arbiter.TransportChangeExecutorSelector;
import ru.pelraro.auth.AccountManagerListener;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.GroupingTypeConfig;
import ru.pelraro.config.MailsListViewConfig;
import ru.pelraro.data.cache.CacheHandler;
import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.cache.IndexHolder;
import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.cache.SynchronizedIndexHolder;
import ru.pelraro.data.cache.UpdatableIndexedObjectsCache;
import ru.pelraro.data.cmd.LoadAddressViewModelsCmd;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ChangeLocalNotificationFilterDbCmd;
import ru.pelraro.data.cmd.database.ClearUndoOperations;
import ru.pelraro.data.cmd.database.ClearRecentSearchesCmd;
import ru.pelraro.data.cmd.database.GetMailsAndThreadRepresentaionsByIds;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.LoadAddressViewModelsMutedStatusDbCmd;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.LoadLocalNotificationFiltersDbCmd;
import ru.pelraro.data.cmd.database.TrimCacheCommand;
import ru.pelraro.data.cmd.fs.LoadDomainsList;
import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.cmd.imap.ImapActivationStateProviderImpl;
import ru.pelraro.data.cmd.server.PingPongHostProvider;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.RefreshUserDataCmd;
import ru.pelraro.data.cmd.server.SendPongCmd;
import ru.pelraro.data.cmd.server.pusher.SyncPortalAppsPushSettingsCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.cmd.SaveImageCommand;
import ru.pelraro.logic.analytics.NotificationAnalyticsCommand;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.child.ParentalModeStorageMapper;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand;
import ru.pelraro.logic.cmd.attachments.AdaptAttachmentsCommand;
import ru.pelraro.logic.cmd.prefetch.PrefetchSmartReplyCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessError;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MailboxProfileResourceObserver;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.content.NetworkManagerImpl;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.RefreshAccounts;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.design.DesignManager;
import ru.pelraro.logic.design.ThemeManager;
import ru.pelraro.logic.folders.grouping.GroupingStrategy;
import ru.pelraro.logic.folders.grouping.GroupingStrategyFactory;
import ru.pelraro.logic.navigation.ClickerTokenManagerImpl;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.logic.prefetch.PrefetcherStateListener;
import ru.pelraro.logic.pushfilters.PushFilterEditor;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.shrink.service.ShrinkCommand;
import ru.pelraro.logic.sync.CheckInstalledPackagesCommand;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.OfflineSyncCommand;
import ru.pelraro.logic.sync.PollLocalPushesCommand;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.sync.SendRadarLogsWorker;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.logic.sync.UpdateMailToMyselfShortcut;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.logic.usecase.SearchMessagesUseCase;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.mailbox.cmd.Scheduler;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.mailbox.cmd.SimultaneousCommandGroup;
import ru.pelraro.mailbox.cmd.SingleCommandCallback;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.fragments.adapter.PlateStatePreference;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.utils.WebViewUtil;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.ShortcutUpdater;
import ru.pelraro.util.UserEntranceCounter;
import ru.pelraro.util.analytics.AppStartStatisticSendCommand;
import ru.pelraro.util.analytics.storage.StorageAnalyticsCommandV3;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.background.StartServiceWorker;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.PushTokenCheckCommand;
import ru.pelraro.util.push.SendAllPongRequestWorker;
import ru.pelraro.util.push.UpdateOrderStatusWorker;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;
import ru.pelraro.util.push.UpdatePaymentMetaWorker;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.TimeUtils;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;
import ru.pelraro.widget.AppWidgetHelper;

/**
 * Abstract: subclasses supply notifyUserDataLoaded. As a ResourceObservable it tells observers
 * which content URIs changed, and as an app visibility listener it refreshes the mailbox when the
 * app goes to the background and syncs push settings when it comes back.
 */
@SuppressWarnings({"deprecation"})
@LogConfig(logTag = "CommonDataManager", logLevel = Level.D)
public abstract class CommonDataManager extends ResourceObservable implements DataManager, FoldersManager, StackedActivityLifecycleHandler.AppVisibilityListener {

    private static final Log log = Log.getLog(CommonDataManager.class);
    private final Application application;
    // Checks data manager readiness, auth and permissions against the live mailboxContext, so its
    // answers follow the profile and folder currently set there.
    private final MailboxAccessChecker accessChecker;
    private final AsyncDbHandler dbHandler;
    // The executor most commands run on; runCommand, runCommandWithCallback and executeCommand all
    // go through it.
    protected final RequestArbiter arbiter;
    // Forwards requests to the prefetcher. applyProfileChange cancels it before switching the
    // profile and reactivates it afterwards, so prefetching never runs on a half-switched context.
    private final PrefetcherStateListener prefetcherListener;
    // Primary cache of accounts, folders, messages, threads and representations, keyed per
    // account; ContextualCacheHandler wraps it, and the doubled cache copies its index holders.
    private final MailCache mailCache;
    // The object cache that InitDoubleObjectCache installs on the ORMLite DAOs of ten entity
    // types; cache operations reach it through ContextualCacheHandler.
    private final DoubledObjectCache doubledObjectCache;
    // A HashSet, so a listener added twice is stored and notified once; notifyContextChanged skips
    // null entries.
    private final Set<ContextChangedListener> contextChangedListeners;
    private final ExecutorSelector synchronousExecutorSelector;
    private final ExecutorSelector transportChangeExecutorSelector;
    // Shared with every use case built by the create methods and with the content observers
    // registered here, so they all observe the same content.
    private final ObservableContent observableContent;
    private final MailEntityRepositoryFactory entityRepositoryFactory;
    protected final PaymentRepository paymentRepository;
    private final ImapActivationStateProvider activationStateProvider;
    private final NetworkManager networkManager;
    private final GroupingStrategyFactory groupingStrategyFactory;
    // The set LoadDomainsList returns during init; it stays null until InitDataManager stores it,
    // and getAccountNames hands out exactly this reference.
    private Set<String> domains;
    // Copied from the init command in onInitialized; false until then.
    private boolean allAccountsInAccountManager;
    // Future of the init command group; isSyncRunning waits on it and addSuccessObserver attaches
    // to it.
    private ObservableFuture<Object> initFuture;

    // Set to true only in onInitialized on the main thread. Until then addPendingRunnable and
    // runAfterInit queue their runnables instead of running them.
    private boolean initialized = false;
    // The single live context; getCurrentContext hands out copies, getMailboxContext this instance
    // itself.
    private final BaseMailboxContext mailboxContext;
    // Held weakly: a runnable nobody else references may be collected before init and is then
    // silently skipped.
    private List<WeakReference<Runnable>> pendingRunnables = new ArrayList<>();
    /**
     * Runnables from runAfterInit, held strongly so one-off lambdas survive until init.
     */
    private final List<Runnable> afterInitRunnables = new ArrayList<>();
    // Bound to the main looper; used for the notify*Later posts and as the handler of the unread
    // count account listener.
    private final Handler handler = new Handler(Looper.getMainLooper());

    // True only while mailCache.clearAll runs during logout, so that notifyResourceInvalidated
    // sends notifyCleanedUp instead of a normal invalidation.
    private boolean clearing;

    CommonDataManager(Application application, String currentLogin) {
        this.application = application;
        // The context exists before the access checker and the MailCache, which both take it, and
        // gets its profile only later from loadLastActiveProfile.
        mailboxContext = new BaseMailboxContext(null);

        accessChecker = new MailboxAccessChecker(getApplicationContext(), mailboxContext, this);
        dbHandler = new AsyncDbHandler();
        arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        setUriMapper(new MailUriMapper());
        prefetcherListener = createPrefetcherListener();
        // mailCache must exist before the cache handler and before MyDoubledObjectCache, whose
        // constructor copies the index holders out of it.
        mailCache = new MailCache(mailboxContext, this);
        final ContextualCacheHandler cacheHandler = new ContextualCacheHandler(mailCache);
        // Built before loadLastActiveProfile runs, since that method may put a profile into this
        // cache.
        doubledObjectCache = new MyDoubledObjectCache(cacheHandler);
        contextChangedListeners = new HashSet<>();
        synchronousExecutorSelector = new SynchronousExecutorSelector();
        transportChangeExecutorSelector = new TransportChangeExecutorSelector();
        observableContent = new ObservableContent(this);
        final AccessorFactory accessorFactory = new AccessorFactory(this);
        entityRepositoryFactory = new MailEntityRepositoryFactory(application, this, accessorFactory);
        paymentRepository = new PaymentRepository(application.getApplicationContext(), arbiter);
        activationStateProvider = new ImapActivationStateProviderImpl();
        networkManager = new NetworkManagerImpl(application);
        // Picks the profile matching currentLogin from the accounts on the device, else the first
        // account, else one built from the login alone; null when there are no accounts and no
        // login.
        MailboxProfile account = loadLastActiveProfile(currentLogin);
        mailboxContext.setProfile(account);
        // Stores the chosen login as the current account so the next start picks the same profile.
        if (account != null && account.getLogin() != null) {
            saveCurrentAccount(account.getLogin());
        }
        log.d("Setting last active profile " + account);
        // Started after the profile is set, because InitDataManager adds a LoadFolders step only
        // when a current login exists at that moment.
        initFuture = createInitFuture();
        initPrefetcher();
        // Sync is switched on for the chosen account only if it is not on yet; with no profile at
        // all nothing is set up.
        if (account != null && !isAccountSetUp()) {
            setUpAccount();
        }
        groupingStrategyFactory = new GroupingStrategyFactory();
    }

    /**
     * An account counts as set up once the system sync of its login is switched on. With no
     * current login there is nothing to set up.
     */
    protected boolean isAccountSetUp() {
        final MailboxProfile profile = mailboxContext.getProfile();
        if (profile == null || profile.getLogin() == null) {
            return true;
        }
        // The account is identified by its login and the app's account type, the same pair used
        // for every account manager lookup here.
        final Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        return ContentResolver.getSyncAutomatically(account, "com.fly.app.mail.content");
    }

    /**
     * Makes the current account syncable and switches its automatic sync on.
     */
    protected void setUpAccount() {
        final MailboxProfile profile = mailboxContext.getProfile();
        if (profile == null || profile.getLogin() == null) {
            return;
        }
        final Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        // Makes the account syncable (value 1) for the app's content authority, then turns on
        // automatic sync, which isAccountSetUp later reads back.
        ContentResolver.setIsSyncable(account, "com.fly.app.mail.content", 1);
        ContentResolver.setSyncAutomatically(account, "com.fly.app.mail.content", true);
        log.d("Account sync set up for " + profile.getLogin());
    }

    /**
     * Tells the user data listeners, on the main thread, that the profile's user data arrived.
     */
    public abstract void notifyUserDataLoaded(MailboxProfile profile, GetUserDataResult result);

    // Resolves the instance registered with the Locator for this context; from is the same lookup
    // under another name.
    public static CommonDataManager getInstance(Context context) {
        return Locator.from(context).locate(CommonDataManager.class);
    }

    public static CommonDataManager from(Context context) {
        return getInstance(context);
    }

    /**
     * @return date when user accepted privacy policy
     */
    @Nullable
    public static Date getPrivacyPolicyAcceptanceDate(Context context) {
        // Stored as epoch milliseconds, with 0 read as never accepted: a stored 1500000000000
        // gives a Date at that instant, a missing key gives null.
        long acceptDate = PreferenceManager.getDefaultSharedPreferences(context).getLong("privacy_policy_acceptance_date", 0L);
        return acceptDate != 0L ? new Date(acceptDate) : null;
    }

    // Reports unconditionally, with the login put inside the message; callers decide whether the
    // login was empty before calling.
    private void assertLoginNotEmpty(String login) {
        Assertions.forContext(getApplicationContext())
                .report("EmptyLogin login that we get is (" + login + ")", Descriptions.logDescription(getApplicationContext()));
    }

    @Override
    public void deleteAccount(String email) {
        // Hands the given string to the live context's setTheme; nothing else happens here.
        mailboxContext.setTheme(email);
    }

    // Runs when the app goes to the background. The context is a copy from getCurrentContext, so
    // reset and the transport's refresh command act on that copy; the command is wrapped with the
    // login and folder state so it runs as an authorized command. Unauthorized contexts are left
    // alone.
    private void executeBackgroundCommand() {
        MailboxContext context = getCurrentContext();
        if (context.isAuthorized()) {
            context.reset();
            Command command = context.getTransport().refreshMailbox(getApplicationContext(), context);
            runCommand(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(context),
                    MailboxContextUtil.toFolderState(context), command));
        }
    }

    @Override
    @NotNull
    public MailboxContext getCurrentContext() {
        // A copy, so callers can change it freely without touching the shared state; use
        // getMailboxContext for the live object.
        return mailboxContext.copy();
    }

    /**
     * A file only this run needs, such as a debug archive handed to sending; it is deleted when the
     * process ends.
     */
    public void registerTempFile(@Nullable java.io.File file) {
        // A null file is ignored; deleteOnExit only takes effect when the JVM exits normally.
        if (file != null) {
            file.deleteOnExit();
        }
    }

    /**
     * Whether the current account has an archive folder to move mails to.
     */
    public boolean isArchiveAvailable(@Nullable AccessCallBackHolder holder) {
        // The archive counts as available when a folder with the archive id can be found for the
        // holder's account.
        return getFolderById(holder, MailBoxFolder.FOLDER_ID_ARCHIVE) != null;
    }

    /**
     * Asks the views of the message's content to load it again, so a category the server has
     * given it since (a paid money transfer, for one) shows.
     */
    public void checkMessageCategory(String messageId, String from) {
        notifyResourceChanged(MailMessageContent.CONTENT_URI);
    }

    @Override
    @NotNull
    public BaseMailboxContext getMailboxContext() {
        return mailboxContext;
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        // Registration goes to the shared ObservableContent, the same one the use cases observe.
        observableContent.observe(observer);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        observableContent.release(observer);
    }

    @Override
    public void notifyResourceInvalidated(Uri... uris) {
        // During the logout wipe, invalidations become cleanup notifications, so observers learn
        // the data was dropped rather than that it should be reloaded.
        if (clearing) {
            notifyCleanedUp(uris);
        } else {
            super.notifyResourceInvalidated(uris);
        }
    }

    // Listeners get the live context rather than a copy, so they see later changes to it too.
    private void notifyContextChanged() {
        for (ContextChangedListener listener : contextChangedListeners) {
            if (listener != null) {
                listener.onContextChanged(mailboxContext);
            }
        }
    }

    @Override
    public void removeContextListener(ContextChangedListener listener) {
        contextChangedListeners.remove(listener);
    }

    @Override
    public void addContextListener(ContextChangedListener listener) {
        contextChangedListeners.add(listener);
    }

    /** Sets a mail's transaction category; addFilter also files later mails of its sender there. */
    public void applyTransactionCategory(MailItemTransactionCategory category, String messageId, boolean addFilter) {
        // The command group gets the live context and runs on the arbiter; the returned future is
        // not kept.
        runCommand(new ChangeTransactionCategoryCommandGroup(getApplicationContext(), getMailboxContext(), messageId, category, addFilter));
    }

    /** Drops a mail's category, so it falls back to the default one. */
    public void applyDefaultTransactionCategory(String messageId, boolean addFilter) {
        runCommand(new DropMailCategoryCommandGroup(getApplicationContext(), getMailboxContext(), messageId, addFilter));
    }

    // Fire-and-forget form of runCommandWithCallback; the caller may still observe the returned
    // future.
    protected <P, T> ObservableFuture<T> runCommand(Command<P, T> cmd) {
        return runCommandWithCallback(cmd, null);
    }

    public <P, T> ObservableFuture<T> runCommandWithCallback(final Command<P, T> cmd, final OnCommandCompleted callback) {
        // Executes on the arbiter and observes completion on the main thread; the callback, if
        // any, receives the command itself and reads the outcome through its getResult.
        return cmd.execute(arbiter).observe(Schedulers.mainThread(), new CompleteObserver<T>() {

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onCommandCompleted(cmd);
                }
            }
        });
    }

    @Override
    public void registerObserver(ResourceObserver observer) {
        try {
            // Any IllegalStateException from the base class is printed and swallowed, so callers
            // never see it.
            super.registerObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterObserver(ResourceObserver observer) {
        // Same as registerObserver: an IllegalStateException from the base class is printed and
        // swallowed.
        try {
            super.unregisterObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addSuccessObserver(SuccessObserver<Object> observer) {
        // Observers are called on the main thread.
        initFuture.observe(Schedulers.mainThread(), observer);
    }

    ObservableFuture<Object> createInitFuture() {
        // Looked up again through the Locator rather than using the arbiter field.
        RequestArbiter requestArbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        final Command initCommand = createInitCommand();
        // On success onInitialized receives the command and casts it to
        // DataManagerInitializationCommand, so createInitCommand has to return a command
        // implementing that interface, as InitDataManager does.
        return initCommand.execute(requestArbiter).observe(Schedulers.mainThread(), new SuccessObserver<Object>() {

            @Override
            public void onDone(Object result) {
                onInitialized(initCommand);
            }
        });
    }

    // Weakly held runnables run first, in the order they were added, skipping collected ones. The
    // strong list is copied and cleared before its runnables run, so the loop works on a fixed
    // snapshot whatever the runnables do.
    private void runPendingRunnables() {
        for (WeakReference<Runnable> ref : pendingRunnables) {
            Runnable runnable = ref.get();
            if (runnable != null) {
                runnable.run();
            }
        }
        pendingRunnables.clear();
        final List<Runnable> afterInit = new ArrayList<>(afterInitRunnables);
        afterInitRunnables.clear();
        for (Runnable runnable : afterInit) {
            runnable.run();
        }
    }

    /**
     * Runs the runnable now when initialization is done, otherwise once it completes. Unlike
     * addPendingRunnable, the runnable is kept strongly, so a one-off lambda is not lost.
     */
    @Override
    public void runAfterInit(Runnable runnable) {
        // initialized is only read and written on the main thread in the shown code, so calling
        // this from elsewhere may race with onInitialized.
        if (initialized) {
            runnable.run();
        } else {
            afterInitRunnables.add(runnable);
        }
    }

    private void notifyAccountChanged(final Account account) {
        final String login = account.name;
        // Posts a change for MailboxProfile.CONTENT_URI/account/<login> to the main thread; the
        // login is appended as an already-encoded path segment.
        notifyResourceChangedLater(MailboxProfile.CONTENT_URI.buildUpon().appendPath("account")
                .appendEncodedPath(login).build());
    }

    @Override
    public MailboxProfile findProfileByLogin(@NotNull String email) {
        // Lookup order: the account cache first, then the doubled object cache.
        MailboxProfile account = mailCache.getAccountCache().get(email);
        if (account == null) {
            account = doubledObjectCache.get(MailboxProfile.class, email);
        }
        // On a miss in both caches, an async reload of the accounts starts and null is returned
        // right away; a later call may then find the profile.
        if (account == null) {
            runCommand(new LoadAccountsInMailCacheCmd(application));
        }
        return account;
    }

    /**
     * Same list as listProfiles, under the name the sync and maintenance commands use.
     */
    public List<MailboxProfile> getMailboxProfiles() {
        return listProfiles();
    }

    public List<MailboxProfile> getAccounts() {
        return listProfiles();
    }

    public boolean isAccountActive(MailboxProfile profile) {
        // Matches by login, not by object identity; false when either side has no profile.
        MailboxProfile current = getCurrentContext().getProfile();
        return current != null && profile != null && current.getLogin().equals(profile.getLogin());
    }

    public <P> boolean isFeatureSupported(MailFeature<P> feature, P param) {
        return hasFeature(feature, param);
    }

    /** Throws when the data manager is not ready or no account is signed in. */
    public void checkAccessibility() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The data manager readiness check runs first, so a not-ready manager throws before auth
        // is looked at.
        getAccessChecker().checkDataManager().checkAuth();
    }

    /** Makes the profile the account in use, keeping the caches. */
    public void setAccount(MailboxProfile profile) {
        // Passes clearCache = false to setProfileActive.
        setProfileActive(profile, false);
    }

    /** The folder the user has open: the current mailbox context's folder. */
    public long getSelectedFolderId() {
        return getDefaultFolderId();
    }

    /** Sending mails that stayed unsent past the configured period, newest first. */
    public ObservableFuture<List<ru.pelraro.data.entities.SendMessagePersistParamsImpl>> loadOutdatedSendingMessages() {
        // Runs the selection on the arbiter and maps the response to its item list.
        return new ru.pelraro.logic.cmd.sendmessage.SelectOutdatedSendingMessagesForNotification(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class))
                .map(response -> response.getItems());
    }

    /** Newsletters are agreed to through the mail server, so only mail accounts over HTTP take part. */
    public boolean isNewslettersSupported(MailboxProfile profile) {
        return profile != null && !TextUtils.isEmpty(profile.getLogin())
                && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
    }

    /** The agreement in force is told apart by its date. */
    public String getAgreementVersion(String login) {
        // The login is not read here. The version is the agreement date in milliseconds as text,
        // for example "1600000000000", or "0" when there is no date.
        java.util.Date date = ru.pelraro.util.LicenseAgreementManager.getInstance(getApplicationContext()).getAgreementDate();
        return date == null ? "0" : String.valueOf(date.getTime());
    }

    public boolean isNewslettersAgreementSent(String login) {
        // True only when the version stored under PREF_SENT_PREFIX + login equals the current one;
        // with nothing stored the comparison is against null and gives false.
        return getAgreementVersion(login).equals(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString(NewslettersManager.PREF_SENT_PREFIX + login, null));
    }

    /** A changed agreement has to be sent again for every account. */
    public void onAgreementChanged() {
        // Removes every key with the sent prefix, whichever login it belongs to, so
        // isNewslettersAgreementSent turns false for all accounts.
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        android.content.SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(NewslettersManager.PREF_SENT_PREFIX)) {
                editor.remove(key);
            }
        }
        // All removals go in one apply, which writes to disk asynchronously.
        editor.apply();
    }

    public NewslettersManager getNewslettersManager() {
        // A new manager on each call; it holds no state of its own across calls to this method.
        return new NewslettersManager(this);
    }

    /** Whether the account synced to the device has the privacy agreement accepted. */
    public boolean isSynced(String login) {
        return isSyncedAccountPrivacyAccepted(getApplicationContext(), login);
    }

    public void syncAccount(BaseMailboxContext context, boolean accepted) {
        MailboxProfile profile = context.getProfile();
        if (profile != null && !TextUtils.isEmpty(profile.getLogin())) {
            // Stored as the string "true" or "false", which isSyncedAccountPrivacyAccepted reads
            // back with Boolean.parseBoolean; a profile without a login is skipped.
            Authenticator.getAccountManagerWrapper(getApplicationContext()).setUserData(
                    new Account(profile.getLogin(), "com.fly.app.mail"),
                    "is_synced_account_acceptance_privacy_agreement", String.valueOf(accepted));
        }
    }

    /** The login of the account in use, or null when none is signed in. */
    @Nullable
    public String getActiveLogin() {
        MailboxProfile profile = getCurrentContext().getProfile();
        return profile == null ? null : profile.getLogin();
    }

    @Override
    public List<MailboxProfile> listProfiles() {
        // Falls back to the doubled cache when the account cache has no accounts.
        List<MailboxProfile> profiles = mailCache.getAccountCache().getAccounts();
        if (profiles.size() == 0) {
            profiles.addAll(doubledObjectCache.values(MailboxProfile.class));
        }
        // Still empty: a reload starts and the empty list is returned now, so early callers must
        // cope with no profiles.
        if (profiles.size() == 0) {
            // force start loading
            runCommand(new LoadAccountsInMailCacheCmd(application));
        }
        return profiles;
    }

    public boolean hasOauthAccountWithAccess() {
        // An OAuth profile counts only if the folder cache already holds folders for its login.
        for (MailboxProfile profile : listProfiles()) {
            if (isOauthProfile(profile) && hasFoldersForLogin(profile.getLogin())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSmsAccount(Context context) {
        // Scans every account in the account manager, not just the profiles in the caches.
        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context
                .getApplicationContext());
        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            String type = accountManager.getUserData(account, "type");
            // The type user data is compared with the enum's string form; an account without a
            // type never matches.
            if (Authenticator.Type.SMS.toString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasFoldersForLogin(String login) {
        return getMailCache().getFoldersCache().hasFoldersForAccount(login);
    }

    public boolean isSmsProfile(MailboxProfile profile) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        // A missing type user data yields null and so false.
        final String type = accountManager.getUserData(account, "type");
        return Authenticator.Type.SMS.toString().equals(type);
    }

    private boolean isOauthProfile(MailboxProfile profile) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        // Same check as isSmsProfile, for the OAuth type.
        final String type = accountManager.getUserData(account, "type");
        return Authenticator.Type.OAUTH.toString().equals(type);
    }

    private void syncTransportType(MailboxProfile profile) {
        // The transport stored in the account manager is compared with the profile's; only a
        // difference starts the cleanup.
        MailboxProfile.TransportType transportType = readTransportType(profile);
        if (profile.getTransportType() != transportType) {
            // On an error of the cleanup command, the completion listener switches the profile to
            // the type passed here.
            cleanupOnTransportChange(profile, transportType);
        }
    }

    private void applyTransportType(MailboxProfile profile, MailboxProfile.TransportType transportType) {
        // Image requests are cancelled before the profile is switched and applied through
        // applyProfileChange.
        stopImageLoader();
        applyProfileChange(profile.switchTransport(transportType));
    }

    // Drops folders, messages, threads and representations from both caches on the calling thread;
    // profiles stay cached. The cleanup command then runs on the transport executor selector, not
    // the arbiter, and its outcome is handled on the main thread by
    // TransportChangeCompleteListener.
    private void cleanupOnTransportChange(final MailboxProfile profile, final MailboxProfile.TransportType transportType) {
        getDoubledObjectCache().clear(MailBoxFolder.class);
        getDoubledObjectCache().clear(MailMessage.class);
        getDoubledObjectCache().clear(MailThread.class);
        getDoubledObjectCache().clear(MailThreadRepresentation.class);
        getMailCache().getFoldersCache().clear();
        getMailCache().getMailMessageCache().clear();
        getMailCache().getThreadsCache().clear();
        getMailCache().getMailThreadRepresentationCache().clear();
        stopImageLoader();
        final SwitchTransportCleanupCommand switchTransportCleanupCommand = new SwitchTransportCleanupCommand(getApplicationContext(), profile);
        switchTransportCleanupCommand.execute(getTransportExecutorSelector())
                .observe(Schedulers.mainThread(), new CompleteObserver<Object>() {

                    @Override
                    public void onComplete() {
                        new TransportChangeCompleteListener(profile, transportType).onCommandCompleted(switchTransportCleanupCommand);
                    }
                });
    }

    public static boolean isSyncedAccountPrivacyAccepted(Context context, String email) {
        final Account account = new Account(email, "com.fly.app.mail");
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
        // With no stored value parseBoolean gets null and returns false, so an account that never
        // synced its acceptance counts as not accepted.
        return Boolean.parseBoolean(accountManager.getUserData(account, "is_synced_account_acceptance_privacy_agreement"));
    }

    // The init command handed to onInitialized is cast to this; it reports whether every account
    // was found in the account manager.
    public interface DataManagerInitializationCommand {
        boolean hasAllAccounts();
    }

    private void onAddressesLoaded(Callback<DataManager.LoadAddressesListener> callback, Command command) {
        // The raw result is cast to a list of address view models; a null result is logged and
        // replaced with an empty list.
        List<AddressViewModel> addresses = (List<AddressViewModel>) ((LoadAddressViewModelsCmd) command).getResult();
        if (addresses == null) {
            addresses = new ArrayList<>();
            log.e("Loading address did not complete successfully");
        }

        // A copy, so the list given to listeners is not the command's own result object.
        final List<AddressViewModel> accounts = new ArrayList<>(addresses);
        if (!accounts.isEmpty()) {
            // The muted status is loaded only for a non-empty list; for an empty list listeners
            // get onAddressesLoaded and no onCompleted from this path.
            loadMutedStatus(callback, accounts);
        }
        // Listeners get the plain list at once, before the muted status arrives, and onCompleted
        // later from onMutedStatusLoaded.
        callback.handle(call -> handleAddresses(accounts, call));
    }

    private void loadMutedStatus(Callback<DataManager.LoadAddressesListener> callback, List<AddressViewModel> accounts) {
        // getLastSyncToken returns the current login, which goes into the params together with the
        // addresses.
        final LoadAddressViewModelsMutedStatusDbCmd.Params params = new LoadAddressViewModelsMutedStatusDbCmd.Params(getLastSyncToken(), accounts);
        final LoadAddressViewModelsMutedStatusDbCmd command = new LoadAddressViewModelsMutedStatusDbCmd(application, params);
        runCommandWithCallback(command, command1 -> onMutedStatusLoaded(callback, accounts, command1));
    }

    private static void handleAddresses(List<AddressViewModel> accounts, LoadAddressesListener call) {
        call.onAddressesLoaded(accounts);
    }

    private static void onMutedStatusLoaded(Callback<DataManager.LoadAddressesListener> callback, List<AddressViewModel> accounts, Command command1) {
        final LoadAddressViewModelsMutedStatusDbCmd muteStateCmd = (LoadAddressViewModelsMutedStatusDbCmd) command1;
        final AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) muteStateCmd.getResult();
        // On success with a result, listeners get a copy of the list with muted status; otherwise
        // the warning is logged and they get the list without it, so onCompleted follows in either
        // case.
        if (response.isSuccess() && response.getObj() != null) {
            final List<AddressViewModel> mutedAccounts = new ArrayList<>((List<AddressViewModel>) response.getObj());
            callback.handle(call -> notifyMutedAddressesLoaded(mutedAccounts, call));
        } else {
            log.w("Loading address mute state from database did not complete successfully", response.toString());
            callback.handle(call -> notifyAddressesLoaded(accounts, call));
        }
    }

    private static void notifyAddressesLoaded(List<AddressViewModel> accounts, LoadAddressesListener call1) {
        call1.onCompleted(accounts);
    }

    private static void notifyMutedAddressesLoaded(List<AddressViewModel> accounts, LoadAddressesListener call1) {
        call1.onCompleted(accounts);
    }

    @Override
    public void loadAddresses(String login, Callback<DataManager.LoadAddressesListener> callback) {
        // Loads the address models for the login, then hands the command to onAddressesLoaded on
        // the main thread.
        runCommandWithCallback(new LoadAddressViewModelsCmd(new LoadAddressViewModelsCmd.Params(login)), command -> onAddressesLoaded(callback, command));
    }

    private void onInitialized(Command<Void, Object> command) {
        // The cast requires the init command to implement DataManagerInitializationCommand, which
        // createInitCommand guarantees for InitDataManager.
        allAccountsInAccountManager = ((DataManagerInitializationCommand) command)
                .hasAllAccounts();
        log.d("mAllAccountsInAccountManager=" + allAccountsInAccountManager);

        // Set before ensureValidFolder and the pending runnables, so code run from them sees a
        // ready manager and runAfterInit calls execute at once.
        initialized = true;
        // Runs after the init group, whose LoadFolders step filled the folder cache for the
        // current login.
        ensureValidFolder();

        runPendingRunnables();

        // Any later change of an account's unread_count user data refreshes the widget counter on
        // the main thread through handler.
        Authenticator.getAccountManagerWrapper(getApplicationContext()).addListener("unread_count", new AccountManagerListener(handler) {

            @Override
            public void onUserDataChanged(Account account, String key, String value) {
                AppWidgetHelper.updateUnreadCounter(CommonDataManager.this.getApplicationContext(), CommonDataManager.this.getUnreadTotal());
            }
        });
        // Initial widget refresh with the total at this moment.
        AppWidgetHelper.updateUnreadCounter(getApplicationContext(), getUnreadTotal());
        Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
        onConfigurationLoaded(configuration);
        NotificationChannelsCompat.from(application)
                .initUserChannels(getLogins());
        InitializedDataManager.getInstance(application)
                .notifyInitListeners();
        DefaultSyncCommandBuilder.from(application)
                .schedulePeriodicSync();
        // Runs the profile selection steps for the profile that was active at start; it may be
        // null.
        onProfileSelected(getCurrentContext().getProfile());
    }

    public int getIncomingFolderIndex() {
        // Needs a current profile, since its login is read directly.
        String login = getCurrentContext().getProfile().getLogin();
        // The folder id is derived from the current folder id by FolderGrantsManager.
        final long inboxId = FolderGrantsManager.getSpamFolderId(getDefaultFolderId(), 950L);
        final MailBoxFolder currentFolder = getMailCache().getFoldersCache().getFolderForAccount(inboxId, login);
        // A folder missing from the cache gets Integer.MAX_VALUE, so it sorts after every real
        // index.
        return currentFolder != null ? currentFolder.getIndex() : Integer.MAX_VALUE;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    private Collection<String> getLogins() {
        // One login per profile, in listProfiles order; with no profiles cached this also starts
        // the account reload.
        return CollectionUtils.collect(listProfiles(), new Transformer<MailboxProfile, String>() {

            @Override
            public String transform(MailboxProfile mailboxProfile) {
                return mailboxProfile.getLogin();
            }
        });
    }

    @Nullable
    public String getCurrentLogin() {
        // Reads the live context, not a copy.
        return mailboxContext.getProfile() != null ? mailboxContext.getProfile().getLogin() : null;
    }

    private MailboxProfile.TransportType readTransportType(MailboxProfile profile) {
        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        final Account account = new Account(profile.getLogin(), "com.fly.app.mail");
        return parseTransportType(accountManager.getUserData(account, "transport_type"));
    }

    private MailboxProfile.TransportType parseTransportType(String transportType) {
        // Empty or missing text gives the default transport; any other text goes to enum valueOf,
        // which throws IllegalArgumentException for a name that is not a constant.
        return TextUtils.isEmpty(transportType) ? MailboxProfile.DEFAULT_TRANSPORT_TYPE : MailboxProfile.TransportType.valueOf(transportType);
    }

    @Override
    public void setProfileActive(MailboxProfile newProfile, boolean clearCache) {
        MailboxProfile profile = mailboxContext.getProfile();
        log.d(String.format("Setting account %s. Current is %s", newProfile, profile));
        // Compared by reference: passing the very same object does nothing, not even the shortcut
        // refresh.
        if (profile != newProfile) {
            // Logout: old profile present, new one null.
            if (isLogout(profile, newProfile)) {
                log.w("profile is null. Clear cache and unregister all observers");
                // Pending messages of the doubled cache are cancelled before the wipe so they are
                // not applied to cleared data.
                getDoubledObjectCache().cancelPendingMessages();
                // clearing is set only around mailCache.clearAll, so invalidations raised by the
                // wipe go out as cleanup notifications.
                clearing = true;
                mailCache.clearAll();
                clearing = false;
                // All resource observers are dropped after the wipe, so they do not react to the
                // null profile set next.
                unregisterAll();
                log.d("change account to null");
                mailboxContext.setProfile(null);
                prefetcherListener.requestCancel();
                updateShortcuts();
            } else if (isAccountChanged(profile, newProfile)) {
                log.d("change account to " + newProfile.getLogin());
                saveCurrentAccount(newProfile.getLogin());

                onProfileSelected(newProfile);
                applyProfileChange(newProfile);
                syncTransportType(newProfile);
                initWebView();
            } else if (newProfile.getTransportType() != profile.getTransportType()) {
                log.d("change transport to " + newProfile.getTransportType());
                applyProfileChange(newProfile);
                cleanupOnTransportChange(newProfile, profile.getTransportType());
                // Switching to IMAP marks the activation as partial and logs the switch.
                if (newProfile.getTransportType() == MailboxProfile.TransportType.IMAP) {
                    getActivationStateProvider().setPartiallyActive();
                    ImapLogger.onSwitchToImap(MailAppDependencies.analytics(getApplicationContext()), newProfile, false);
                }
            } else if (profile.equals(newProfile)) {
                log.d("change account to the same one");
            } else {
                log.d("changed password for account " + newProfile.getLogin());
                mailboxContext.reset();
                initWebView();
            }
            // After every branch, including logout, the write-to-myself shortcut command is
            // started, here and once more on the next line.
            updateShortcutsCompat();
            runCommand(new UpdateMailToMyselfShortcut(getApplicationContext()));
        }
    }

    private boolean isLogout(MailboxProfile profile, MailboxProfile newProfile) {
        return newProfile == null && profile != null;
    }

    private boolean isAccountChanged(MailboxProfile profile, MailboxProfile newProfile) {
        // Reached only after isLogout is ruled out, so newProfile is non-null whenever profile is
        // non-null here.
        return (profile == null && newProfile != null)
                || profile != null && !profile.getLogin().equals(newProfile.getLogin());
    }

    private void updateShortcuts() {
        // Used on logout: only the write-to-myself shortcut is removed.
        ShortcutUpdater shortcutUpdater = Locator.from(getApplicationContext()).locate(ShortcutUpdater.class);
        shortcutUpdater.removeWriteToMyselfShortcut();
    }

    protected void updateShortcutsCompat() {
        // the contact shortcuts load their avatars synchronously, which the main thread may not: the refresh runs on the
        // SYNC executor
        runCommand(new UpdateMailToMyselfShortcut(getApplicationContext()));
    }

    protected void applyProfileChange(MailboxProfile newProfile) {
        // Cancelling first stops prefetch work for the old profile; the new profile must be
        // non-null, since its login builds the content URI.
        prefetcherListener.requestCancel();
        mailboxContext.setProfile(newProfile);
        // Observers of this profile's URI hear about the switch before the context listeners do.
        notifyResourceChanged(MailboxProfile.getContentUri(newProfile.getLogin()));
        notifyContextChanged();
        prefetcherListener.requestBecameActive();
    }

    public boolean hasNotificationFilter(String accountName, String folderName) {
        final ConfigurationRepository configurationRepository = ConfigurationRepository.from(application);
        // With local notification filters switched off in the configuration there is never a
        // filter.
        boolean localNotificationEnabled = configurationRepository.getConfiguration().isLocalNotificationFiltersEnabled();
        if (!localNotificationEnabled) {
            return false;
        }
        final LoadLocalNotificationFiltersDbCmd.Params params = new LoadLocalNotificationFiltersDbCmd.Params(accountName, folderName);
        final Command<LoadLocalNotificationFiltersDbCmd.Params, AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer>> command =
                new LoadLocalNotificationFiltersDbCmd(getApplicationContext(), params);
        try {
            // Waits for the database command through getOrThrow; interruption or failure is logged
            // and gives false, as does a response carrying an exception.
            final AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> response = command.execute(arbiter).getOrThrow();
            if (!response.hasException()) {
                // Any stored filter for the account and folder pair counts: a count of 1 or more
                // gives true.
                return response.getCount() > 0;
            }
        } catch (InterruptedException | ExecutionException e) {
            log.e("Unable to execute notification filter command", e);
        }
        return false;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    public void initWebView() {
        WebViewUtil.from(getApplicationContext())
                .withAction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Uses the live context's profile at the time the action runs.
                        CommonDataManager.this.mailboxContext.getProfile().setActiveSessionGlobally(CommonDataManager.this.application);
                        return null;
                    }
                }).onError(new ru.pelraro.utils.safeutils.Handler<Throwable, Void>() {
            @Override
            public Void call(Throwable input) {
                // A failure is only logged; the caller is not told.
                log.w("Unable to initialize webview");
                return null;
            }
        })
                .execute();
    }

    @Override
    public void moveToTrash(AccessCallBackHolder holder, long... folderIds) throws FolderAccess.FolderAccessException {
        // Only runs access checks: each id's folder is looked up and checked, and the first
        // failing check throws, leaving later ids unchecked.
        for (long folderId : folderIds) {
            MailBoxFolder folder = getFolderById(holder, folderId);
            getAccessChecker().checkFolders(folder);
        }
    }

    public void clearCaches() {
        // Clears both caches and cancels prefetching, without the clearing flag or the observer
        // removal that logout adds.
        mailCache.clearAll();
        doubledObjectCache.clearAll();
        prefetcherListener.requestCancel();
    }

    @Override
    public boolean isFolderHidden(String email) {
        String[] hiddenFolders = getApplicationContext().getResources().getStringArray(com.fly.app.mail.R.array.corp_domains);
        for (String folder : hiddenFolders) {
            if (email.endsWith(folder)) {
                return true;
            }
        }
        return false;
    }

    public void setUnreadCount(Context context, String login, int count) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        // Every account whose name equals the login gets the count written as text and a change
        // posted for its URI.
        for (Account account : accountManager.getAccounts()) {
            if (account.name.equals(login)) {
                accountManager.setUserData(account, "unread_count", String.valueOf(count));
                notifyAccountChanged(account);
            }
        }
    }

    @Override
    public void onBackground(Activity activity) {
        executeBackgroundCommand();
    }

    @Override
    public void onForeground(Activity activity) {
        // Runs on each return to the foreground, so the push settings are resynced every time.
        syncPortalAppsPushSettings();
    }

    private void syncPortalAppsPushSettings() {
        runCommand(new SyncPortalAppsPushSettingsCommand(getApplicationContext()));
    }

    public boolean isFolderEligible(Long folderId) {
        if (folderId == null) {
            // A null id means the folder in the live context.
            folderId = this.getDefaultFolderId();
        }
        boolean notExcluded = isNotExcludedFolder(folderId);
        // All three must hold: the configuration flag, not trash or spam, and not archive. For a
        // trash id the result is false whatever the flag.
        return isConfigFlagEnabled() && notExcluded && isNotArchiveFolder(folderId);
    }

    public boolean isConfigFlagEnabled() {
        return ConfigurationRepository.from(application).getConfiguration().isFolderEligibilityEnabled();
    }

    public boolean isNotExcludedFolder(long folderId) {
        return !FolderMatcher.isTrash(folderId) && !FolderMatcher.isSpam(folderId);
    }

    public boolean isNotArchiveFolder(long folderId) {
        // Well-known folder ids are decided by FolderGrantsManager alone; others are looked up in
        // the folder cache.
        if (FolderGrantsManager.isKnownFolder(folderId)) {
            return !FolderGrantsManager.isArchiveFolder(folderId);
        }
        MailBoxFolder folder = getMailCache().getFoldersCache().getFolder(folderId);
        // A folder missing from the cache counts as not archive.
        boolean notArchive = folder == null || !folder.isArchive();
        log.i("Is not archive: " + notArchive);
        return notArchive;
    }

    @Override
    public int countUnread(AccessCallBackHolder holder, long oldId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Virtual folders have no count of their own here and yield 0.
        if (VirtualFoldersContainer.isVirtualFolderId(oldId)) {
            return 0;
        }

        int unreadCount = 0;
        List<MailBoxFolder> folders = getAllFolders(holder);
        if (folders.isEmpty()) {
            return 0;
        }

        // Sums unread over every folder except the one with oldId and trash, spam, all-mail and
        // archive. Example: inbox 3, social 2, spam 5 with oldId the inbox id gives 2.
        for (MailBoxFolder folder : folders) {
            if (folder.getId() == oldId || ContextualMailBoxFolder.isTrash(folder) || ContextualMailBoxFolder.isSpam(folder)
                    || ContextualMailBoxFolder.isAllMail(folder) || ContextualMailBoxFolder.isArchiveFolder(folder)) {
                continue;
            }
            unreadCount += folder.getUnreadMessagesCount();
        }
        return unreadCount;
    }

    public int countUnread(List<MailBoxFolder> folders) {
        if (folders.isEmpty()) {
            return 0;
        }
        int unreadCount = 0;
        for (MailBoxFolder folder : folders) {
            // Same exclusions as the other overload, plus folders with a non-zero collector id,
            // but no id is skipped. Example: inbox 3, a collector folder 4, trash 1 gives 3.
            if (ContextualMailBoxFolder.isTrash(folder) || ContextualMailBoxFolder.isSpam(folder)
                    || ContextualMailBoxFolder.isAllMail(folder) || ContextualMailBoxFolder.isArchiveFolder(folder)
                    || (0 != folder.getCollectorId())) {
                continue;
            }
            unreadCount += folder.getUnreadMessagesCount();
        }
        return unreadCount;
    }

    @Override
    public void saveBitmap(@NonNull Bitmap bitmap, @NonNull Uri fileName, @NonNull String filePath, OnCommandCompleted onCompleted) {
        final SaveImageCommand.Params params = new SaveImageCommand.Params(bitmap, fileName, filePath);
        // The command writes through the app's ContentResolver; onCompleted, if given, runs on the
        // main thread.
        final SaveImageCommand cmd = new SaveImageCommand(getApplicationContext().getContentResolver(), params);
        runCommandWithCallback(cmd, onCompleted);
    }

    @NonNull
    public MailBoxFolder findDefaultFolder(Context context) {
        // A LinkedList copy, so removing other accounts' folders leaves the cache untouched; a
        // current profile is required, since its login is read.
        final List<MailBoxFolder> folders = new LinkedList<>(getMailCache().getFoldersCache().getFolders());
        for (Iterator<MailBoxFolder> iterator = folders.iterator(); iterator.hasNext(); ) {
            MailBoxFolder folder = iterator.next();
            if (!folder.getAccountName().equals(mailboxContext.getProfile().getLogin())) {
                iterator.remove();
            }
        }
        for (MailBoxFolder folder : folders) {
            // A folder with id 0 of the current account wins outright.
            if (folder.getId().longValue() == 0L) {
                return folder;
            }
        }
        // Otherwise folders are put in their natural order and the first one that is neither
        // virtual nor access restricted is taken.
        Collections.sort(folders);
        for (MailBoxFolder folder : folders) {
            if (!VirtualFoldersContainer.isVirtualFolder(folder) && !folder.isAccessRestricted()) {
                return folder;
            }
        }
        // With no usable folder, a new folder with id 0, unread 0 and the localized incoming name
        // is returned; it is not put into any cache.
        MailBoxFolder folder = new MailBoxFolder();
        folder.setId(0L);
        folder.setUnreadCount(0);
        folder.setName(context.getString(com.fly.app.mail.R.string.mailbox_incoming));
        return folder;
    }

    @Override
    public void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException {
        getAccessChecker().checkPermissions(permissions);
    }

    public void executeGroup(final SimultaneousCommandGroup group, final OnCommandCompleted callback, SingleCommandCallback timeoutCallback) {
        final Scheduler callbackScheduler = Schedulers.mainThread();
        // The per-command timeout callback and the final completion callback both run on the main
        // thread.
        group.setSingleCommandCallback(callbackScheduler, timeoutCallback);
        group.execute(Locator.locate(getApplicationContext(), RequestArbiter.class))
                .observe(callbackScheduler, new CompleteObserver<Map<Command<?, ?>, Object>>() {

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            // The callback receives the whole group, not a single command.
                            callback.onCommandCompleted(group);
                        }
                    }
                });
    }

    @Override
    public int getUnreadCount(String accountName) {
        Account account = new Account(accountName, "com.fly.app.mail");
        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(application);
        String count = accountManager.getUserData(account, "unread_count");
        // A missing or empty value counts as 0; other text goes to Integer.parseInt.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    @Override
    public String resolveFolderId(String accountName) {
        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        final Account account = new Account(accountName, "com.fly.app.mail");
        // The first and last name user data, each skipped when empty, joined with one space: "Ann"
        // and "Lee" give "Ann Lee", only "Ann" gives "Ann".
        String alias = accountManager.getUserData(account, "account_key_first_name");
        String lastName = accountManager.getUserData(account, "account_key_last_name");
        List<CharSequence> nameChain = new ArrayList<>();
        if (!TextUtils.isEmpty(alias)) {
            nameChain.add(alias);
        }
        if (!TextUtils.isEmpty(lastName)) {
            nameChain.add(lastName);
        }
        return TextUtils.join(" ", nameChain);
    }

    @Override
    public void reloadSettings(@Nullable final Callback<OnCompleteListener> callback) {
        // Removes every WebView cookie; the callback fires once removal reports back, whatever the
        // reported Boolean.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                if (callback != null) {
                    callback.handle(
                            new Call<OnCompleteListener>() {
                                @Override
                                public void call(OnCompleteListener onCompleteListener) {
                                    onCompleteListener.onCompleted();
                                }
                            }
                    );
                }
            }
        });
    }

    public void updateMailContent(MailMessageContent mailMessageContent) {
        // A null content is ignored; otherwise the prefetcher is told the body is loaded.
        if (mailMessageContent != null) {
            prefetcherListener.requestMailBodyLoaded(mailMessageContent);
        }
    }

    void startPrefetcher(MailboxContext profile) {
        // Needs a profile with a login; the prefetcher for that account is told the mailbox was
        // focused.
        final Account account = new Account(profile.getProfile().getLogin(), "com.fly.app.mail");
        Locator.from(application).locate(PrefetcherManager.class).dispatchToAccount(account, new PrefetcherManager.ChangeStateEvent() {
            @Override
            public void apply(Prefetcher prefetcher) {
                prefetcher.onMailboxFocused(profile);
            }
        });
    }

    protected ExecutorSelector getTransportExecutorSelector() {
        return transportChangeExecutorSelector;
    }

    protected ExecutorSelector getSyncExecutorSelector() {
        return synchronousExecutorSelector;
    }

    @Override
    public void setNotificationsEnabled(String folderId, boolean isMute, final Callback<OnCompleteListener> callback) {
        // The mute notification plate is hidden first, before the filter change is stored.
        new PlateStatePreference(getApplicationContext(), "mute_notification_plate_id").hide();
        // The current login goes in through getLastSyncToken; unlike cancelCommand, the callback
        // here must be non-null.
        runCommandWithCallback(new ChangeLocalNotificationFilterDbCmd(application,
                new ChangeLocalNotificationFilterDbCmd.Params(getLastSyncToken(), folderId, isMute)), new OnCommandCompleted() {

            @Override
            public void onCommandCompleted(Command cmd) {
                callback.handle(new Call<OnCompleteListener>() {

                    @Override
                    public void call(OnCompleteListener call) {
                        call.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Cancels the money transfer with this id on the server for the current account; the
     * callback, when given, hears when the command is done.
     */
    public void cancelCommand(String transactionId, @Nullable final Callback<OnCompleteListener> callback) {
        // The transaction is cancelled in a copy of the current context; the callback runs on the
        // main thread once the command is done.
        runCommandWithCallback(new ru.pelraro.logic.cmd.CancelTransactionCmd(application, getCurrentContext(), transactionId),
                new OnCommandCompleted() {

            @Override
            public void onCommandCompleted(Command cmd) {
                if (callback != null) {
                    callback.handle(new Call<OnCompleteListener>() {

                        @Override
                        public void call(OnCompleteListener call) {
                            call.onCompleted();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isCurrentAccount(String login) {
        return CurrentAccountUtils.isCurrentAccount(application, login);
    }

    private void onConfigurationLoaded(Configuration configuration) {
        // The user data refresh is fire-and-forget; its future is not kept.
        if (configuration.isRefreshUserDataEnabled()) {
            new RefreshUserDataCmd(getApplicationContext(), getCurrentContext())
                    .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
        }
        String lastSyncToken = getLastSyncToken();
        // The clicker token is updated with the current login, and only when there is one and the
        // clicker feature is on for the current context.
        if (!TextUtils.isEmpty(lastSyncToken) && hasFeature(MailFeature.clicker, new Context[]{getApplicationContext()})) {
            ClickerTokenManagerImpl.getInstance(application).updateToken(lastSyncToken);
        }
    }

    private void updateClickerToken(@NonNull MailboxProfile profile) {
        // The feature is checked for the given profile rather than for the live context.
        if (hasFeatureForProfile(profile, MailFeature.clicker, new Context[]{getApplicationContext()})) {
            ClickerTokenManagerImpl.getInstance(application).updateToken(profile.getLogin());
        }
    }

    private void updatePortalState(@NonNull MailboxProfile profile) {
        // When the portal feature is on for the profile, portal mode is deactivated.
        if (hasFeatureForProfile(profile, MailFeature.portal, new Context[]{getApplicationContext()})) {
            Locator.locate(application, PortalManager.class).deactivatePortalMode();
        }
    }

    public void onProfileSelected(MailboxProfile profile) {
        // The unread logger starts on every call, even for a null profile; the per-login steps
        // below need a non-null one.
        new UnreadMessagesLogger(this, 0L, profile).start();
        if (profile != null) {
            UserEntranceCounter.create(getApplicationContext()).incrementEntranceCount(profile.getLogin());
            updateClickerToken(profile);
            updatePortalState(profile);
        }
        logAccountAnalytics(profile);
    }

    private void logAccountAnalytics(MailboxProfile profile) {
        // The evaluators all run before any is asked to abort; the domain set may still be null
        // before init finishes.
        UsedDomainsEvaluator domainsEvaluator = new UsedDomainsEvaluator(getAccountNames());
        DenyPersonalDataProcessingEvaluator personalDataEvaluator = new DenyPersonalDataProcessingEvaluator();
        IsMetaThreadsEnabledEvaluator metaThreadsEvaluator = new IsMetaThreadsEnabledEvaluator(getApplicationContext());
        String usedDomains = domainsEvaluator.evaluate(profile);
        String personalDataDenied = personalDataEvaluator.evaluate(profile);
        String metaThreadsEnabled = metaThreadsEvaluator.evaluate(profile);
        // The account event is logged only when none of the three evaluators aborts.
        if (!domainsEvaluator.abort() && !personalDataEvaluator.abort() && !metaThreadsEvaluator.abort()) {
            DesignManager designManager = Locator.from(getApplicationContext()).locate(DesignManager.class);
            String login = profile.getLogin();
            ThemeManager themeManager = designManager.getThemeManager();
            // Without a login or a theme manager the theme is reported as "default".
            String theme = login != null && themeManager != null ? themeManager.getThemeForAccount(login) : "default";
            MailAppDependencies.analytics(getApplicationContext()).logAccount(usedDomains, personalDataDenied, metaThreadsEnabled, theme);
        }
    }

    public void sendNotificationAnalytics() {
        NotificationAnalyticsManager manager = Locator.from(getApplicationContext())
                .locate(NotificationAnalyticsManager.class);
        runCommand(new NotificationAnalyticsCommand(manager));
    }

    @Override
    public void deleteProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException {
        // The auth check runs on a separate context for this profile; an unauthorized profile
        // throws before removeProfile is reached.
        AuthAccess checker = new AuthAccess(getApplicationContext(), new BaseMailboxContext(profile));
        checker.checkAuth();
        // removeProfile hands the profile to setProfileActive.
        removeProfile(profile);
    }

    public void notifyResourceChangedLater(final Uri uri) {
        // Posted to the main looper, so the notification comes later even when called from the
        // main thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                notifyResourceChanged(uri);
            }
        });
    }

    public void notifyResourceInvalidatedLater(final Uri uri) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                notifyResourceInvalidated(uri);
            }
        });
    }

    protected void stopImageLoader() {
        log.d("Stopping image loader");
        // Cancels every pending image request of the shared loader, for all accounts.
        Locator.from(getApplicationContext()).locate(ImageLoaderRepository.class).cancelAllRequests();
    }

    private void saveCurrentAccount(String account) {
        CurrentAccountUtils.setCurrentAccount(application, account);
    }

    @NotNull
    protected Command<Void, Object> createInitCommand() {
        // RefreshAccounts gets the accounts the account cache holds at this moment, those
        // loadLastActiveProfile just put there.
        return new InitDataManager(this, doubledObjectCache, new RefreshAccounts(application, mailCache.getAccountCache().getAccounts()));
    }

    public void ensureValidFolder() {
        // Only with a profile and only when the folder id is neither virtual nor cached;
        // deleteFolderById then moves the context to the default folder's id.
        if (mailboxContext.getProfile() != null && !hasFolder(mailboxContext.getFolderId())) {
            MailBoxFolder defaultFolder = findDefaultFolder(application);
            log.w(String.format("Folder with id %d not found in cache. Changing to folder %s (%d)", mailboxContext.getFolderId(), defaultFolder.getName(), defaultFolder.getId()));
            deleteFolderById(defaultFolder.getId());
        }
    }

    public boolean hasFolder(long id) {
        // Virtual folder ids always count as present.
        return VirtualFoldersContainer.isVirtualFolderId(id) || mailCache.getFoldersCache().getFolder(id) != null;
    }

    @Override
    public MailEntityRepositoryFactory getEntityRepositoryFactory() {
        return entityRepositoryFactory;
    }

    @Override
    public CalculateCounterUseCase createCounterUseCase(AccessCallBackHolder holder) {
        return new CalculateCounterUseCase(this, observableContent, createAccessor(holder));
    }

    @Override
    public LoadItemsUseCase<String> createItemsUseCase(UseCaseAccessor accessor,
                                                       String email, boolean isTesting
    ) {
        // Page size 60 and no grouping, over the thread repository.
        return new LoadItemsUseCase<>(accessor, observableContent, 60, email, false,
                entityRepositoryFactory.createThreadRepository(),
                false, isTesting,
                getActivationStateProvider(), groupingStrategyFactory.strategyFor(GroupingTypeConfig.NONE));
    }

    @NonNull
    private GroupingTypeConfig getGroupingTypeConfig() {
        final MailsListViewConfig mailsListViewConfig = ConfigurationRepository.from(application)
                .getConfiguration()
                .getMailsListViewConfig();
        final GroupingTypeConfig groupingTypeFromConfig = mailsListViewConfig.getGroupingType();
        // The user's preference wins; when it is unset, the configuration's default decides.
        // Grouping on gives the configured type, off gives NONE.
        final boolean showMessageGroupingEnabled = PreferenceManager.getDefaultSharedPreferences(application)
                .getBoolean("prefs_key_show_message_grouping", mailsListViewConfig.isGroupingSettingDefaultValue());
        return showMessageGroupingEnabled ? groupingTypeFromConfig : GroupingTypeConfig.NONE;
    }

    @Override
    public LoadItemsUseCase<Long> createFolderItemsUseCase(
            UseCaseAccessor accessor, Long oldId, boolean isSyncedFolder,
            boolean isClickFromPush, boolean isTesting) {

        // Folder id 500014 always gets NONE; every other id, null included, uses the configured
        // grouping.
        GroupingTypeConfig config = (oldId != null && oldId.longValue() == 500014L)
                ? GroupingTypeConfig.NONE
                : getGroupingTypeConfig();
        GroupingStrategy strategy = groupingStrategyFactory.strategyFor(config);
        // With the imapContext feature, the messages-in-folder repository is used and the
        // synced-folder and push-click flags are forced to false; otherwise both are passed
        // through.
        if (hasFeature(MailFeature.imapContext, new Context[0])) {
            return new LoadItemsUseCase<>(accessor, observableContent, 60, oldId, false,
                    entityRepositoryFactory.createMessagesInFolderRepository(), false, isTesting,
                    getActivationStateProvider(), strategy);
        } else {
            return new LoadItemsUseCase<>(accessor, observableContent, 60, oldId,
                    isSyncedFolder, entityRepositoryFactory.createFolderRepository(),
                    isClickFromPush, isTesting,
                    getActivationStateProvider(), strategy);
        }
    }

    @Override
    public LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor accessor,
                                                                 long id,
                                                                 String threadId) {
        return new LoadRepresentationUseCase(this, observableContent,
                accessor, id, threadId);
    }

    @Override
    public LoadItemsUseCase<MailboxSearch> createSearchUseCase(UseCaseAccessor accessor,
                                                               MailboxSearch search,
                                                               boolean isTesting,
                                                               boolean isSearchQueryEmpty) {
        final GroupingTypeConfig config = getGroupingTypeConfig();
        final GroupingStrategy strategy = groupingStrategyFactory.strategyFor(config);

        // The testing branch pages by 100 with SearchMessagesUseCase; the other uses
        // LoadItemsUseCase with 60.
        if (isTesting) {
            return new SearchMessagesUseCase(accessor, observableContent,
                    100, search,
                    false,
                    entityRepositoryFactory.createSearchRepository(),
                    isSearchQueryEmpty, getActivationStateProvider(), strategy);
        } else {
            return new LoadItemsUseCase<>(accessor, observableContent, 60, search, false,
                    entityRepositoryFactory.createSearchRepository(), false, isSearchQueryEmpty,
                    getActivationStateProvider(), strategy);
        }
    }

    @Override
    @NotNull
    public LoadFoldersUseCase loadFoldersUseCase(@NotNull final AccessCallBackHolder holder,
                                                 final boolean includeVirtual,
                                                 @Nullable String email) {
        return new LoadFoldersUseCase(this, observableContent,
                createAccessor(holder),
                includeVirtual, email);
    }

    private UseCaseAccessor createAccessor(AccessCallBackHolder holder) {
        // Each use case gets its own accessor around the holder.
        return new PersistentHolderAccessor(holder, this);
    }

    @Override
    public <P> boolean hasFeature(MailFeature<P> mailFeature, P... param) {
        // Uses a copy of the current context; without a login the missing login is reported and
        // the feature counts as off.
        final MailboxContext context = getCurrentContext();
        if (context.getProfile() == null || TextUtils.isEmpty(context.getProfile().getLogin())) {
            assertLoginNotEmpty("");
            return false;
        }
        return hasFeatureInContext(context, mailFeature, param);
    }

    private <P> boolean hasFeatureForProfile(MailboxProfile profile, MailFeature<P> feature, P... params) {
        return hasFeatureInContext(new BaseMailboxContext(profile), feature, params);
    }

    @Override
    public <P> boolean hasFeatureForLogin(String login, MailFeature<P> mailFeature, P... param) {
        if (!TextUtils.isEmpty(login)) {
            // A fresh profile is built from the account manager on every call, so the answer
            // follows the stored data rather than the caches.
            final BaseMailboxContext context = new BaseMailboxContext(createProfileForLogin(login));
            return hasFeatureInContext(context, mailFeature, param);
        } else {
            assertLoginNotEmpty(login);
            return false;
        }
    }

    private <P> boolean hasFeatureInContext(MailboxContext context, MailFeature<P> feature, P[] params) {
        return context.isFeatureEnabled(feature, params);
    }

    private boolean isFeatureMissing() {
        // deleteFolder uses this to choose between the plain and the smart load command.
        return !hasFeature(MailFeature.imapContext, new Context[0]);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> sendBundle(Bundle bundle) {
        // Runs an offline sync command on the arbiter for the bundle.
        return new OfflineSyncCommand(getApplicationContext(), bundle).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public void adaptAttachments(ContentResolver contentResolver, List<String> urls,
                                 final AdaptAttachmentsCallback callback) {
        AdaptAttachmentsCommand command = new AdaptAttachmentsCommand(contentResolver, urls);
        runCommandWithCallback(command, new OnCommandCompleted() {

            @Override
            public void onCommandCompleted(Command command) {
                AdaptAttachmentsCommand adaptAttachmentsCommand = (AdaptAttachmentsCommand) command;
                // The result is copied into a raw ArrayList; the callback must be non-null.
                ArrayList adaptedAttachments = new ArrayList<>((Collection) adaptAttachmentsCommand.getResult());
                callback.onAttachesAdapted(adaptedAttachments);
            }
        });
    }

    @Override
    public void registerCallerIdentification(@NonNull CallerIdentification callerIdentification) {
        // Sends the app start statistics with the caller identification.
        runCommand(new AppStartStatisticSendCommand(application, callerIdentification));
    }

    public void onFolderChanged() {
        // Without a profile nothing happens; otherwise the caches are trimmed for the current
        // login before context listeners are told.
        if (mailboxContext.getProfile() != null) {
            clearCachesForFolder();
            notifyContextChanged();
        }
    }

    private void clearCachesForFolder() {
        runCommand(new TrimCacheCommand(getApplicationContext(), mailCache, getMailboxContext().getProfile().getLogin()));
    }

    @Override
    public Set<String> getAccountNames() {
        return domains;
    }

    @Override
    public void addPendingRunnable(Runnable runnable) {
        // After init the runnable runs at once on the calling thread.
        if (initialized) {
            runnable.run();
        } else {
            // Duplicates are told apart by identity among the live references; a collected entry
            // never matches.
            for (WeakReference<Runnable> ref : pendingRunnables) {
                if (ref.get() == runnable) {
                    return;
                }
            }
            // Kept only weakly: the caller must hold the runnable until init, or it may be lost;
            // runAfterInit keeps it strongly.
            pendingRunnables.add(new WeakReference<>(runnable));
        }
    }

    public MailCache getMailCache() {
        return mailCache;
    }

    @Override
    public MailMessage findMailMessage(String email, String messageId) {
        // Looks only in the message cache; no database load is started.
        return getMailCache().getMailMessageCache().getMessage(email, messageId);
    }

    public boolean isAllAccountsInAccountManager() {
        return allAccountsInAccountManager;
    }

    public void updatePrefetchLogin(String login) {
        // A null login is ignored.
        if (login != null) {
            prefetcherListener.requestThreadLoaded(login);
        }
    }

    public void prefetchFolder(long folderId) {
        prefetcherListener.requestCheckNew(folderId);
    }

    @Override
    public void deleteFolder(long id) {
        // Starts a mail load for the folder using a copy of the current context.
        LoadMailsParams params = new LoadMailsParams<>(getCurrentContext(), this, id, 0,
                10, 1L, true, false, false);
        SyncCommandBuilder builder = SyncCommandBuilder.from(getApplicationContext());
        // Without the imapContext feature the plain messages command runs, otherwise the smart
        // command.
        runCommand(isFeatureMissing() ? builder.createMessagesCommand(params) : builder.createSmartCommand(params));
    }

    @Override
    public void deleteFolderById(long id) {
        long currentFolderId = mailboxContext.getFolderId();
        // The id is stored unconditionally, even when the checks below skip the follow-up steps.
        mailboxContext.setFolderId2(id);
        MailboxProfile profile = mailboxContext.getProfile();
        // Follow-up steps need a profile with valid user data and an id different from the
        // previous one; the same id only logs.
        if (profile != null && BaseMailboxContext.isUserDataValid(getApplicationContext(), profile.getLogin())) {
            if (currentFolderId != id) {
                log.d("setFolderId " + id);
                onFolderChanged();
                prefetcherListener.requestFolderChanged(getCurrentContext());
            } else {
                log.d("setFolderId - same as now is " + id);
            }
        }
    }

    @Override
    public long getDefaultFolderId() {
        // Reads the live context's folder id.
        BaseMailboxContext ctx = mailboxContext;
        long folderId = 0;
        if (ctx != null) {
            folderId = ctx.getFolderId();
        }
        return folderId;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> startFullSync() {
        // Runs the cancel-all-transactions command on the arbiter.
        return new SyncCancelledTransactionsWorker.CancelAllTransactionsCommand(getApplicationContext()).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> executeIntentCommand(final Intent intent) {
        // Runs the remote execution command for the intent.
        return new RemoteExecutionWorker.RemoteExecutionCommand(getApplicationContext(), intent).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> startRefresh() {
        // Runs the radar event upload command.
        return new SendRadarLogsWorker.UploadRadarEventsJobCmd(getApplicationContext()).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> flushOutbox() {
        // Runs the push token check command.
        PushTokenCheckCommand pushTokenCheckCommand = new PushTokenCheckCommand(getApplicationContext());
        return pushTokenCheckCommand.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> pollLocalPushes() {
        return new PollLocalPushesCommand(getApplicationContext()).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> sendIntentCommand(Intent intent) {
        // Runs the start service command for the intent.
        return new StartServiceWorker.StartServiceCommand(getApplicationContext(), intent).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> checkInstalledPackages(List<Configuration.PackageCheckerItem> packageItems) {
        return new CheckInstalledPackagesCommand(getApplicationContext(), packageItems).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> deleteMessagesInFolder(String folderUrl) {
        // The folder URL becomes the pong URL, and its parsed form plus the migration flag pick
        // the host through PingPongHostProvider.
        PongUrl pongUrl = new PongUrl(folderUrl);
        final SendPongCmd.PongCommandParams pongCommandParams = new SendPongCmd.PongCommandParams(pongUrl);
        final Application applicationContext = getApplicationContext();
        final PingPongHostProvider pingPongHostProvider =
                new PingPongHostProvider(applicationContext, Uri.parse(folderUrl),
                        MigrateToPostUtils.isMigrationFlag11(applicationContext));
        return new SendPongCmd(applicationContext, pongCommandParams, pingPongHostProvider)
                .execute(Locator.locate(applicationContext, RequestArbiter.class));
    }

    @Override
    public ObservableFuture<?> scheduleFolderSync(Set<PushFolderSyncWorker.SyncEntry> syncEntries) {
        // Runs the push folder sync command for the given entries.
        PushFolderSyncWorker.PushSyncCommand command = new PushFolderSyncWorker.PushSyncCommand(getApplicationContext(), syncEntries);
        return command.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> handleOrderPush(OrderPush orderPush) {
        // Runs the order status update command for the push.
        return new UpdateOrderStatusWorker.UpdateOrderStatusCmd(getApplicationContext(), orderPush).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> handlePaymentPush(UpdatePaymentMetaPushMessage message) {
        // Runs the payment meta update command for the message.
        UpdatePaymentMetaWorker.UpdateMetaWrapCommand command = new UpdatePaymentMetaWorker.UpdateMetaWrapCommand(getApplicationContext(), message);
        return command.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getPendingCommands() {
        // Runs the command that sends all pong requests.
        return new SendAllPongRequestWorker.SendPongRequestCommand(getApplicationContext()).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> cancelAllCommands() {
        // Runs the shrink command.
        return new ShrinkCommand(getApplicationContext()).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> refreshProfiles() {
        // Runs the storage analytics command.
        return new StorageAnalyticsCommandV3(getApplicationContext()).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public void clearSearchHistory() {
        // The returned result is not kept, so completion is not observed.
        executeCommand(new ClearRecentSearchesCmd(getApplicationContext()));
    }


    @Override
    public <T> CommandFutureResult<T> executeCommand(@NonNull Command<?, T> command) {
        // Pairs the arbiter's future with the command, so callers can read the command's result
        // later.
        return new CommandFutureResult<>(command.execute(arbiter), command);
    }

    @Override
    public CommandFutureResult<?> loadMailsAndThreadRepresentations(@NonNull String login, @NonNull List<Long> ids,
                                                                    @NonNull List<String> mailIds,
                                                                    @NonNull List<String> threadIds) {
        return executeCommand(new GetMailsAndThreadRepresentaionsByIds(getApplicationContext(),
                new GetMailsAndThreadRepresentaionsByIds.Params(login, ids, mailIds, threadIds)));
    }

    @Override
    @NotNull
    public MailboxContext getContextByLogin(@NonNull String login) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // findProfileByLogin may return null for an uncached login, which then goes into the new
        // context as is.
        BaseMailboxContext context = new BaseMailboxContext(findProfileByLogin(login));
        // Both checks run against this new context, not the live one; readiness comes first.
        new MailboxAccessChecker(getApplicationContext(), context, this).checkDataManager().checkAuth();
        return context;
    }

    @Override
    @NotNull
    public Result<MailboxContext, AccessError.AuthAccessDenied> getAuthorizedContext(@NonNull String login) {
        final BaseMailboxContext context = new BaseMailboxContext(findProfileByLogin(login));
        try {
            new MailboxAccessChecker(getApplicationContext(), context, this).checkAuth();
        } catch (final AuthAccess.AuthAccessException e) {
            // The failure carries the profile for the login named in the exception.
            MailboxProfile profile = resolveProfile(e.getLogin());
            return new Result.Failure<>(new AccessError.AuthAccessDenied(profile));
        }
        return new Result.Success<>(context);
    }

    private MailboxProfile resolveProfile(@Nullable String login) {
        MailboxProfile profile;
        // A null login falls back to the current profile.
        if (login == null) {
            profile = getCurrentContext().getProfile();
        } else {
            profile = getCurrentContext().getProfile();
            if (profile != null && profile.getLogin().equals(login)) {
                // reset runs on the copy that getCurrentContext returns; the current profile is
                // still the one returned.
                getCurrentContext().reset();
            } else {
                profile = findProfileByLogin(login);
            }
        }
        return profile;
    }

    @Override
    public boolean isPinSet() {
        // The parentChild feature is read from a copy of the current context.
        return getCurrentContext().isFeatureEnabled(MailFeature.parentChild, new Context[]{this.getApplicationContext()});
    }

    @Override
    public boolean isParentChildEnabled(String login) {
        return hasFeatureForLogin(login, MailFeature.parentChild, new Context[]{getApplicationContext()});
    }

    @Override
    @NonNull
    public ParentalMode getParentalMode(@Nullable String login) {
        // No login means parental mode is off.
        if (TextUtils.isEmpty(login)) {
            return ParentalMode.OFF;
        }
        final BaseSettingsActivity.DevPrefChildAccount child = getDevPrefChildAccount(login, application);
        // A developer preference other than DEFAULT overrides the stored mode.
        if (child != BaseSettingsActivity.DevPrefChildAccount.DEFAULT) {
            return BaseSettingsActivity.DevPrefChildAccount.toParentalMode(child);
        }

        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(this.getApplicationContext());
        final Account account = new Account(login, "com.fly.app.mail");
        final String mode = accountManager.getUserData(account, "account_key_parental_mode");
        // Otherwise the mode is parsed from the account's stored user data.
        return ParentalModeStorageMapper.parseMode(mode);
    }

    @Override
    @NonNull
    public ParentalMode getCurrentParentalMode() {
        return getParentalMode(getCurrentLogin());
    }

    @Override
    @Nullable
    public String getLastSyncToken() {
        final MailboxProfile profile = getCurrentContext().getProfile();
        // Returns the current login, or null with no profile.
        return profile != null ? profile.getLogin() : null;
    }

    @Override
    @NonNull
    public String getCurrentTheme() {
        final MailboxProfile profile = getCurrentContext().getProfile();
        return profile != null ? profile.getTheme() : "";
    }

    private BaseSettingsActivity.DevPrefChildAccount getDevPrefChildAccount(@NonNull String login,
                                                                            @NonNull Context context) {
        return BaseSettingsActivity.readDevPrefChildAccount(context, login);
    }

    /** Whether the login is a child account of the parental control. */
    @Override
    public boolean isAccountAvailable(String login) {
        return hasFeatureForLogin(login, MailFeature.parentChild, new Context[]{getApplicationContext()});
    }

    @Override
    @Nullable
    public String resolveAliasName(@Nullable String login) {
        final AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(this.getApplicationContext());
        final Account account = new Account(login, "com.fly.app.mail");
        // Reads the bound parent account user data of the login.
        return accountManager.getUserData(account, "account_key_parent_control_bounded_parent_account");
    }

    @Override
    public boolean isAccountRemoved(String login) {
        // True exactly when MailboxProfile.isUnauthorized reports false for the login.
        return !MailboxProfile.isUnauthorized(login, Authenticator.getAccountManagerWrapper(getApplicationContext()));
    }

    @Override
    public void removeProfile(MailboxProfile mailboxProfile) {
        // Delegates to setProfileActive with clearCache = false.
        setProfileActive(mailboxProfile, false);
    }

    @Override
    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    @Override
    public void registerProfileObserver(MailboxProfileResourceObserver observer) {
        registerObserver(observer);
    }

    @Override
    public void unregisterProfileObserver(MailboxProfileResourceObserver observer) {
        unregisterObserver(observer);
    }

    @Override
    public boolean isSyncPending(@NonNull String login) {
        // Reads the meta thread preference for a new profile holding only the login.
        return ThreadPreferenceActivity.isMetaThreadEnabled(getApplicationContext(),
                new MailboxProfile(login));
    }

    protected MailboxAccessChecker getAccessChecker() {
        return accessChecker;
    }

    @Override
    public boolean hasUnreadInOtherAccounts(String login) {
        // The total skips accounts marked deleted, while the login's own count does not check that
        // mark. Example: total 7 and own 4 give 3 > 0, so true.
        return getUnreadTotal() - getUnreadCount(login) > 0;
    }

    public int getUnreadTotal() {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        Account[] accounts = accountManager.getAccounts();
        int unreadCount = 0;
        for (Account account : accounts) {
            // Accounts marked deleted are left out; a missing count adds 0. Example: counts 2,
            // empty and 5, with the 5 marked deleted, give 2.
            if (!"account_value_deleted".equals(accountManager.getUserData(account, "account_key_deleted"))) {
                String unread = accountManager.getUserData(account, "unread_count");
                unreadCount += TextUtils.isEmpty(unread) ? 0 : Integer.parseInt(unread);
            }
        }
        return unreadCount;
    }

    @Override
    public ObservableFuture<?> loadAccountSettings(String login) {
        // Prefetches smart replies in a context holding a new profile for the login, stamped with
        // the current time.
        final PrefetchSmartReplyCmd command = new PrefetchSmartReplyCmd(getApplicationContext(),
                new BaseMailboxContext(new MailboxProfile(login)), new TimeUtils.Time());
        final Application applicationContext = getApplicationContext();
        return command.execute(Locator.locate(applicationContext, RequestArbiter.class));
    }

    public boolean isThreadPreference() {
        return ThreadPreferenceActivity.isMetaThreadEnabled(getApplicationContext(), getCurrentContext().getProfile());
    }

    public void setDomains(Set<String> domains) {
        this.domains = domains;
    }

    public ImapActivationStateProvider getActivationStateProvider() {
        return activationStateProvider;
    }

    public void prefetchForLogins(List<String> logins) {
        prefetcherListener.requestSnippetsPrefetch(logins);
    }

    private void initPrefetcher() {
        // Only with a profile: checks for new mail in the current folder right at start.
        if (getCurrentContext().getProfile() != null) {
            prefetcherListener.requestCheckNew(getDefaultFolderId());
        }
    }

    <D extends Dao<T, ?>, T> D getDao(Class<T> type) {
        // Returns the cached DAO of the content database; a SQLException becomes an
        // IllegalStateException, so callers get no checked exception from here.
        try {
            return OrmContentProvider.getDataBaseHelper(application, "com.fly.app.mail.content").getCachedDao(type);
        } catch (SQLException e) {
            throw new IllegalStateException("Invalid application context reference", e);
        }
    }

    @Keep
    @VisibleForTesting
    public boolean noActiveRequestsInArbitor() {
        // True when the arbiter reports no active commands.
        return !arbiter.hasActiveCommands();
    }

    // The init command group. Steps are added in this order: domain list, clearing undo
    // operations, installing the object caches, folders of the current login (only if a login
    // exists at construction) and last the given account refresh command.
    private static class InitDataManager extends CommandGroup implements DataManagerInitializationCommand {

        private final CommonDataManager manager;
        private final Command<?, ?> initCommand;
        private final Context appContext;

        public InitDataManager(CommonDataManager manager,
                               DoubledObjectCache doubledObjectCache,
                               Command<?, ?> command) {
            this.manager = manager;
            this.initCommand = command;
            this.appContext = manager.getApplicationContext();
            addCommand(new LoadDomainsList(appContext));
            addCommand(new ClearUndoOperations(appContext));
            addCommand(new InitDoubleObjectCache(new InitDoubleObjectCache.Params(manager, doubledObjectCache)));
            if (manager.getCurrentLogin() != null) {
                addCommand(new LoadFolders(appContext, manager.getCurrentLogin()));
            }
            addCommand(command);
        }

        @Override
        @Nullable
        protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
            // The domain list result is caught here and stored on the manager before the result
            // goes back to the group.
            R result = super.onExecuteCommand(command, executorSelector);
            if (command instanceof LoadDomainsList && result instanceof Set) {
                manager.setDomains((Set<String>) result);
            }
            return result;
        }

        @Override
        public boolean hasAllAccounts() {
            // Delegates to the account refresh command, which must implement
            // DataManagerInitializationCommand, or the cast throws.
            return ((DataManagerInitializationCommand) initCommand).hasAllAccounts();
        }

        /**
         * Runs on the DATABASE executor; a SQLException from any DAO gives an ERROR status, and
         * the DAOs after the failing one keep no object cache.
         */
        private static class InitDoubleObjectCache extends Command<InitDoubleObjectCache.Params, CommandStatus<?>> {

            public InitDoubleObjectCache(Params params) {
                super(params);
            }

            @Override
            protected CommandStatus<?> onExecute(ExecutorSelector selector) {
                try {
                    setObjectCaches();
                } catch (SQLException e) {
                    return new CommandStatus.ERROR();
                }
                return new CommandStatus.OK();
            }

            @NonNull
            @Override
            protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
                return selector.getExecutor("DATABASE");
            }

            public static class Params {

                private final CommonDataManager manager;
                private final DoubledObjectCache cache;

                public Params(CommonDataManager manager, DoubledObjectCache cache) {
                    this.manager = manager;
                    this.cache = cache;
                }

                public DoubledObjectCache getCache() {
                    return cache;
                }

                public CommonDataManager getManager() {
                    return manager;
                }
            }

            /**
             * Every listed entity DAO gets the same doubled object cache, so ORMLite reads of
             * these types go through it.
             */
            void setObjectCaches() throws SQLException {
                CommonDataManager manager = getParams().getManager();
                manager.getDao(MailBoxFolder.class).setObjectCache(getParams().getCache());
                manager.getDao(MailMessage.class).setObjectCache(getParams().getCache());
                manager.getDao(MailboxProfile.class).setObjectCache(getParams().getCache());
                manager.getDao(Filter.class).setObjectCache(getParams().getCache());
                manager.getDao(MailThreadRepresentation.class).setObjectCache(getParams().getCache());
                manager.getDao(MailThread.class).setObjectCache(getParams().getCache());
                manager.getDao(MetaThread.class).setObjectCache(getParams().getCache());
                manager.getDao(OrderItemImpl.class).setObjectCache(getParams().getCache());
                manager.getDao(MessageLabel.class).setObjectCache(getParams().getCache());
                manager.getDao(ThreadLabel.class).setObjectCache(getParams().getCache());
            }
        }
    }

    @Override
    public void restartSession() throws AuthAccess.AuthAccessException {
        // Only the auth check runs; it throws when the current account is not authorized.
        accessChecker.checkAuth();
    }

    public PushFilterEditor createPushFilterEditor() {
        return new PushFilterEditor(getApplicationContext(), this);
    }

    @Override
    public boolean isSyncRunning() {
        try {
            // Waits for the init future; interruption or failure is logged and gives false.
            initFuture.getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            log.e("Unable to initialize", e);
            return false;
        }
        return true;
    }

    public MailboxProfile createProfileForLogin(String login) {
        // An empty login is reported but still used to build the account.
        if (TextUtils.isEmpty(login)) {
            assertLoginNotEmpty(login);
        }
        Account account = new Account(login, "com.fly.app.mail");
        final AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(application);
        return createProfile(accountManagerWrapper, account);
    }

    private MailboxProfile createProfile(AccountManagerWrapper accountManager, Account account) {
        // Password, order number, type and transport come from the account manager; a missing
        // order number gives 0, a missing type DEFAULT.
        final String password = accountManager.getPassword(account);
        final MailboxProfile mailBoxAccount = new MailboxProfile(account.name, password);
        String orderNumber = accountManager.getUserData(account, "order_number");
        // Integer.parseInt and, below, valueOf throw on text that is not a number or not a
        // constant name.
        mailBoxAccount.setOrderNumber(orderNumber == null ? 0 : Integer.parseInt(orderNumber));
        String type = accountManager.getUserData(account, "type");
        mailBoxAccount.setType(type == null ? Authenticator.Type.DEFAULT : Authenticator.Type.valueOf(type));
        String transportType = accountManager.getUserData(account, "transport_type");
        // Returns what switchTransport returns for the parsed transport.
        return mailBoxAccount.switchTransport(parseTransportType(transportType));
    }

    protected MailboxProfile loadLastActiveProfile(String defaultActiveAccount) {
        MailboxProfile lastActiveProfile = null;
        // Reads the accounts through the bypass wrapper rather than the usual one from
        // Authenticator.
        final AccountManagerWrapper accountManager = new BypassAccountManagerWrapper(application);
        final Account[] accounts = accountManager.getAccounts();
        List<MailboxProfile> profiles = new ArrayList<>();
        for (Account account : accounts) {
            MailboxProfile profile = createProfile(accountManager, account);
            // Every account on the device is put into the MailCache, not only the chosen one.
            mailCache.put(MailboxProfile.class, account.name, profile);
            profiles.add(profile);
            // Example: accounts a and b with login b picks b; with login c nothing matches and a,
            // the first, is picked below.
            if (profile.equals(defaultActiveAccount, null)) {
                log.d("Using extracted last active profile with known login" + profile);
                lastActiveProfile = profile;
            }
        }
        if (lastActiveProfile == null && !profiles.isEmpty()) {
            lastActiveProfile = profiles.get(0);
            log.d("Using first extracted last active profile" + lastActiveProfile);
        }
        // No accounts at all: a profile is built from the login alone with a fixed password string
        // and a type resolved from the login, and put into both caches.
        if (lastActiveProfile == null && !TextUtils.isEmpty(defaultActiveAccount)) {
            lastActiveProfile = new MailboxProfile(defaultActiveAccount, "SUPER_PUPER_PASSWORD");
            lastActiveProfile.setType(Authenticator.resolveType(defaultActiveAccount, null));
            doubledObjectCache.put(MailboxProfile.class, defaultActiveAccount, lastActiveProfile);
            mailCache.put(MailboxProfile.class, defaultActiveAccount, lastActiveProfile);
            log.d("Using temp profile " + lastActiveProfile);
        }
        return lastActiveProfile;
    }

    public DoubledObjectCache getDoubledObjectCache() {
        return doubledObjectCache;
    }

    PrefetcherStateListener createPrefetcherListener() {
        return new PrefetcherStateListener(this);
    }

    @Nullable
    public static String getCurrentAccountLogin(Context context) {
        return CurrentAccountUtils.getCurrentAccount(context);
    }

    private class MyDoubledObjectCache extends DoubledObjectCache {

        /**
         * An inner class: it reads the manager's mailCache, which is why mailCache is created
         * before this cache.
         */
        public MyDoubledObjectCache(CacheHandler cacheHandler) {
            super(cacheHandler);
            // The message and representation indexes start as copies of mailCache's index holders,
            // each wrapped in SynchronizedIndexHolder.
            addIndex(MailMessage.class, new SynchronizedIndexHolder<>(
                    (IndexHolder<Integer, MailMessage>) mailCache.getMailMessageCache()
                            .getIndexHolder().copy()));
            addIndex(MailThreadRepresentation.class, new SynchronizedIndexHolder<>(
                    (IndexHolder<Integer, MailThreadRepresentation>)
                            mailCache.getMailThreadRepresentationCache().getIndexHolder().copy()));
        }
    }

    private final class ContextualCacheHandler extends CacheHandler {

        /**
         * Maps each cache operation type to how it is handled when its account does not pass: PUT
         * removes the key from the target and drops the operation; REMOVE, CLEAR and CLEAR_ALL
         * pass unchanged; CHANGE_ID and UPDATE remove the entry and pass on a REMOVE for the key.
         */
        private final Map<CacheOperation, RemoveHelper> removeHelpers = new HashMap<>();

        private ContextualCacheHandler(UpdatableIndexedObjectsCache cache) {
            super(cache);
            removeHelpers.put(CacheOperation.PUT, new RemoveHelper() {

                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> operation, ObjectCache target) {
                    target.remove(operation.getType(), operation.getHolder().getKey());
                    return null;
                }
            });
            removeHelpers.put(CacheOperation.REMOVE, new RemoveHelper() {

                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> operation, ObjectCache target) {
                    return operation;
                }
            });
            removeHelpers.put(CacheOperation.CHANGE_ID, new RemoveHelper() {

                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> operation, ObjectCache target) {
                    // Removes the entry under its old id, then forwards a REMOVE for the holder's
                    // key with no value.
                    target.remove(operation.getType(), operation.getId());
                    return new CacheOperationInfo<>(CacheOperation.REMOVE, new CacheObjectHolder(operation.getHolder().getKey(), null), operation.getType());
                }
            });
            removeHelpers.put(CacheOperation.CLEAR, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> operation, ObjectCache target) {
                    return operation;
                }
            });
            removeHelpers.put(CacheOperation.CLEAR_ALL, new RemoveHelper() {

                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> operation, ObjectCache target) {
                    return operation;
                }
            });
            removeHelpers.put(CacheOperation.UPDATE, new RemoveHelper() {

                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> operation, ObjectCache target) {
                    target.remove(operation.getType(), operation.getHolder().getKey());
                    return new CacheOperationInfo<>(CacheOperation.REMOVE, new CacheObjectHolder(operation.getHolder().getKey(), null), operation.getType());
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            // Caches the account check per account name for this batch, so each account's user
            // data is read at most once per message.
            Map<String, Boolean> accountCache = new HashMap<>();
            Iterator<CacheOperationInfo<?, ?>> iterator = ((ArrayList<CacheOperationInfo<?, ?>>) msg.obj).iterator();
            List<CacheOperationInfo> operations = new ArrayList<>();
            while (iterator.hasNext()) {
                CacheOperationInfo operation = iterator.next();
                String accountForInfo = getAccountForInfo(operation);
                if (!accountCache.containsKey(accountForInfo)) {
                    accountCache.put(accountForInfo, isAccountBlocked(accountForInfo));
                }
                // An operation passes unchanged when its account's user data is valid or when its
                // kind always passes (CLEAR_ALL, INDEX_COPY, profile operations, notification lock
                // and unlock).
                if (accountCache.get(accountForInfo) || isBlockedOperation(operation)) {
                    operations.add(operation);
                } else {
                    RemoveHelper helper = removeHelpers.get(operation.getOperation());
                    // Otherwise the helper for its kind decides; a kind without a helper is
                    // dropped.
                    CacheOperationInfo notQueueLoadedMessage = helper == null ? null : helper.apply(operation, CommonDataManager.this.getDoubledObjectCache());
                    if (notQueueLoadedMessage != null) {
                        operations.add(notQueueLoadedMessage);
                    }
                    log.w("message to Ui Cache is blocked need remove from original cache: " +
                            (operation.getType() == null
                                    ? (Object) Integer.valueOf(msg.what) : (Object) operation.getType().getSimpleName())
                            + ", msg: " + msg.what);
                }
            }
            // The message now carries the filtered list, which the base handler processes.
            msg.obj = operations;
            super.handleMessage(msg);
        }

        private boolean isAccountBlocked(String accountForInfo) {
            // True when BaseMailboxContext.isUserDataValid accepts the account's user data.
            return BaseMailboxContext.isUserDataValid(CommonDataManager.this.getApplicationContext(), accountForInfo);
        }

        private boolean isBlockedOperation(CacheOperationInfo operation) {
            return operation.getOperation() == CacheOperation.CLEAR_ALL
                    || operation.getOperation() == CacheOperation.INDEX_COPY
                    || isProfileClass(operation.getType())
                    || isNotificationLockOperation(operation);
        }

        private boolean isNotificationLockOperation(CacheOperationInfo operation) {
            return operation.getOperation() == CacheOperation.LOCK_NOTIFICATION
                    || operation.getOperation() == CacheOperation.UNLOCK_NOTIFICATION;
        }

        private String getAccountForInfo(CacheOperationInfo<?, ?> info) {
            // Defaults to the current login; only folders and messages with a value carry their
            // own account name, so removals without a value use the current login.
            String account = CommonDataManager.this.getCurrentLogin();
            CacheObjectHolder<?, ?> holder = info.getHolder();
            if (holder != null) {
                if (info.getType() == MailBoxFolder.class) {
                    if (holder.getValue() != null) {
                        account = ((MailBoxFolder) holder.getValue()).getAccountName();
                    }
                } else if (info.getType() == MailMessage.class && holder.getValue() != null) {
                    account = ((MailMessage) holder.getValue()).getAccountName();
                }
            }
            return account;
        }

        private boolean isProfileClass(Class<?> type) {
            return type == MailboxProfile.class;
        }

    }

    private interface RemoveHelper {

        <T, ID> CacheHandler.CacheOperationInfo<T, ID> apply(CacheHandler.CacheOperationInfo<T, ID> operation, ObjectCache target);

    }

    // Handles the end of the transport cleanup command on the main thread; transportType is the
    // type to switch to if the command fails.
    private class TransportChangeCompleteListener implements OnCommandCompleted {

        private final MailboxProfile profile;
        private final MailboxProfile.TransportType transportType;

        public TransportChangeCompleteListener(MailboxProfile profile, MailboxProfile.TransportType transportType) {
            this.profile = profile;
            this.transportType = transportType;
        }

        @Override
        public void onCommandCompleted(Command cmd) {
            // On ERROR the profile is switched to the stored type and the user sees an error
            // naming both the profile's type and that target type.
            if (cmd.getResult() instanceof CommandStatus.ERROR) {
                MailboxProfile.TransportType oldType = profile.getTransportType();
                applyTransportType(profile, transportType);
                String message = getApplicationContext().getString(com.fly.app.mail.R.string.can_not_change_transport_type, oldType, transportType);
                AppReporter.getInstance(getApplicationContext()).createBuilder().withMessage(message).asError().show();
            } else {
                // On success the profile's current transport runs its applied hook, then context
                // listeners are told.
                profile.getTransportType().onTransportApplied(getApplicationContext(), profile);
                notifyContextChanged();
            }
        }
    }

    /**
     * This build carries the stub DNS host parser, which finds no hosts for a domain: the stored
     * hosts stay as they are and the listener, when given, is told the update is over.
     */
    public void updateHostsForDomain(@NonNull String domain, @Nullable Runnable onUpdated) {
        log.d("No DNS host parser in this build, hosts of " + domain + " stay");
        // The callback, when given, runs at once on the calling thread.
        if (onUpdated != null) {
            onUpdated.run();
        }
    }
}
