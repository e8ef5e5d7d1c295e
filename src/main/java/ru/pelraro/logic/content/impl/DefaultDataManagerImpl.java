package ru.pelraro.logic.content.impl;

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
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.UpdateAttachLinksCommand;
import ru.pelraro.data.cmd.account_manager.ClearAccountManagerCommand;
import ru.pelraro.data.cmd.database.ClearProfileDataCommand;
import ru.pelraro.data.cmd.database.CountMessagesFromSendersDbCmd;
import ru.pelraro.data.cmd.database.GetUniqueSendersByIdsCmd;
import ru.pelraro.data.cmd.database.SelectAliasesDbCmd;
import ru.pelraro.data.cmd.server.LoadMessageSmartReplyCmd;
import ru.pelraro.data.cmd.server.LoadThreadSmartReplyCmd;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.data.cmd.database.RemoveAccountDataFromCacheCommand;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkGroupPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkPushFilterItemDbCommand;
import ru.pelraro.data.cmd.server.SendPushSettingsNotCommittedCmd;
import ru.pelraro.data.cmd.fs.LoadStringAssetsCommand;
import ru.pelraro.data.cmd.database.sync.categories.ChangeMetaThreadCommandGroup;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.SelectSendMessagePersistParamsById;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.logic.cmd.UpdateThumbnailsCommand;
import ru.pelraro.logic.paymentstatus.RequestPaymentMetaUpdateCommandGroup;
import ru.pelraro.data.cmd.database.InsertAttachMoneyCmd;
import ru.pelraro.data.cmd.server.PaymentCheckCommand;
import ru.pelraro.data.cmd.server.PaymentInitCommand;
import ru.pelraro.data.cmd.database.SelectAttachMoneyByMessageContent;
import ru.pelraro.logic.paymentstatus.SavePaymentMetaInDatabaseCommandGroup;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.LoadThumbnailsCommand;
import ru.pelraro.util.ReferenceTableStateKeeper;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.SaveRecentSearchCmd;
import ru.pelraro.logic.repository.strategy.cache.LoadThreadRepresentationsCmd;
import ru.pelraro.data.cmd.database.LoadMessageDbCmd;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.GetCloudInfoCommand;
import ru.pelraro.data.cmd.server.ad.LoadBannersCommand;
import ru.pelraro.data.cmd.server.ad.RbBannersRequest;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.RemoveFiltersCommand;
import ru.pelraro.data.cmd.server.LoadAttachLinksCommand;
import ru.pelraro.data.cmd.server.SaveAttachesToCloudCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.cmd.server.MailCheckUserEditParams;
import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.data.cmd.server.UserEditCommandFactory;
import ru.pelraro.data.cmd.server.UsersLastSeenCommand;
import ru.pelraro.data.cmd.server.VkCountersCommand;
import ru.pelraro.logic.cmd.UserEditCmd;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.cmd.SearchSuggestionsCmd;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentToUriCommand;
import ru.pelraro.logic.cmd.attachments.SaveAttachmentToDownloads;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.logic.content.MailAttacheEntryLocalFile;
import ru.pelraro.logic.cmd.save.FileDownloadingCommandGroup;
import ru.pelraro.logic.sync.ResolveTaxiPlateInfoCmd;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.content.sync.UpdateSnoozeParams;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailBoxFolderManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailManager;
import ru.pelraro.logic.content.MetaThreadManager;
import ru.pelraro.logic.content.ThreadManager;
import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.CloudInfoCreator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.logic.content.OnAuthorizedCommandCompleted;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.cmd.FolderLoginCmd;
import ru.pelraro.logic.personaldata.PersonalDataManagerImpl;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.RefreshUserDataAndMetaThreadsCommand;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.cmd.sendmessage.PrepareAndInsertMessageParamsCmd;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.sendmessage.SmartChoicesEmailSender;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.data.cmd.database.SelectOfflineChangesCount;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.impl.AdsManagerImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.logic.mytarget.LoadMyTargetAdsCommand;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.shrink.service.ShrinkCommand;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.survey.network.GetSurveyJsonCommand;
import ru.pelraro.survey.network.SendAnswerCommand;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.data.cache.FiltersCache;
import ru.pelraro.data.cmd.database.GetFilterCommand;
import ru.pelraro.data.cmd.database.GetFiltersCommand;
import ru.pelraro.data.cmd.pin.CheckPinCommand;
import ru.pelraro.logic.cmd.FiltersLoader;
import ru.pelraro.logic.cmd.UpdateFilterCmd;
import ru.pelraro.logic.cmd.metathreads.EnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.cmd.metathreads.NewEnableMetaThreadsOnServerCommand;
import ru.pelraro.data.cmd.pin.SavePinCommand;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepositoryImpl;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.data.cmd.fs.DumpWriter;
import ru.pelraro.data.cmd.fs.MakeZipArchiveCommand;
import ru.pelraro.data.cmd.fs.GetSystemPropertiesCommand;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.data.cmd.server.ChangePhoneCommand;
import ru.pelraro.data.cmd.server.ConfirmPhoneCommand;
import ru.pelraro.data.cmd.server.TokenResult;
import ru.pelraro.data.cmd.server.TokensSendCommand;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.RequestErrorImpl;
import ru.pelraro.utils.PhoneUtils;
import ru.pelraro.utils.Locator;

/**
 * The app's data manager: the mailbox state of CommonDataManager plus the account, folder and
 * logout operations and the managers that work on mail. Features the app does not carry report
 * that in the log and answer with nothing.
 */
@LogConfig(logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

    // ---- construction, nested listeners ----

    static final Log log = Log.getLog(DefaultDataManagerImpl.class);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UndoController undoController = new UndoController();
    private final Set<OnFolderNotExistsListener> folderMissingListeners = new CopyOnWriteArraySet<>();
    private final Set<AccountsChangeListener> accountsChangeListeners = new CopyOnWriteArraySet<>();
    private final Set<AccountsListChangeListener> accountsListListeners = new CopyOnWriteArraySet<>();
    private final Set<UserDataListener> userDataListeners = new CopyOnWriteArraySet<>();
    private MailManager mailManager;
    private MailBoxFolderManager folderManager;
    private MetaThreadManager metaThreadManager;
    private ThreadManager threadManager;
    private AdsManager adsManager;
    private ContactDataManager contactDataManager;
    private FoldersRepository foldersRepository;
    private volatile boolean appInForeground;

    public DefaultDataManagerImpl(Application application, String currentLogin) {
        super(application, currentLogin);
    }

    /**
     * Completion of a command run for a mailbox: auth and folder errors are handled first, then the
     * given listener hears about the command.
     */
    public static class OnAuthCommandCompletedWithListener extends OnAuthorizedCommandCompleted {
        @Nullable
        private final OnCommandCompleted listener;

        public OnAuthCommandCompletedWithListener(AccessCallBackHolder holder, MailboxProfile profile,
                                                  DataManager dataManager, @Nullable OnCommandCompleted listener) {
            super(holder, profile, dataManager);
            this.listener = listener;
        }

        @Override
        public void onCommandCompleted(Command command) {
            super.onCommandCompleted(command);
            if (listener != null) {
                listener.onCommandCompleted(command);
            }
        }
    }

    /**
     * Like {@link OnAuthCommandCompletedWithListener} for commands that need no auth handling.
     */
    public static class OnAuthCommandCompletedWithListenerUnchecked extends OnAuthCommandCompletedWithListener {
        public OnAuthCommandCompletedWithListenerUnchecked(AccessCallBackHolder holder, MailboxProfile profile,
                                                           DataManager dataManager, @Nullable OnCommandCompleted listener) {
            super(holder, profile, dataManager, listener);
        }
    }

    private Context context() {
        return getApplicationContext();
    }

    private RequestArbiter requestArbiter() {
        return Locator.locate(context(), RequestArbiter.class);
    }

    // ---- profiles and accounts ----

    @Nullable
    public MailboxProfile findDefaultProfile() {
        List<MailboxProfile> profiles = listProfiles();
        return profiles.isEmpty() ? null : profiles.get(0);
    }

    /**
     * The account after the current one in the list, wrapping around; null with fewer than two.
     */
    @Nullable
    public MailboxProfile nextProfile() {
        List<MailboxProfile> profiles = listProfiles();
        MailboxProfile current = getCurrentContext().getProfile();
        if (profiles.size() < 2 || current == null) {
            return null;
        }
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).getLogin().equals(current.getLogin())) {
                return profiles.get((i + 1) % profiles.size());
            }
        }
        return profiles.get(0);
    }

    @Nullable
    MailboxProfile switchToOtherAccount(MailboxProfile oldProfile) {
        for (MailboxProfile profile : listProfiles()) {
            if (oldProfile == null || !profile.getLogin().equals(oldProfile.getLogin())) {
                setProfileActive(profile, true);
                return profile;
            }
        }
        return null;
    }

    void clearProfileData(MailboxProfile profile) {
        if (profile != null) {
            clearAccountData(profile.getLogin());
        }
    }

    void clearSmartLockCredentials(MailboxContext context) {
        log.d("Credentials of " + MailboxContextUtil.getLogin(context) + " are not kept outside the account manager");
    }

    void cleanupAfterLogout() {
        getMailCache().getFoldersCache().clear();
    }

    void notifyAccountRemoved(MailboxProfile profile) {
        if (profile == null) {
            return;
        }
        for (AccountsListChangeListener listener : accountsListListeners) {
            listener.onAccountRemoved(profile);
        }
        for (AccountsChangeListener listener : accountsChangeListeners) {
            listener.onAccountDisconnected(profile);
        }
    }

    Command<?, ?> createShrinkCommand() {
        return new ShrinkCommand(context());
    }

    Command<?, ?> createAccountCleanupCommand(MailboxProfile profile) {
        return new ClearAccountManagerCommand(new ClearAccountManagerCommand.Params(context(), profile.getLogin()));
    }

    @Override
    public MailboxContext getDefaultContext() {
        MailboxProfile profile = findDefaultProfile();
        return new BaseMailboxContext(profile);
    }

    @Override
    public boolean isProfileActive(String login) {
        MailboxProfile profile = getCurrentContext().getProfile();
        return login != null && profile != null && login.equals(profile.getLogin());
    }

    @Override
    public List<MailboxProfile> getAllProfiles() {
        return listProfiles();
    }

    @Override
    public MailboxProfile getProfileByLogin(@NotNull String login) {
        return findProfileByLogin(login);
    }

    @Override
    public boolean hasAccount(String account) {
        return findProfileByLogin(account) != null;
    }

    @Override
    public boolean isAccountAuthorized(String login) {
        MailboxProfile profile = findProfileByLogin(login);
        return profile != null && isProfileAuthorized(profile);
    }

    @Override
    public boolean isProfileAuthorized(MailboxProfile profile) {
        return profile != null && new BaseMailboxContext(profile).isAuthorized();
    }

    @Override
    public void registerAccountsChangeListener(AccountsChangeListener changeListener) {
        accountsChangeListeners.add(changeListener);
    }

    @Override
    public void unregisterAccountsChangeListener(AccountsChangeListener listener) {
        accountsChangeListeners.remove(listener);
    }

    @Override
    public void registerAccountsListListener(AccountsListChangeListener changeListener) {
        accountsListListeners.add(changeListener);
    }

    @Override
    public void registerUserDataListener(UserDataListener listener) {
        userDataListeners.add(listener);
    }

    @Override
    public void unregisterUserDataListener(UserDataListener listener) {
        userDataListeners.remove(listener);
    }

    @Override
    public void notifyUserDataLoaded(MailboxProfile profile, GetUserDataResult result) {
        post(() -> {
            for (UserDataListener listener : userDataListeners) {
                listener.onUserDataLoaded(profile, result);
            }
        });
    }

    @Override
    public void addFolderMissingListener(OnFolderNotExistsListener listener) {
        folderMissingListeners.add(listener);
    }

    @Override
    public void removeFolderMissingListener(OnFolderNotExistsListener listener) {
        folderMissingListeners.remove(listener);
    }

    @Override
    public void onFolderNotExist() {
        for (OnFolderNotExistsListener listener : folderMissingListeners) {
            listener.onFolderNotExists();
        }
    }

    // ---- logout ----

    @Override
    public void logoutProfile(@NotNull MailboxProfile profile, LogoutLastAccountListener logoutLastAccountListener) {
        logoutContexts(Collections.singletonList(new BaseMailboxContext(profile)), logoutLastAccountListener, null, null);
    }

    @Override
    public void logoutAllAccounts(LogoutLastAccountListener logoutLastAccountListener, LogoutAccountAsyncListener logoutAccountAsyncListener) {
        List<MailboxContext> contexts = new ArrayList<>();
        for (MailboxProfile profile : listProfiles()) {
            contexts.add(new BaseMailboxContext(profile));
        }
        logoutContexts(contexts, logoutLastAccountListener, logoutAccountAsyncListener, null);
    }

    @Override
    public void logoutAccount(String accountProfileId, OnCompleteStatusListener callback) {
        MailboxProfile profile = findProfileByLogin(accountProfileId);
        if (profile != null) {
            logoutContexts(Collections.singletonList(new BaseMailboxContext(profile)), null, null, callback::onSuccess);
        } else {
            // No account of that login is signed in here, so there is nothing to log out.
            callback.onSuccess();
        }
    }

    /**
     * The accounts' local state is dropped on the main thread, then their stored data is deleted
     * and the database shrunk in the background.
     */
    @Override
    public void logoutContexts(@NotNull List<MailboxContext> contextList, LogoutLastAccountListener logoutLastAccountListener,
                               LogoutAccountAsyncListener logoutAccountAsyncListener, OnCompleteListener completeListener) {
        final LogoutContextsListener logout = new LogoutContextsListener(this, getCurrentContext(),
                new ArrayList<>(contextList), logoutLastAccountListener, logoutAccountAsyncListener, null);
        post(() -> {
            logout.onArbiterReady();
            new Thread(() -> {
                logout.onExecutorSelected(requestArbiter());
                if (completeListener != null) {
                    post(completeListener::onCompleted);
                }
            }, "logout").start();
        });
    }

    // ---- managers ----

    @Override
    public MailManager getMailManager() {
        if (mailManager == null) {
            mailManager = new MailManagerImpl(this);
        }
        return mailManager;
    }

    @Override
    public MailBoxFolderManager getFolderManager() {
        if (folderManager == null) {
            folderManager = new MailBoxFolderManagerImpl(this);
        }
        return folderManager;
    }

    @Override
    public MetaThreadManager getMetaThreadManager() {
        if (metaThreadManager == null) {
            metaThreadManager = new AppMetaThreadManager(this);
        }
        return metaThreadManager;
    }

    @Override
    public AdsManager getAdsManager() {
        if (adsManager == null) {
            adsManager = new AdsManagerImpl(this);
        }
        return adsManager;
    }

    @Override
    public ContactDataManager getContactDataManager() {
        if (contactDataManager == null) {
            contactDataManager = new ContactDataManagerImpl(context(), getAccessChecker(), requestArbiter(), this,
                    new DataManagerChecker(this));
        }
        return contactDataManager;
    }

    @Override
    public FoldersManager getFoldersManager() {
        return this;
    }

    @Override
    public MailEntityRepositoryFactory getMailEntityRepositoryFactory() {
        return getEntityRepositoryFactory();
    }

    @Override
    public UndoController getUndoController() {
        return undoController;
    }

    @Override
    public AccountManagerPinStorage getPinStorage() {
        return new AccountManagerPinStorage(context());
    }

    @NonNull
    @Override
    public ParentalMode getParentalSettings() {
        return ParentalMode.OFF;
    }

    @Override
    public DeleteAccountRepository getDeleteAccountRepository() {
        return new DeleteAccountRepositoryImpl(this, requestArbiter());
    }

    // ---- sync and threads ----

    @Override
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void requestSync(Account account, String authority, Bundle params) {
        ContentResolver.requestSync(account, authority, params);
    }

    @Override
    public void requestSyncNow(Account account, String authority, Bundle params) {
        Bundle extras = new Bundle(params);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, authority, extras);
    }

    @Override
    public void setSyncEnabled(String serializedLogin, boolean enabled) {
        ContentResolver.setSyncAutomatically(new Account(serializedLogin, "com.fly.app.mail"), "com.fly.app.mail.content", enabled);
    }

    @Override
    public void cancelSync(String login) {
        if (login != null) {
            ContentResolver.cancelSync(new Account(login, "com.fly.app.mail"), "com.fly.app.mail.content");
        }
    }

    @Override
    public void stopSync() {
        for (MailboxProfile profile : listProfiles()) {
            ContentResolver.cancelSync(new Account(profile.getLogin(), "com.fly.app.mail"), "com.fly.app.mail.content");
        }
    }

    @Override
    public void refreshFolders() {
        if (getCurrentContext().getProfile() != null) {
            syncFolders();
        }
    }

    @Override
    public <P> boolean isFeatureAvailable(MailFeature<P> feature, P... params) {
        return hasFeature(feature, params);
    }

    @Override
    public <P> boolean isFeatureEnabledFor(final String account, final MailFeature<P> feature, final P... params) {
        return hasFeatureForLogin(account, feature, params);
    }

    @Override
    public void onForeground(Activity activity) {
        appInForeground = true;
        super.onForeground(activity);
    }

    @Override
    public void onBackground(Activity activity) {
        appInForeground = false;
        super.onBackground(activity);
    }

    @Override
    public boolean isAppInForeground() {
        return appInForeground;
    }

    // ---- folders ----

    private List<MailBoxFolder> accountFolders() {
        return new ArrayList<>(getMailCache().getFoldersCache().getFolders());
    }

    @Override
    public void loadFolders(@NotNull String account, @NotNull LoadFoldersListener listener) {
        final LoadFolders command = new LoadFolders(context(), account);
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            if (isSuccess(result)) {
                listener.onFoldersLoaded(new ArrayList<>(((AsyncDbHandler.CommonResponse<MailBoxFolder, ?>) result).getItems()));
            } else {
                listener.onError();
            }
        });
    }

    @Override
    public void addFolder(@NotNull MailBoxFolder folder) {
        getMailCache().getFoldersCache().putDirect(folder.getGeneratedId(), folder);
    }

    @Override
    public void saveFolders(@NotNull List<? extends MailBoxFolder> folders, @Nullable String account) {
        for (MailBoxFolder folder : folders) {
            addFolder(folder);
        }
        notifyResourceChanged(MailBoxFolder.CONTENT_URI);
    }

    @Nullable
    @Override
    public MailBoxFolder getFolderById(@Nullable AccessCallBackHolder accessCallBackHolder, long folderId) {
        if (VirtualFoldersContainer.isVirtualFolderId(folderId)) {
            return VirtualFoldersContainer.getVirtualFolder(folderId);
        }
        return getMailCache().getFoldersCache().getFolder(folderId);
    }

    @NotNull
    @Override
    public List<MailBoxFolder> getFolders(@Nullable AccessCallBackHolder accessCallBackHolder) {
        return accountFolders();
    }

    @NotNull
    @Override
    public List<MailBoxFolder> getAllFolders(@Nullable AccessCallBackHolder accessCallBackHolder) {
        List<MailBoxFolder> folders = accountFolders();
        folders.addAll(VirtualFoldersContainer.getVirtualFolders());
        return folders;
    }

    @NotNull
    @Override
    public List<MailBoxFolder> getFoldersByOwner(@NotNull AccessCallBackHolder accessCallBackHolder, @Nullable String owner,
                                                boolean withVirtualFolder, boolean withHeaders) {
        List<MailBoxFolder> result = new ArrayList<>();
        for (MailBoxFolder folder : accountFolders()) {
            if (owner == null || owner.equals(folder.getAccountName())) {
                result.add(folder);
            }
        }
        if (withVirtualFolder) {
            result.addAll(VirtualFoldersContainer.getVirtualFolders());
        }
        return result;
    }

    @Nullable
    @Override
    public MailBoxFolder getFolderForProfile(@NotNull AccessCallBackHolder accessCallBackHolder, long folderId, @Nullable MailboxProfile profile) {
        if (profile == null) {
            return getFolderById(accessCallBackHolder, folderId);
        }
        return getMailCache().getFoldersCache().getFolderForAccount(folderId, profile.getLogin());
    }

    @Override
    public boolean isSystemFolder(long folderId) {
        MailBoxFolder folder = getMailCache().getFoldersCache().getFolder(folderId);
        return folder != null && folder.isSystem();
    }

    // Every caller (swipe actions, the edit and reading menus) takes true as a folder whose mail can be
    // deleted: a real folder, not one of the virtual lists.
    @Override
    public boolean isVirtualFolder(long folderId) {
        return !VirtualFoldersContainer.isVirtualFolderId(folderId);
    }

    @Override
    public void invalidateFolders() {
        notifyResourceChanged(MailBoxFolder.CONTENT_URI);
    }

    @Override
    public void loginFolder(@NotNull AccessCallBackHolder holder, @NotNull MailboxContext mailboxContext,
                            @NotNull FolderLogin folderLogin, @NotNull FolderLoginListener callback) {
        runCommandWithCallback(new FolderLoginCmd(context(), mailboxContext, folderLogin),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, command -> {
                    if (command.isCancelled()) {
                        callback.onCancelled();
                    } else if (NetworkCommand.statusOK(command.getResult())) {
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }));
    }

    @Override
    public void createFolder(@NotNull MailBoxFolder folder, @NotNull Callback<OnCompleteListener> callback) {
        addFolder(folder);
        invalidateFolders();
        callback.handle(OnCompleteListener::onCompleted);
    }

    @Override
    public void clearFolder(@NotNull MailBoxFolder folder, @NotNull Callback<OnCompleteListener> callback) {
        folder.setMessagesCount(0);
        folder.setUnreadCount(0);
        invalidateFolders();
        callback.handle(OnCompleteListener::onCompleted);
    }

    private GetMailMessageCmd createGetMessageCommand(MailboxContext mailboxContext, String messageId, RequestInitiator initiator,
                                                      SelectMailContent.ContentType... contentTypes) {
        return new GetMailMessageCmd(context(), mailboxContext,
                new GetMailMessageCmd.Params(messageId, MailboxContextUtil.getLogin(mailboxContext), contentTypes), initiator);
    }

    @Nullable
    private static MailMessageContent contentOf(Command<?, ?> command) {
        Object result = command.getResult();
        if (result instanceof CommandStatus.OK && ((CommandStatus.OK<?>) result).getData() instanceof MailMessageContent) {
            return (MailMessageContent) ((CommandStatus.OK<?>) result).getData();
        }
        return null;
    }

    // ---- operations this data manager does not carry ----

    @Override
    public void terminateSession(String login, Callback<TerminateSessionListener> listener) {
        log.w("terminateSession is not supported by this data manager");
    }

    @Override
    public void loadThreadRepresentations(String login, String threadId, Callback<LoadThreadRepresentationsListener> listener) {
        final LoadThreadRepresentationsCmd command = new LoadThreadRepresentationsCmd(context(),
                new LoadThreadRepresentationsCmd.Params(login, threadId));
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            if (isSuccess(result)) {
                final List<MailThreadRepresentation> representations =
                        new ArrayList<>(((AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?>) result).getItems());
                listener.handle(l -> l.onRepresentationsLoaded(representations));
            } else {
                listener.handle(LoadThreadRepresentationsListener::onError);
            }
        });
    }

    @Override
    public MailMessage getMailMessage(String login, String messageId) {
        log.w("getMailMessage is not supported by this data manager");
        return null;
    }

    @Override
    public <T> void lockSyncUntil(LockSyncUntil<T> listener) {
        log.w("lockSyncUntil is not supported by this data manager");
    }

    @Override
    public CommandFutureResult<VkCountersInfo> getVkCounters() {
        // The side menu's social network row (VkSectionInteractorImpl), each time the menu shows: its new messages
        return executeCommand(new VkCountersCommand(context()));
    }

    @Override
    public void processContext(MailboxContext context, Callback<OnCompleteListener> listener) {
        // The profile screen's mail features (UserProfileInteractorImpl.checkMailFeature): the mailbox is refreshed through
        // its transport (its user data at the server), then the screen shows its profiles again
        runCommandWithCallback(AuthorizedCommandImpl.wrap(context(), MailboxContextUtil.getLogin(context),
                MailboxContextUtil.toFolderState(context), context.getTransport().refreshMailbox(context(), context)),
                completed -> listener.handle(OnCompleteListener::onCompleted));
    }

    @Override
    public void resetState() {
        // The bonus program's welcome (BonusWelcomeFragment, before its terms are accepted): the current mailbox's state,
        // its folder logins and selected folder, starts again from the inbox, as a changed password resets it; the
        // context's listeners hear of the change
        getMailboxContext().reset();
        onFolderChanged();
    }

    @Override
    public void setMessagesRead(List<String> ids, List<String> headerParameters, boolean isReadState) {
        try {
            getMailManager().editByIds(ids.toArray(new String[0]))
                    .mark(isReadState ? MarkOperation.UNREAD_UNSET : MarkOperation.UNREAD_SET);
        } catch (AccessibilityException e) {
            log.w("Unable to mark messages as " + (isReadState ? "read" : "unread"), e);
        }
    }

    @Override
    public ObservableFuture<?> syncFolder(String folderId) {
        log.w("syncFolder is not supported by this data manager");
        return null;
    }

    @Override
    @Nullable public UserMailCloudInfo getCloudInfo(MailboxContext context) {
        // the cloud's state as the last loadCloudInfo stored it with the account
        return new AppCloudInfoProvider(context()).getCloudInfo(context);
    }

    @Override
    public void createFilter(String login, AccessCallBackHolder callback, FilterParameters filterParameters, Callback<CreateFilterListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        // A new filter is the server's filter edit without an id; the account's filters are reloaded after it
        final MailboxContext mailboxContext = filtersContext(login);
        final UpdateFilterCmd command = new UpdateFilterCmd(context(), mailboxContext, filterParameters, null);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            if (command.getFilterId() != null) {
                refreshFiltersCache(login, () -> listener.handle(l -> l.onFilterCreatedWithIds(command.getExistingFilters())));
            } else {
                listener.handle(l -> l.onError(login));
            }
        }));
    }

    /** The context of the account whose filters or options are asked for: the current one, or one for that login. */
    private MailboxContext filtersContext(String login) {
        MailboxContext current = getMailboxContext();
        return current.getProfile() != null && current.getProfile().getLogin().equals(login)
                ? current : new BaseMailboxContext(findProfileByLogin(login));
    }

    /** Reads the account's filters from the database into the filters cache (its observers are told), then runs done. */
    private void refreshFiltersCache(String login, Runnable done) {
        final GetFiltersCommand command = new GetFiltersCommand(context(), login);
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            if (isSuccess(result)) {
                FiltersCache cache = getMailCache().getFiltersCache();
                for (Filter filter : getFilters(login)) {
                    cache.remove(filter.getGeneratedId());
                }
                for (Filter filter : ((AsyncDbHandler.CommonResponse<Filter, ?>) result).getItems()) {
                    cache.put(filter.getGeneratedId(), filter);
                }
            }
            done.run();
        });
    }

    @Override
    public void loadTaxiAddresses(LinkedHashMap<String, Boolean> addresses, String refresh, MetaTaxi meta, TaxiAddressesListener listener) {
        // The taxi plate of a mail (its id): the taxi apps' state on the device and, with one usable, the trip's
        // destination, stored or geocoded from the meta's address and locality
        final ResolveTaxiPlateInfoCmd command = new ResolveTaxiPlateInfoCmd(new BaseMailboxContext(getCurrentContext().getProfile()),
                refresh, context(), meta.getReadableAddress(), meta.getLocale(), addresses);
        runCommandWithCallback(command, completed -> listener.onAddressesLoaded((Result) command.getResult()));
    }

    @Override
    public void loadSenderNames(AccessCallBackHolder callback, List<String> folderTypes, List<String> folderIds, Callback<SenderNamesLoadListener> listener) {
        // The confirmation names the senders of the chosen mails and threads (the callers hand the mail ids, then the
        // thread ids): each sender's name, or its address when it has none
        final MailboxContext mailboxContext = getCurrentContext();
        final GetUniqueSendersByIdsCmd command = uniqueSendersCommand(mailboxContext, folderTypes, folderIds);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            final List<String> names = new ArrayList<>();
            for (String sender : command.getResult() != null ? command.getResult() : Collections.<String>emptySet()) {
                ParsedAddress address = new ParsedAddress(sender);
                names.add(address.getName() == null || address.getName().isEmpty() ? address.getEmail() : address.getName());
            }
            if (names.isEmpty()) {
                listener.handle(SenderNamesLoadListener::onSenderNamesCompleted);
            } else {
                listener.handle(l -> l.onSenderNamesLoaded(names.toArray(new String[0])));
            }
        }));
    }

    /** The senders of the mails and threads of these ids in the current folder. */
    private GetUniqueSendersByIdsCmd uniqueSendersCommand(MailboxContext mailboxContext, List<String> mailIds, List<String> threadIds) {
        return new GetUniqueSendersByIdsCmd(context(), new GetUniqueSendersByIdsCmd.Params(
                MailboxContextUtil.getLogin(mailboxContext), mailboxContext.getFolderId(), mailIds, threadIds));
    }

    @Override
    public void loadMessageContent(AccessCallBackHolder callback, String messageId, Callback<GetMailMessageContentListener> listener, RequestInitiator initiator, SelectMailContent.ContentType... contentType) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final MailboxContext mailboxContext = getCurrentContext();
        final GetMailMessageCmd command = createGetMessageCommand(mailboxContext, messageId, initiator, contentType);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            final MailMessageContent content = contentOf(command);
            if (content != null) {
                listener.handle(l -> l.onContentReceived(content));
            } else {
                listener.handle(GetMailMessageContentListener::onError);
            }
        }));
    }

    @Override
    public void countMessages(AccessCallBackHolder callback, List<String> folderTypes, List<String> folderIds, boolean fromListFeatures, Callback<MessagesCountLoadListener> listener) {
        // How many senders the chosen mails and threads have, and how many of the account's stored mails come from
        // them (newsletters only, if the dialog offers to remove those only)
        final MailboxContext mailboxContext = getCurrentContext();
        final GetUniqueSendersByIdsCmd senders = uniqueSendersCommand(mailboxContext, folderTypes, folderIds);
        runCommandWithCallback(senders, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            final List<String> emails = new ArrayList<>();
            for (String sender : senders.getResult() != null ? senders.getResult() : Collections.<String>emptySet()) {
                String email = new ParsedAddress(sender).getEmail();
                if (!emails.contains(email)) {
                    emails.add(email);
                }
            }
            if (emails.isEmpty()) {
                listener.handle(MessagesCountLoadListener::onCountCompleted);
                return;
            }
            final CountMessagesFromSendersDbCmd count = new CountMessagesFromSendersDbCmd(context(),
                    new CountMessagesFromSendersDbCmd.Params(MailboxContextUtil.getLogin(mailboxContext), emails, fromListFeatures));
            runCommandWithCallback(count, counted -> {
                Object result = count.getResult();
                if (isSuccess(result)) {
                    final int messages = ((AsyncDbHandler.CommonResponse<?, ?>) result).getCount();
                    listener.handle(l -> l.onCountLoaded(emails.size(), messages));
                } else {
                    listener.handle(MessagesCountLoadListener::onCountCompleted);
                }
            });
        }));
    }

    @Override
    public void moveAttach(final File attachSrcFile, final File targetFile, final Callback<MoveAttachListener> listener) {
        // The callers hand the target first, then the loaded file: a copy under the target's name in its directory
        final MoveAttachmentCommand command = new MoveAttachmentCommand(context(),
                new MoveAttachmentCommand.Params(attachSrcFile.getName(), attachSrcFile.getParent(), targetFile));
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            if (result instanceof CommandStatus.OK) {
                final File moved = (File) ((CommandStatus.OK<?>) result).getData();
                listener.handle(l -> l.onAttachMoved(moved));
            } else {
                listener.handle(MoveAttachListener::onError);
            }
        });
    }

    @Override
    public void loadCloudInfo(MailboxContext context, CloudInfoListener listener, AccessCallBackHolder accessCallBackHolder) {
        // The account's cloud quota (CloudSectionInteractorImpl), kept with the account where AppCloudInfoProvider reads it
        final GetCloudInfoCommand command = new GetCloudInfoCommand(context(), new ServerCommandEmailParams(
                MailboxContextUtil.createAccountInfoWithManager(context, this), MailboxContextUtil.toFolderState(context)));
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(accessCallBackHolder, context.getProfile(), this, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                GetCloudInfoCommand.Result result = (GetCloudInfoCommand.Result) ((CommandStatus<?>) command.getResult()).getData();
                Account account = new Account(context.getProfile().getLogin(), "com.fly.app.mail");
                AccountManagerWrapper accounts = Authenticator.getAccountManagerWrapper(context());
                accounts.setUserData(account, "account_key_cloud_account_type", result.getAccountType().name());
                accounts.setUserData(account, "account_key_is_cloud_blocked", String.valueOf(result.isCloudBlocked()));
                accounts.setUserData(account, "account_key_is_cloud_exists", String.valueOf(result.isCloudExists()));
                accounts.setUserData(account, "account_key_is_cloud_frozen", String.valueOf(result.isCloudFrozen()));
                accounts.setUserData(account, "account_key_is_cloud_overquota", String.valueOf(result.isCloudOverquota()));
                accounts.setUserData(account, "account_key_cloud_total_bytes", String.valueOf(result.getTotalBytes()));
                accounts.setUserData(account, "account_key_cloud_used_bytes", String.valueOf(result.getUsedBytes()));
                accounts.setUserData(account, "account_key_cloud_used_mail_bytes", String.valueOf(result.getUsedMailBytes()));
                accounts.setUserData(account, "account_key_request_cloud_info_time_ms", String.valueOf(System.currentTimeMillis()));
                listener.onCloudInfoLoaded(new CloudInfoCreator().createFromResult(result));
            } else {
                listener.onError();
            }
        }));
    }

    @Override
    public Cancelable requestFee(@NonNull String orderId, @NonNull String product, @NonNull String receipt, long checkAt, @Nullable FeeRequestListener listener) {
        // Google Pay's fee of a bill (GooglePayNetworkRepositoryImpl): the amount, the merchant, the receiver and the
        // transaction's id, which the answer echoes
        final PaymentCheckCommand command = new PaymentCheckCommand(context(), new PaymentCheckCommand.Params(product, receipt,
                orderId, MailboxContextUtil.createAccountInfoWithManager(getMailboxContext(), this)), false);
        runCommandWithCallback(command, completed -> {
            if (listener == null) {
                return;
            }
            if (NetworkCommand.statusOK(command.getResult())) {
                PaymentCheckCommand.Result fee = (PaymentCheckCommand.Result) ((CommandStatus<?>) command.getResult()).getData();
                listener.onFeeReceived(fee.getFeeAmount(), fee.getTotalPrice(), checkAt);
            } else {
                listener.onFeeRequestError(checkAt);
            }
        });
        return command::cancel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadSystemProperties(Callback<GetSystemPropertiesListener> listener) {
        // The start asks for the device's distributor: the first of the configured ones its system properties name
        final GetSystemPropertiesCommand command = new GetSystemPropertiesCommand(
                Locator.from(context()).locate(ru.pelraro.config.ConfigurationRepository.class).getConfiguration().getDistributors());
        runCommandWithCallback(command, completed -> {
            final CommandStatus<?> status = command.getResult();
            if (status instanceof CommandStatus.OK) {
                final String distributor = ((List<GetSystemPropertiesCommand.MatchResult>) status.getData()).get(0).getDistributorName();
                listener.handle(l -> l.onSuccess(distributor));
            }
        });
    }

    @Override
    public Cancelable makeDebugData(Callback<MakeDebugDataListener> listener) {
        // The debug information the feedback and the sign-in's logs send: the app's log files packed in a zip
        final DirectoryRepository directories = Locator.from(context()).locate(DirectoryRepository.class);
        final List<DumpWriter.ZippableFile> logs = new ArrayList<>();
        final File[] logFiles = FileUtils.getLogDirectory(directories.getRootDirectory()).listFiles();
        for (File logFile : logFiles == null ? new File[0] : logFiles) {
            logs.add(new DumpWriter.AsIsFile(logFile));
        }
        final File tempDirectory = directories.getTempDirectory();
        tempDirectory.mkdirs();
        final MakeZipArchiveCommand command = new MakeZipArchiveCommand(context(),
                new MakeZipArchiveCommand.Params(logs, new File(tempDirectory, "debug_info.zip")));
        runCommandWithCallback(command, completed -> {
            final CommandStatus<?> status = command.getResult();
            if (status instanceof CommandStatus.OK) {
                listener.handle(l -> l.onDebugDataReady((File) status.getData()));
            } else {
                listener.handle(MakeDebugDataListener::onError);
            }
        });
        return command::cancel;
    }

    @Override
    public void loadAccountFilters(final String accountName, final Callback<GetFiltersListener> listener) {
        // The server's filters are merged into the database, then the cache is filled from it
        final FiltersLoader command = new FiltersLoader(context(), filtersContext(accountName));
        runCommandWithCallback(command, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                refreshFiltersCache(accountName, () -> listener.handle(l -> l.onFiltersLoaded(getFilters(accountName))));
            } else {
                listener.handle(GetFiltersListener::onError);
            }
        });
    }

    @Override
    public void setAccountEnabled(String accountProfileId, final boolean isEnabled) {
        // An account is enabled with the server's new mail check on; the command then stores the flag in its profile
        final MailboxContext mailboxContext = filtersContext(accountProfileId);
        runCommand(new UserEditCmd(context(), mailboxContext,
                new UserEditCommand(context(), new MailCheckUserEditParams(mailboxContext, this, !isEnabled))));
    }

    @Override
    public CommandFutureResult applyFilter(final FilterParameters filterParameters) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        log.w("applyFilter is not supported by this data manager");
        return null;
    }

    @Override
    public void loadMessage(AccessCallBackHolder accessCallBackHolder, HeaderInfo headerInfo, RequestInitiator requestInitiator, Callback<OnGetMessageCompleteListener> listener, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final MailboxContext mailboxContext = getCurrentContext();
        final GetMailMessageCmd command = createGetMessageCommand(mailboxContext, headerInfo.getMailMessageId(), requestInitiator, contentTypes);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed -> {
            final MailMessageContent content = contentOf(command);
            if (content != null) {
                listener.handle(l -> l.onMessageContentLoaded(content));
            } else {
                listener.handle(l -> l.onMessageCompleted(false));
            }
        }));
    }

    @Override
    public CommandFutureResult<List<MyTargetSection>> loadMyTargetSections(List<AppwallAdWrapper> ads) {
        // one slot's appwall sections (MyTargetAdsManagerImpl.loadSlotSections)
        return executeCommand(new LoadMyTargetAdsCommand(context(), ads));
    }

    @Override
    public void loadBanners(AdConfigProvider.OnAdLoadedCallback callback, AdConfigProvider.BannersParams bannersParams, List<Long> listPositions) {
        // the omicron scheme's banners (AdRemoteSource.loadOmicronConfig)
        requestBanners(callback, listPositions, bannersParams);
    }

    /** The banner server's list for the current account, but the banners excluded; its JSON to the callback. */
    private void requestBanners(AdConfigProvider.OnAdLoadedCallback callback, List<Long> excludeBanners, @Nullable AdConfigProvider.BannersParams bannersParams) {
        final MailboxContext mailboxContext = getMailboxContext();
        final LoadBannersCommand command = new LoadBannersCommand(new RbBannersRequest(context(), new RbBannersRequest.Params(
                MailboxContextUtil.createAccountInfoWithManager(mailboxContext, this), MailboxContextUtil.toFolderState(mailboxContext),
                excludeBanners, bannersParams)));
        runCommandWithCallback(command, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                callback.onJsonLoaded((String) ((CommandStatus<?>) command.getResult()).getData());
            } else {
                callback.onError();
            }
        });
    }

    @Override
    public CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext mailboxContext, List<String> emails) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The address book's and contact card's last-seen marks (LastSeenManagerImpl): the server's answer for the emails
        return (CommandFutureResult) executeCommand(new UsersLastSeenCommand(context(),
                new UsersLastSeenCommand.Params(mailboxContext, this, emails)));
    }

    @Override
    public CommandFutureResult setMetaThreadsEnabled(List<MetaThreadEnableState> states) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The server takes the states first; the local options follow when it accepts them
        NewEnableMetaThreadsOnServerCommand command = new NewEnableMetaThreadsOnServerCommand(context(), getMailboxContext(), states);
        return new CommandFutureResult(command.execute(arbiter), command);
    }

    @Override
    public void loadAssets(@NonNull List<String> assets, @NonNull Callback<LoadAssetsListener> listener) {
        // The texts of the app's asset files (the mail view's AMP frame)
        final LoadStringAssetsCommand command = new LoadStringAssetsCommand(context(), assets);
        runCommandWithCallback(command, completed -> {
            final List<String> texts = command.getResult();
            listener.handle(l -> l.onCompleted(texts));
        });
    }

    @Override
    public CommandFutureResult<?> downloadAttach(final String downloadDirectoryPath, final long messageId, final String folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Sends the survey answers: email, survey id and the answers JSON go in the POST body.
        return executeCommand(new SendAnswerCommand(context(),
                new SendAnswerCommand.Params(downloadDirectoryPath, messageId, folderId), true));
    }

    @Override
    public void loadFilter(final String filterId, final String login, final Callback<GetFilterListener> listener) {
        // The edit screen asks by the filter's id and its account, in that order
        final GetFilterCommand command = new GetFilterCommand(context(), new AccountAndIDParams<>(filterId, login));
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            if (isSuccess(result)) {
                final Filter filter = ((AsyncDbHandler.CommonResponse<Filter, ?>) result).getItem();
                listener.handle(l -> l.onFilterLoaded(filter));
            } else {
                listener.handle(GetFilterListener::onError);
            }
        });
    }

    @Override
    public void renameAccount(AccessCallBackHolder callback, String login, String regToken, String newPhone, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The new phone's confirmation: its code again, by a call to the new phone
        requestPhoneCall(callback, login, regToken, newPhone, listener);
    }

    @Override
    public CommandFutureResult<?> deleteMessages(@NotNull final String folderId, @NonNull final List<Long> messagesIds, @NonNull final List<String> uids, @NonNull final List<String> headerParameters) {
        // Callers pass the account, folder ids, mail ids and thread ids: the stored mail items they name.
        return loadMailsAndThreadRepresentations(folderId, messagesIds, uids, headerParameters);
    }

    @Override
    public void updateAccountSettings(AccessCallBackHolder callback, String login, String regTokenCheck, String phone, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The phone settings: a code sent to the account's own phone (no token), then, with the token its
        // confirmation gave, to the new phone
        final MailboxContext mailboxContext = filtersContext(login);
        runAccountAction(callback, mailboxContext, new ChangePhoneCommand(context(),
                new ChangePhoneCommand.Params(mailboxContext, this, regTokenCheck, phone)), listener);
    }

    /** A call that tells the code of the phone's token again, to the phone (its token, target and phone sent as POST parameters). */
    private void requestPhoneCall(AccessCallBackHolder callback, String login, String regToken, String phone, Callback<AccountActionListener> listener) {
        final MailboxContext mailboxContext = filtersContext(login);
        runAccountAction(callback, mailboxContext, new TokensSendCommand(context(), new TokensSendCommand.Params(mailboxContext, this,
                regToken, TokensSendCommand.Target.CHANGE_PHONE, PhoneUtils.toStoredFormat(phone)), true), listener);
    }

    /** A phone command whose answer is a code sent (its token, length and wait), told to the phone screen's listener. */
    private void runAccountAction(AccessCallBackHolder callback, MailboxContext mailboxContext, Command<?, ?> command,
                                  Callback<AccountActionListener> listener) {
        runPhoneCommand(callback, mailboxContext, command,
                result -> listener.handle(l -> l.onAccountActionSuccess(result.getRegTokenId(), result.getCodeLength(), result.getWaitSeconds())),
                error -> listener.handle(l -> l.onAccountActionError(error)));
    }

    /** Runs a phone command of the account, authorized, and hands on its result or the error its failed status tells. */
    private void runPhoneCommand(AccessCallBackHolder holder, MailboxContext mailboxContext, Command<?, ?> command,
                                 java.util.function.Consumer<TokenResult> onSuccess, java.util.function.Consumer<RequestError> onError) {
        final AuthorizedCommandImpl authorized = AuthorizedCommandImpl.create(context(), mailboxContext.getProfile().getLogin(),
                MailboxContextUtil.toFolderState(mailboxContext), command);
        runCommandWithCallback(authorized, new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, completed -> {
            Object status = authorized.getResult();
            if (status instanceof CommandStatus.OK && ((CommandStatus<?>) status).getData() instanceof TokenResult) {
                onSuccess.accept((TokenResult) ((CommandStatus<?>) status).getData());
            } else {
                onError.accept(status instanceof CommandStatus ? DeleteAccountRepositoryImpl.Companion.toRequestError((CommandStatus<?>) status)
                        : RequestErrorImpl.createUnableToComplete());
            }
        }));
    }

    @Override
    public boolean isFolderSynced(String folderId) {
        return false;
    }

    @Override
    public void loadAppwallAds(List<AppwallAdWrapper> ads, Callback<MyTargetAdsManager.LoadAdsListener> listener) {
        // every configured appwall slot's ads, then their sections to the ads manager
        final LoadMyTargetAdsCommand command = new LoadMyTargetAdsCommand(context(), ads);
        runCommandWithCallback(command, completed -> listener.handle(l -> l.onCompleted(command.getResult())));
    }

    @Override
    public void loadAllFilters(final Callback<LoadFiltersListener> listener) {
        // The stored push filters of all accounts, by type, with their group switches
        final LoadFiltersDbCommand command = new LoadFiltersDbCommand(context());
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            final FilterAccessor filters = result instanceof AsyncDbHandler.CommonResponse
                    && ((AsyncDbHandler.CommonResponse<?, ?>) result).getObj() instanceof FilterAccessor
                    ? (FilterAccessor) ((AsyncDbHandler.CommonResponse<?, ?>) result).getObj() : null;
            if (filters != null) {
                listener.handle(l -> l.onSuccess(filters));
            } else {
                listener.handle(LoadFiltersListener::onError);
            }
        });
    }

    @Override
    public void setFolderFlag(long folderId, String flag, boolean value) {
        // The category picker's meta thread for the mail (its id comes second): the mail goes to the category's folder
        runCommand(new ChangeMetaThreadCommandGroup(context(), getMailboxContext(), flag, folderId, value));
    }

    @Override
    public FoldersRepository getFoldersRepository() {
        if (foldersRepository == null) {
            foldersRepository = new FoldersRepositoryImpl(context(), this);
        }
        return foldersRepository;
    }

    @Override
    public CommandFutureResult<?> refreshAccountData() {
        Command<?, ?> command = new RefreshUserDataAndMetaThreadsCommand(context(), getCurrentContext());
        return new CommandFutureResult(runCommand(command), command);
    }

    @Override
    public void reset() {
        log.w("reset is not supported by this data manager");
    }

    @Override
    public void deleteFile(final File file) {
        log.w("deleteFile is not supported by this data manager");
    }

    @Override
    public void updateSettings(String login, boolean isNeedToDisplayPushBanner, HelpersRepository.UpdateOperationListener listener) {
        log.w("updateSettings is not supported by this data manager");
    }

    @Override
    public Cancelable downloadAttaches(Collection<AttachInformation> mailMessageParts, String folderId, String messageId, Uri storeUri, ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener, Callback<LoadAttachListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, PermissionAccess.PermissionException {
        // the callers hand the mail's sender in the second place: the attachment's file is kept under account, mail and sender
        final AttachesDownloadCmd command = new AttachesDownloadCmd(context(), getCurrentContext(), mailMessageParts,
                folderId, messageId, storeUri, progressListener);
        runCommandWithCallback(command, completed -> {
            if (!command.statusOK()) {
                listener.handle(LoadAttachListener::onError);
            } else if (storeUri == null) {
                listener.handle(l -> l.onAttachesLoaded(command.getResults()));
            } else {
                storeAttaches(new ArrayList<>(mailMessageParts), command.getResults(), storeUri, listener);
            }
        });
        return command::cancel;
    }

    /**
     * Writes the downloaded files, one after another, where the user saves them: the system's downloads, a folder,
     * or the document picked for one attachment.
     */
    private void storeAttaches(List<AttachInformation> attaches, Map<String, AttachRequest.Result> results, Uri storeUri,
                               Callback<LoadAttachListener> listener) {
        if (attaches.isEmpty()) {
            listener.handle(l -> l.onAttachesLoaded(results));
            return;
        }
        AttachInformation attach = attaches.remove(0);
        AttachRequest.Result result = results.get(attach.getUri());
        if (result == null) {
            storeAttaches(attaches, results, storeUri, listener);
            return;
        }
        ContentResolver resolver = context().getContentResolver();
        Command<?, ?> command;
        if (storeUri.equals(MediaStore.Downloads.EXTERNAL_CONTENT_URI)) {
            command = new SaveAttachmentToDownloads(resolver, new SaveAttachmentToDownloads.Params(attach, result.getFile()));
        } else if (ContentResolver.SCHEME_FILE.equals(storeUri.getScheme())) {
            Uri target = Uri.fromFile(new File(storeUri.getPath(), FileUtils.normalizeFileName(attach.getFullName())));
            command = new MoveAttachmentToUriCommand(resolver, new MoveAttachmentToUriCommand.Params(target, result.getFile()));
        } else {
            command = new MoveAttachmentToUriCommand(resolver, new MoveAttachmentToUriCommand.Params(storeUri, result.getFile()));
        }
        runCommandWithCallback(command, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                storeAttaches(attaches, results, storeUri, listener);
            } else {
                listener.handle(LoadAttachListener::onError);
            }
        });
    }

    @Override
    public CommandFutureResult<MailCategoryFeedbackCommand.Result> sendCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The user's category for the mail goes to the server (its params go in the body); the plate reads the answer
        MailCategoryFeedbackCommand command = new MailCategoryFeedbackCommand(context(), params, true);
        return new CommandFutureResult(command.execute(arbiter), command);
    }

    @Override
    public void loadThumbnails(int width, ThumbnailSource thumbnailSource, Callback<LoadThumbnailsListener> listener) {
        // The picker asks for its latest items (the count comes first)
        final LoadThumbnailsCommand command = new LoadThumbnailsCommand(width, thumbnailSource);
        runCommandWithCallback(command, completed -> {
            final ArrayList<ThumbnailViewModel> thumbnails = command.getResult() != null ? command.getResult() : new ArrayList<>();
            listener.handle(l -> l.onThumbnailsLoaded(thumbnails));
        });
    }

    @Override
    public void loadAliases(Callback<LoadAliasesListener> listener) {
        // The current account's addresses to send from, as the settings sync stored them
        final SelectAliasesDbCmd command = new SelectAliasesDbCmd(context(), MailboxContextUtil.getLogin(getCurrentContext()));
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            final List<Alias> aliases = result instanceof AsyncDbHandler.CommonResponse && ((AsyncDbHandler.CommonResponse<?, ?>) result).getItems() != null
                    ? new ArrayList<>(((AsyncDbHandler.CommonResponse<Alias, ?>) result).getItems()) : new ArrayList<>();
            listener.handle(l -> l.onCompleted(aliases));
        });
    }

    @Override
    public void loadNativeAds(AdConfigProvider.OnAdLoadedCallback callback, List<Long> listPosition) {
        // the default scheme's banners (AdRemoteSource.loadDefaultConfig)
        requestBanners(callback, listPosition, null);
    }

    @Override
    public void updateFilter(String login, AccessCallBackHolder callback, FilterParameters filterParameters, String filterId, Callback<UpdateFilterListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        final MailboxContext mailboxContext = filtersContext(login);
        final UpdateFilterCmd command = new UpdateFilterCmd(context(), mailboxContext, filterParameters, filterId);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            if (command.getFilterId() != null) {
                refreshFiltersCache(login, () -> listener.handle(l -> l.onFilterUpdated(command.getExistingFilters(), login)));
            } else {
                listener.handle(l -> l.onFilterUpdateFailed(command.getExistingFilters(), login));
            }
        }));
    }

    @Override
    public void setLastSelectedFolder(final String accountName, final String folderId) {
        log.w("setLastSelectedFolder is not supported by this data manager");
    }

    @Override
    public void checkPhoneConfirm(AccessCallBackHolder accessCallBackHolder, String login, String regToken, String code, Callback<CheckPhoneConfirmListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The code sent to the account's own phone: the answer's token lets a new phone be asked for
        final MailboxContext mailboxContext = filtersContext(login);
        runPhoneCommand(accessCallBackHolder, mailboxContext, new ConfirmPhoneCommand(context(),
                        new ConfirmPhoneCommand.Params(mailboxContext, this, regToken, code)),
                result -> listener.handle(l -> l.onSuccess(result.getRegTokenId())),
                error -> listener.handle(l -> l.onPhoneCheckError(error)));
    }

    @Override
    public void loadSendMessageParams(long messageId, Callback<GetSendMessagePersistParamListener> listener) {
        // The queued mail, as the send service keeps it, for its edit screen
        final SelectSendMessagePersistParamsById command = new SelectSendMessagePersistParamsById(context(), messageId);
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            final SendMessagePersistParamsImpl params = result instanceof AsyncDbHandler.CommonResponse
                    && !((AsyncDbHandler.CommonResponse<?, ?>) result).hasException()
                    ? (SendMessagePersistParamsImpl) ((AsyncDbHandler.CommonResponse<?, ?>) result).getObj() : null;
            if (params != null) {
                listener.handle(l -> l.onSendParamsLoaded(params));
            } else {
                listener.handle(GetSendMessagePersistParamListener::onError);
            }
        });
    }

    @Override
    public boolean isContextActive(MailboxContext context) {
        // the drawer's cloud section loads the cloud's state again once the configured period since the last load has passed
        return new AppCloudInfoProvider(context()).shouldRequestCloudInfo(context);
    }

    @Override
    public ObservableFuture<List<SendMessagePersistParamsImpl>> getPendingSendMessages() {
        log.w("getPendingSendMessages is not supported by this data manager");
        return null;
    }

    @Override
    public void confirmNewPhone(AccessCallBackHolder accessCallBackHolder, String login, String regToken, String code, Callback<ConfirmNewPhoneListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The code sent to the new phone: the server makes it the account's phone and answers it
        final MailboxContext mailboxContext = filtersContext(login);
        runPhoneCommand(accessCallBackHolder, mailboxContext, new ConfirmPhoneCommand(context(),
                        new ConfirmPhoneCommand.Params(mailboxContext, this, regToken, code)),
                result -> listener.handle(l -> l.onSuccess(result.getPhone())),
                error -> listener.handle(l -> l.onPhoneConfirmError(error)));
    }

    @Override
    public boolean isAccountLocked(String login) {
        return false;
    }

    @Override
    public void saveAttachesToCloud(AccessCallBackHolder callback, Callback<SaveAttachToCloudListener> listener, Collection<Attach> attaches, String locationId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The mail's attachments are copied into the cloud's folder at the server; none saved means the cloud is full
        final MailboxContext mailboxContext = getCurrentContext();
        final List<String> ids = new ArrayList<>();
        for (Attach attach : attaches) {
            ids.add(attach.getPartId());
        }
        final SaveAttachesToCloudCommand command = new SaveAttachesToCloudCommand(context(),
                new SaveAttachesToCloudCommand.Params(mailboxContext, this, ids, locationId));
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                SaveAttachesToCloudCommand.Result saved = (SaveAttachesToCloudCommand.Result) ((CommandStatus<?>) command.getResult()).getData();
                if (saved.getSavedFiles().isEmpty()) {
                    listener.handle(SaveAttachToCloudListener::onSaveCompleted);
                } else {
                    listener.handle(l -> l.onAttachesSaved(saved.getSavedFiles(), saved.getFolderPath()));
                }
            } else {
                listener.handle(SaveAttachToCloudListener::onError);
            }
        }));
    }

    @Override
    public void saveWebViewImage(final String url, String cookie, Uri storeURI, final String type, final Callback<SaveWebViewImageListener> listener) {
        // An image of the mail's body (its url), saved under the name where the user saves it: loaded into the images
        // cache, then written to the system's downloads, a folder, or the document picked
        final FileDownloadingCommandGroup download = new FileDownloadingCommandGroup(context(), url, FileUtils.getExtension(type));
        runCommandWithCallback(download, downloaded -> {
            if (!(download.getResult() instanceof ru.pelraro.mailbox.cmd.Result.Success)) {
                listener.handle(SaveWebViewImageListener::onError);
                return;
            }
            final File image = ((ru.pelraro.mailbox.cmd.Result.Success<File, ?>) download.getResult()).getValue();
            final ContentResolver resolver = context().getContentResolver();
            final Command<?, ? extends CommandStatus<Uri>> command;
            if (storeURI.equals(MediaStore.Downloads.EXTERNAL_CONTENT_URI)) {
                command = new SaveAttachmentToDownloads(resolver, new SaveAttachmentToDownloads.Params(
                        new MailAttacheEntryLocalFile(image.length(), type, Uri.fromFile(image)), image));
            } else if (ContentResolver.SCHEME_FILE.equals(storeURI.getScheme())) {
                command = new MoveAttachmentToUriCommand(resolver, new MoveAttachmentToUriCommand.Params(
                        Uri.fromFile(new File(storeURI.getPath(), type)), image));
            } else {
                command = new MoveAttachmentToUriCommand(resolver, new MoveAttachmentToUriCommand.Params(storeURI, image));
            }
            runCommandWithCallback(command, saved -> {
                if (NetworkCommand.statusOK(command.getResult())) {
                    listener.handle(l -> l.onImageSaved(command.getResult().getData()));
                } else {
                    listener.handle(SaveWebViewImageListener::onError);
                }
            });
        });
    }

    @Override
    public void loadMailMessage(AccessCallBackHolder callback, HeaderInfo headerInfo, Callback<GetMailMessageListener> listener, RequestInitiator initiator, SelectMailContent.ContentType... contentType) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final MailboxContext mailboxContext = getCurrentContext();
        final GetMailMessageCmd command = createGetMessageCommand(mailboxContext, headerInfo.getMailMessageId(), initiator, contentType);
        listener.handle(GetMailMessageListener::onMessageRequested);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            final MailMessageContent content = contentOf(command);
            if (content != null) {
                listener.handle(l -> l.onMessageContentReceived(content));
            } else {
                listener.handle(GetMailMessageListener::onError);
            }
        }));
    }

    @Override
    public void updateFolderName(@NonNull String folderId, long messagesCount, @Nullable String folderName, @NonNull OnCompleteStatusListener listener) {
        // The payment plates' meta refresh (PaymentMetaInteractorImpl): a message's id, its folder and its thread;
        // the message's bills are asked at the server again and stored
        RequestPaymentMetaUpdateCommandGroup command = new RequestPaymentMetaUpdateCommandGroup(
                new RequestPaymentMetaUpdateCommandGroup.Params(context(), getMailboxContext(), folderId, messagesCount, folderName), this);
        runCommandWithCallback(command, completed -> {
            if (command.getResult() instanceof ru.pelraro.mailbox.cmd.Result.Success) {
                listener.onSuccess();
            } else {
                listener.onError();
            }
        });
    }

    @Override
    public Cancelable executeShareApp(AccessCallBackHolder callbackHolder, Command shareAppCommand, Callback<ShareAppListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The app recommended to the contacts the caller chose, by SMS or mail (its share command)
        runCommandWithCallback(shareAppCommand, new OnAuthCommandCompletedWithListener(callbackHolder, getMailboxContext().getProfile(), this, completed -> {
            if (NetworkCommand.statusOK(shareAppCommand.getResult())) {
                listener.handle(ShareAppListener::onSuccess);
            } else {
                listener.handle(ShareAppListener::onError);
            }
        }));
        return shareAppCommand::cancel;
    }

    @Override
    public void downloadAttachToFile(Uri link, File targetFile, AttachInformation attachInfo, Callback<OnCompleteStatusListener> listener) {
        // The callers hand the document the user picked and the loaded file: the file is written into the document
        final MoveAttachmentToUriCommand command = new MoveAttachmentToUriCommand(context().getContentResolver(),
                new MoveAttachmentToUriCommand.Params(link, targetFile));
        runCommandWithCallback(command, completed -> completeStatus(command, listener));
    }

    @Override
    public CommandFutureResult fetchAccountInfo() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // the search screen's suggestions (SearchMailsInteractor): the people the user writes with most, recent searches
        Command<?, ?> command = new SearchSuggestionsCmd(context(), getCurrentContext(), false);
        return new CommandFutureResult(runCommand(command), command);
    }

    @Override
    public void savePin(PinCode pin, SavePinListener listener) {
        runCommandWithCallback(new SavePinCommand((ru.pelraro.MailApplication) context(), getPinStorage(), pin),
                completed -> listener.onCompleted());
    }

    @Override
    public boolean isInitialSyncDone() {
        return false;
    }

    @Override
    public boolean isAccountVerified(String serializedLogin) {
        return false;
    }

    @Override
    public void deleteFilters(AccessCallBackHolder callback, Callback<DeleteFilterListener> listener, String login, String... filtersIDs) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The server deletes the filters; the account's filters are then loaded from it again, which drops them locally
        final MailboxContext mailboxContext = filtersContext(login);
        final RemoveFiltersCommand command = new RemoveFiltersCommand(context(),
                new RemoveFiltersCommand.Params(mailboxContext, this, filtersIDs), MigrateToPostUtils.isMigrationFlag2(context()));
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                runCommandWithCallback(new FiltersLoader(context(), mailboxContext),
                        loaded -> refreshFiltersCache(login, () -> listener.handle(DeleteFilterListener::onSuccess)));
            } else {
                listener.handle(l -> l.onError(login));
            }
        }));
    }

    @Override
    public void checkPin(PinCode pin, CheckPinListener listener) {
        final CheckPinCommand command = new CheckPinCommand(getPinStorage(), pin);
        runCommandWithCallback(command, completed -> listener.onPinChecked(command.getResult() != null
                ? command.getResult() : ru.pelraro.pin.check.CheckPinStatus.ERROR));
    }

    @Override
    public void emptyFolder(AccessCallBackHolder callback, String folderId, Callback<OnCompleteListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The filters screen, each time it shows, has its account's (handed here) filters loaded again from the server;
        // the cache's observers show them
        final MailboxContext mailboxContext = filtersContext(folderId);
        final FiltersLoader command = new FiltersLoader(context(), mailboxContext);
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this,
                completed -> refreshFiltersCache(folderId, () -> listener.handle(OnCompleteListener::onCompleted))));
    }

    @Override
    public Cancelable purchaseWithGooglePay(@NonNull String orderId, @NonNull String sku, @NonNull String type, @NonNull String signature, @NonNull String receipt, @NonNull String singedData, @NonNull String userId, @NonNull String product, long checkAt, @Nullable GooglePayListener listener) {
        // A bill paid with Google Pay's token (GooglePayNetworkRepositoryImpl): the token, merchant, receiver, amount,
        // the mail's id, its sender, subject and date, and the transaction's id, which the answer echoes
        final PaymentInitCommand command = new PaymentInitCommand(context(), new PaymentInitCommand.Params(
                new PaymentInitCommand.Params.Main(orderId, sku, type, signature, null, receipt, null,
                        new PaymentInitCommand.Params.MailProxyVars(singedData, userId, product)),
                MailboxContextUtil.createAccountInfoWithManager(getMailboxContext(), this)), false);
        runCommandWithCallback(command, completed -> {
            if (listener == null) {
                return;
            }
            if (NetworkCommand.statusOK(command.getResult())) {
                listener.onPurchaseCompleted(checkAt);
            } else {
                listener.onPurchaseFailed(checkAt);
            }
        });
        return command::cancel;
    }

    @Override
    public void saveRecentSearch(RecentMailboxSearch mailboxSearch) {
        runCommand(new SaveRecentSearchCmd(context(), mailboxSearch));
    }

    @Override
    public void setAgreeNewsletters(AccessCallBackHolder accessCallBackHolder, String login, boolean agree, Callback<AgreeReceiveNewslettersListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = filtersContext(login);
        final UserEditCmd command = new UserEditCmd(context(), mailboxContext,
                new UserEditCommandFactory(context(), mailboxContext).agreeReceiveNewsletters(agree));
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                listener.handle(AgreeReceiveNewslettersListener::onSuccess);
            } else {
                listener.handle(AgreeReceiveNewslettersListener::onError);
            }
        }));
    }

    @Override
    public MailThread getMailThread(AccessCallBackHolder accessCallBackHolder, String threadId) {
        // The thread as the loaded lists keep it, found by its server id
        return getMailCache().getThreadsCache().findThreadById(threadId);
    }

    @Override
    public CommandFutureResult<?> setMessagesFlagged(final List<MailMessage> mailMessages, final boolean isFlaggedState) {
        String[] ids = new String[mailMessages.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mailMessages.get(i).getId();
        }
        try {
            getMailManager().editByIds(ids).mark(isFlaggedState ? MarkOperation.FLAG_SET : MarkOperation.FLAG_UNSET);
        } catch (AccessibilityException e) {
            log.w("Unable to mark messages as " + (isFlaggedState ? "flagged" : "unflagged"), e);
        }
        return null;
    }

    @Override
    @Nullable public Date getLastSyncDate() {
        // The consent screen waits for the terms to be accepted: the privacy policy's acceptance date, null before
        return getPrivacyPolicyAcceptanceDate(context());
    }

    @Override
    public void uploadAttach(File attachFile, AttachInformation uploadedAttach, Callback<OnCompleteStatusListener> listener) {
        // The loaded file goes to the system's downloads under the attachment's name
        final SaveAttachmentToDownloads command = new SaveAttachmentToDownloads(context().getContentResolver(),
                new SaveAttachmentToDownloads.Params(uploadedAttach, attachFile));
        runCommandWithCallback(command, completed -> completeStatus(command, listener));
    }

    private static void completeStatus(Command<?, ?> command, Callback<OnCompleteStatusListener> listener) {
        if (NetworkCommand.statusOK(command.getResult())) {
            listener.handle(OnCompleteStatusListener::onSuccess);
        } else {
            listener.handle(OnCompleteStatusListener::onError);
        }
    }

    @Override
    public void setAutoSync(final boolean autoSync, HelpersRepository.UpdateOperationListener listener) {
        // The settings' "events from mails" option of the current account, kept as its helper at the server
        Locator.locate(context(), HelpersRepository.class).updateHelperWithListener(getMailboxContext(),
                new HelperUpdateTransaction(HelperType.CREATE_EVENT_FROM_EMAIL_HELPER.getIndex()).withState(autoSync), listener);
    }

    @Override
    public void changeAuthType(String login, boolean enable2fa, AccountAuthTypeChangeListener listener) {
        // Two-factor sign-in is the account's user flag at the server; the account keeps it as the user data the features read
        final MailboxContext mailboxContext = filtersContext(login);
        final UserEditCmd command = new UserEditCmd(context(), mailboxContext,
                new UserEditCommandFactory(context(), mailboxContext).changeAuthType(enable2fa));
        runCommandWithCallback(command, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                Authenticator.getAccountManagerWrapper(context()).setUserData(
                        new Account(login, "com.fly.app.mail"), "account_key_two_factor_enabled", String.valueOf(enable2fa));
                listener.onAuthTypeChanged(login, enable2fa);
            } else {
                listener.onAuthTypeChangeFailed(login, enable2fa);
            }
        });
    }

    @Override
    public void disconnect(String accountName) {
        // The letter reminder's plate takes the reminder off the mail (its id): stored at once, sent by the sync
        remindLetter(accountName, 0L, true);
    }

    @Override
    public void getMailMessageHeader(AccessCallBackHolder callback, String messageId, Callback<GetMailMessageHeaderListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getCurrentContext();
        final LoadMessageDbCmd command = new LoadMessageDbCmd(context(),
                new AccountAndIDParams<>(messageId, MailboxContextUtil.getLogin(mailboxContext)));
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            Object result = command.getResult();
            List<?> items = result instanceof AsyncDbHandler.CommonResponse ? ((AsyncDbHandler.CommonResponse<?, ?>) result).getItems() : null;
            if (items != null && !items.isEmpty()) {
                final MailMessage message = (MailMessage) items.get(0);
                listener.handle(l -> l.onSuccess(message));
            } else {
                listener.handle(GetMailMessageHeaderListener::onError);
            }
        }));
    }

    @Override
    public boolean isPushEnabled() {
        return false;
    }

    @Override
    public void sendPongUrl(final String url, final SavePongUrlListener listener) {
        log.w("sendPongUrl is not supported by this data manager");
    }

    @Override
    public ObservableFuture<CommandStatus<?>> cancel() {
        log.w("cancel is not supported by this data manager");
        return null;
    }

    @Override
    public void setAccountVisible(String accountName, boolean accountVisibility) {
        // The category picker's "no category" for the mail (its id comes first)
        applyDefaultTransactionCategory(accountName, accountVisibility);
    }

    @Override
    public int getMessagesCount(AccessCallBackHolder accessCallBackHolder, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailBoxFolder folder = getFolderById(accessCallBackHolder, folderId);
        return folder == null ? 0 : folder.getMessagesCount();
    }

    @Override
    public void loadThumbnailsInRange(ThumbnailsRange loaderRange, Callback<UpdateThumbnailsListener> listener) {
        // The positions of the range whose files are gone or empty
        final UpdateThumbnailsCommand command = new UpdateThumbnailsCommand(loaderRange);
        runCommandWithCallback(command, completed -> {
            final List<Integer> positions = command.getResult() != null ? command.getResult() : new ArrayList<>();
            listener.handle(l -> l.onThumbnailsUpdated(positions));
        });
    }

    @Override
    public void authorizeProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException {
        log.w("authorizeProfile is not supported by this data manager");
    }

    @Override
    public void setThreadsOption(boolean isEnabled, String login, MetaThreadsOptionChangeListener listener) {
        // The server takes the option first; the account's local setting follows when it accepts it
        final EnableMetaThreadsOnServerCommand command = new EnableMetaThreadsOnServerCommand(context(), filtersContext(login), isEnabled);
        runCommandWithCallback(command, completed -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                listener.onThreadsOptionChanged(isEnabled);
            } else {
                listener.onThreadsOptionCompleted();
            }
        });
    }

    @Override
    public Cancelable calcImageAttachSizes(List<MailAttacheEntry> attaches, Callback<ImageAttachSizesListener> listener) {
        // The compose screen's attachments in each size its scale dialog offers (NewMailInteractorImpl)
        final CalcImageAttachSizes command = new CalcImageAttachSizes(context(), getMailboxContext(), attaches);
        runCommandWithCallback(command, completed -> {
            if (command.isCancelled()) {
                listener.handle(ImageAttachSizesListener::onError);
            } else {
                listener.handle(l -> l.onImageSizesCalculated(command.getResult()));
            }
        });
        return command::cancel;
    }

    @Override
    public void selectAttachMoney(int max, Callback<SelectAttachMoneyListener> listener) {
        // The opened mail's money transfers (MailViewInteractorImpl): those stored with its content, by the content's id
        final SelectAttachMoneyByMessageContent command = new SelectAttachMoneyByMessageContent(context(), max);
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            if (isSuccess(result)) {
                List<AttachMoney> monies = new ArrayList<>(((AsyncDbHandler.CommonResponse<AttachMoney, ?>) result).getItems());
                listener.handle(l -> l.onAttachMoneySelected(monies));
            } else {
                listener.handle(SelectAttachMoneyListener::onError);
            }
        });
    }

    @Override
    public CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The server translates the mail's text (in the body) between the languages the mail view's section chose
        TranslateLetterCommand command = new TranslateLetterCommand(context(), params, true);
        return new CommandFutureResult(command.execute(arbiter), command);
    }

    @Override
    public void loadSmartReplies(ReplyContainer contentBundle, String folderId, SmartReplyListener listener) {
        // The fast reply asks by the thread's id: its mail's stored replies, or the server's when the thread has some
        final LoadThreadSmartReplyCmd command = new LoadThreadSmartReplyCmd(context(), getCurrentContext(), contentBundle.getMsgId(), folderId);
        runCommandWithCallback(command, completed -> smartRepliesLoaded(contentBundle, command.getResult(), listener));
    }

    /** A database command's result that is a response without an exception. */
    private static boolean isSuccess(Object result) {
        return result instanceof AsyncDbHandler.CommonResponse && ((AsyncDbHandler.CommonResponse<?, ?>) result).isSuccess();
    }

    private static void smartRepliesLoaded(ReplyContainer contentBundle, Object result, SmartReplyListener listener) {
        if (result instanceof ru.pelraro.mailbox.cmd.Result.Success) {
            listener.onSmartReplyLoaded(contentBundle, (SmartReplyInfo) ((ru.pelraro.mailbox.cmd.Result.Success<?, ?>) result).getValue());
        }
    }

    @Override
    public boolean updateFolderFlags(String folderId, boolean hiddenInSettings, HelpersRepository.UpdateOperationListener listener) {
        // The account's threads option (its login, on or off) is its threads helper: the repository keeps it, tells its
        // listeners (the local threads setting, the account's mails cleared for the new grouping) and saves it at the server
        MailboxContext mailboxContext = filtersContext(folderId);
        if (!mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThree)) {
            return false;
        }
        Locator.locate(context(), HelpersRepository.class).updateHelperWithListener(mailboxContext,
                new HelperUpdateTransaction(HelperType.THREAD_HELPER.getIndex()).withState(hiddenInSettings), listener);
        return true;
    }

    @Override
    public boolean isProfileLocked(MailboxProfile profile) {
        // the changed-agreement dialog asks it of the same accounts the mailbox's start asks isNewslettersSupported of
        return isNewslettersSupported(profile);
    }

    @Override
    public void setContextActive(MailboxContext context, boolean isActive) {
        // The changed-terms dialog's acceptance for each signed-in account: its account is marked synced with it
        syncAccount(new BaseMailboxContext(context.getProfile()), isActive);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> refreshAccounts() {
        log.w("refreshAccounts is not supported by this data manager");
        return null;
    }

    @Override
    public void releaseResources() {
        log.w("releaseResources is not supported by this data manager");
    }

    @Override
    public void clearApplicationCache() {
        log.w("clearApplicationCache is not supported by this data manager");
    }

    @Override
    public CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> fetchAliases() {
        // Compose's senders: the current account's stored aliases
        SelectAliasesDbCmd command = new SelectAliasesDbCmd(context(), MailboxContextUtil.getLogin(getCurrentContext()));
        return new CommandFutureResult(command.execute(arbiter), command);
    }

    @Override
    public void sendMessage(SendMessagePersistParamsImpl sendMessage, Callback<SendMessageListener> listener) {
        // The mail is queued in the database first; the send service then sends the queue.
        final PrepareAndInsertMessageParamsCmd command = new PrepareAndInsertMessageParamsCmd(context(), sendMessage);
        runCommandWithCallback(command, completed -> {
            if (command.isCancelled() || !isSuccess(command.getResult())) {
                listener.handle(SendMessageListener::onError);
                return;
            }
            SendMailService.startSendService(context());
            listener.handle(l -> l.onMessageSent(sendMessage));
        });
    }

    @Override
    public void requestSmartReplies(ReplyContainer contentBundle, SmartReplyListener listener) {
        // The mail's stored replies, or the server's when its content says it has some
        final LoadMessageSmartReplyCmd command = new LoadMessageSmartReplyCmd(context(), getCurrentContext(), contentBundle.getMsgId());
        runCommandWithCallback(command, completed -> smartRepliesLoaded(contentBundle, command.getResult(), listener));
    }

    @Override
    public CommandFutureResult<String> loadFolderName(long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The survey JSON of the given id, loaded for the current account.
        MailboxContext mailboxContext = getMailboxContext();
        GetSurveyJsonCommand command = new GetSurveyJsonCommand(context(), new GetSurveyJsonCommand.Params(folderId,
                MailboxContextUtil.createAccountInfoWithContext(mailboxContext, context()),
                MailboxContextUtil.toFolderState(mailboxContext)), false);
        ObservableFuture<String> future = command.execute(arbiter).map(status -> status instanceof CommandStatus.OK
                ? ((GetSurveyJsonCommand.Result) ((CommandStatus.OK<?>) status).getData()).getSurveyJson() : null);
        return new CommandFutureResult<String>(future, (Command) command);
    }

    @Override
    public void clearAccountCache(String login) {
        // The callers hand a content authority (the contacts'): the current account's data there is synced again at once
        MailboxProfile profile = getCurrentContext().getProfile();
        if (profile != null) {
            requestSyncNow(new Account(profile.getLogin(), "com.fly.app.mail"), login, Bundle.EMPTY);
        }
    }

    @Override
    public void refreshAttachLinks(AccessCallBackHolder callback, MailMessageContent messageContent, Callback<RefreshAttachLinksListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The letter's link group as the file storage holds it now; the mail's stored links take its files' ids and links
        final MailboxContext mailboxContext = getCurrentContext();
        final LoadAttachLinksCommand command = new LoadAttachLinksCommand(context(),
                new LoadAttachLinksCommand.Params(mailboxContext, this, messageContent.getAttachLinkGroupId()));
        runCommandWithCallback(command, new OnAuthCommandCompletedWithListener(callback, mailboxContext.getProfile(), this, completed -> {
            if (!NetworkCommand.statusOK(command.getResult())) {
                listener.handle(RefreshAttachLinksListener::onError);
                return;
            }
            final UpdateAttachLinksCommand update = new UpdateAttachLinksCommand(context(), new UpdateAttachLinksCommand.Params(
                    messageContent, (List<AttachLink>) ((CommandStatus<?>) command.getResult()).getData()));
            runCommandWithCallback(update, updated -> {
                Object result = update.getResult();
                if (isSuccess(result)) {
                    final List<AttachLink> links = ((AsyncDbHandler.CommonResponse<AttachLink, ?>) result).getItems();
                    listener.handle(l -> l.onAttachLinksLoaded(links));
                } else {
                    listener.handle(RefreshAttachLinksListener::onError);
                }
            });
        }));
    }

    @Override
    public void updatePushFilter(PushFilter filter, boolean dropExistingOnes) {
        // the group's switch: turned on, the folders' filters keep the inbox only; then the push server is told
        final MarkGroupPushFilterDbCommand command = new MarkGroupPushFilterDbCommand(context(), new MarkPushFilterDbCommand.Param(filter, dropExistingOnes));
        runCommandWithCallback(command, completed -> {
            notifyPushFiltersChanged();
            runCommand(new SendPushSettingsNotCommittedCmd(context(), getMailboxContext()));
        });
    }

    /** The screens and the mailbox that show the push filters load them again. */
    private void notifyPushFiltersChanged() {
        notifyResourceChanged(Uri.withAppendedPath(PushFilterEntity.CONTENT_URI, PushFilterEntity.TABLE_NAME),
                Uri.withAppendedPath(PushGroupFilterEntity.CONTENT_URI, PushGroupFilterEntity.TABLE_NAME));
    }

    @Override
    public void setLastSyncTime(String accountName, long lastSyncTime) {
        // The letter reminder snoozes the mail (its id) until the time: stored at once, sent by the sync
        remindLetter(accountName, lastSyncTime, false);
    }

    private void remindLetter(String messageId, long snoozeDate, boolean needRemove) {
        final MailboxContext mailboxContext = getCurrentContext();
        runCommandWithCallback(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory().createCommand(context(), mailboxContext,
                new UpdateSnoozeParams(snoozeDate, messageId, needRemove)),
                completed -> notifyResourceChanged(MailMessage.getContentUri(MailboxContextUtil.getLogin(mailboxContext))));
    }

    @Override
    public void setPushFilterEnabled(PushFilter filter, boolean enabled) {
        // one filter (a folder's push) is marked and logged, then its account's settings go to the push server
        final MarkPushFilterItemDbCommand command = new MarkPushFilterItemDbCommand(context(), new MarkPushFilterDbCommand.Param(filter, enabled));
        final String account = ((PushFilterItem) filter).getAccount();
        runCommandWithCallback(command, completed -> {
            notifyPushFiltersChanged();
            runCommand(new SendPushSettingsNotCommittedCmd(context(), account != null ? filtersContext(account) : getMailboxContext()));
        });
    }

    @Override
    public Cancelable changeAvatar(MailboxContext context, String path, ProgressListener<ChangeAvatarCommand.ProgressData> progressListener, OnCommandCompleted onCompleted) {
        // The picture a new account chose at registration (RegistrationMyComFragment), uploaded as its avatar
        final ChangeAvatarCommand command = new ChangeAvatarCommand(context(), new ChangeAvatarCommand.Params(path,
                MailboxContextUtil.createAccountInfoWithManager(context, this), MailboxContextUtil.toFolderState(context)),
                progressListener, MigrateToPostUtils.isMigrationFlag27(context()));
        runCommandWithCallback(command, onCompleted);
        return command::cancel;
    }

    @Override
    public List<Filter> getFilters(String accountName) {
        FiltersCache cache = getMailCache().getFiltersCache();
        cache.setAccountName(accountName);
        return cache.getFilters();
    }

    @Override
    public void applyTransaction(final MailItemTransactionCategory command, final String messageId, final boolean isLocalTransaction) {
        // The category picker's choice for the mail, as the mail view's confirmation applies it
        applyTransactionCategory(command, messageId, isLocalTransaction);
    }

    @Override
    public void appendScriptsToMailBody(@NonNull MailPalette mailPalette, @NonNull String bodyText, @NonNull Callback<AppendScriptsToMailBodyListener> listener) {
        // The mail view needs no extra scripts in this build; the body is shown as it is.
        listener.handle(l -> l.onScriptsAppended(bodyText));
    }

    @Override
    public void selectMailContent(AccessCallBackHolder accessCallBackHolder, String messageId, long folderId, Callback<SelectMailContentListener> listener) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final SelectMailContent command = new SelectMailContent(context(),
                new SelectMailContent.Params(messageId, MailboxContextUtil.getLogin(getCurrentContext())));
        runCommandWithCallback(command, completed -> {
            Object result = command.getResult();
            final MailMessageContent content = result instanceof AsyncDbHandler.CommonResponse
                    ? (MailMessageContent) ((AsyncDbHandler.CommonResponse<?, ?>) result).getItem() : null;
            listener.handle(l -> l.onContentSelected(content));
        });
    }

    @Override
    public void createFolder(AccessCallBackHolder callback, String login, String folderLocation, String folderName, Callback<OnCompleteListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // A new mail's notification reply (the mail service's ReplyEvent): the answer typed in the notification
        // (folderName) to the mail (folderLocation), from the account's address, built and sent at once as a reply
        // picked among the smart replies is
        new SmartChoicesEmailSender(context(), this, login, login, folderLocation, folderName).sendSmartReplyEmail();
        listener.handle(OnCompleteListener::onCompleted);
    }

    @Override
    public void updatePaymentStatus(@NonNull String session, @Nullable String orderId, @Nullable Long orderTime, @NonNull MailPaymentsMeta.Status status, @NonNull MailPaymentsMeta.Type type, int accountId) {
        // The payment plates' status of a message's bill (PaymentMetaInteractorImpl, PayFromLetterPresenterImpl): the
        // message's id, its thread, its folder, the status, and the bill's type and index; kept in the stored mail
        runCommand(new SavePaymentMetaInDatabaseCommandGroup(context(), new SavePaymentMetaInDatabaseCommandGroup.PaymentStatusUpdateParams(
                getMailboxContext().getProfile().getLogin(), session, orderId, orderTime, status, type, accountId)));
    }

    @Override
    public void clearAccountData(String login) {
        // The account's stored mail (messages, threads, folders, filters, aliases) and its cached copies go;
        // the next sync loads them again
        MailboxProfile profile = findProfileByLogin(login);
        if (profile == null) {
            return;
        }
        runCommandWithCallback(new ClearProfileDataCommand(context(), profile,
                ReferenceTableStateKeeper.getInstance(context()).getRepoFactory()), completed -> {
            runCommand(new RemoveAccountDataFromCacheCommand(getDoubledObjectCache(), login));
            notifyResourceChanged(MailBoxFolder.CONTENT_URI);
        });
    }

    @Override
    public void resendMessage(long messageId, SendMessagePersistParamsImpl sendMessage, Callback<SendMessageListener> listener) {
        // The edited mail takes the place of the queued one: the old entry goes, the new one is queued and sent
        runCommandWithCallback(new DeleteSendMessageParamsCmd(context(), messageId),
                completed -> sendMessage(sendMessage, listener));
    }

    @Override
    public void resetSessions() {
        // the accounts' web sessions: the cookies kept for each account (CookieSanitizeManagerImpl's safe_cookies, which
        // setActiveSessionGlobally puts into the WebView's store) and that store, emptied as reloadSettings empties it
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context());
        for (MailboxProfile profile : getAccounts()) {
            accountManager.setUserData(new Account(profile.getLogin(), "com.fly.app.mail"), "safe_cookies", null);
        }
        reloadSettings(null);
    }

    @Override
    public void clearOlderThan(final Date maxAge) {
        // The terms' dialogs accept the agreement of the date: kept as the privacy policy's acceptance date, which
        // LicenseAgreementManager.isAgreementValid compares with the configured agreement's, so they are not asked again
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putLong("privacy_policy_acceptance_date", maxAge == null ? 0L : maxAge.getTime()).apply();
    }

    @Override
    public PersonalDataProcessingManager getPersonalDataManager() {
        return new PersonalDataManagerImpl(context(), this, requestArbiter(), this);
    }

    @Override
    public void changeAccountEmail(AccessCallBackHolder callback, String login, String regToken, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The account's own phone's confirmation: its code again, by a call to the phone the account has
        requestPhoneCall(callback, login, regToken, ru.pelraro.ui.settings.AccountPhoneSettingsActivity.getAccountPhoneNumber(context(), login), listener);
    }

    @Override
    public void removeAccount(AccessCallBackHolder callback, String login, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        log.w("removeAccount is not supported by this data manager");
    }

    @Override
    public boolean updateAccountFlags(String accountProfileId, boolean newValue, HelpersRepository.UpdateOperationListener listener) {
        // the list status's flag for the account's stored mail (need_clear: the mail checks clear it; has_new: new mail
        // in the folder) holds when the server sets it for an account the app has
        return newValue && hasAccount(accountProfileId);
    }

    @Override
    public ThreadManager getThreadManager() {
        if (threadManager == null) {
            threadManager = new ThreadManagerImpl(this);
        }
        return threadManager;
    }

    @Override
    public void updateFolderCounters(String folderId, boolean isExpanded, HelpersRepository.UpdateOperationListener listener) {
        // The threads settings hand the account and the "to myself" option: the option is the account's helper at the server
        Locator.locate(context(), HelpersRepository.class).updateHelperWithListener(filtersContext(folderId),
                new HelperUpdateTransaction(HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex()).withState(isExpanded), listener);
    }

    @Override
    public CommandFutureResult<?> fetchProfileData(@NotNull String login) {
        // the account's local changes not yet sent to the server (the portal's offline search saves no mail while there are any)
        final MailboxContext mailboxContext = filtersContext(login);
        return executeCommand(new SelectOfflineChangesCount(context(), new ServerCommandBaseParams(
                MailboxContextUtil.createAccountInfoWithManager(mailboxContext, this), MailboxContextUtil.toFolderState(mailboxContext))));
    }

    @Override
    public void setOfflineMode(final boolean enabled) {
        // The first start's terms dialog (InitialPrivacyAgreementDialog): its newsletters box, which the mailbox's start
        // sends for each account with the terms (NewslettersManager)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putBoolean(NewslettersManager.PREF_RECEIVE, enabled).apply();
    }

    @Override
    public void refreshAccount(String login, OnCommandCompleted onCompleted) {
        log.w("refreshAccount is not supported by this data manager");
    }

    @Override
    public ObservableFuture<CommandStatus<?>> syncFolders() {
        return (ObservableFuture<CommandStatus<?>>) (ObservableFuture<?>) runCommand(new FoldersLoader(context(), getCurrentContext()));
    }

    @Override
    public void saveAttachMoney(AttachMoney attachMoney, String messageId) {
        // The money form's transfer (AttachMoneyPresenter), kept by its transaction id
        runCommand(new InsertAttachMoneyCmd(context(), attachMoney));
    }
}
