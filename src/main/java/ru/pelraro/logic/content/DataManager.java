/*
 * Declares the facade that screens call for mail logic: profiles and accounts, folders, messages,
 * attachments, filters, sync, payments, ads, PIN and settings. Results come back in several ways:
 * directly as a return value, as an ObservableFuture or CommandFutureResult, as a Cancelable
 * handle, through a plain listener, or through a nested listener wrapped in the Callback/Call
 * pair. The nested interfaces at the end are those listener contracts, and many of them pair a
 * success method with an onError that carries no detail. Three default methods only forward to
 * abstract ones, so an implementation gets them by implementing resolveFolderId and listProfiles.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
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
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;

/**
 *
 * {@link DataManager} is a facade that provides access to the mail logic
 * from the presentation layer.
 *
 */
public interface DataManager extends MailboxContextProvider, ActiveProfileManager {

    /**
     * Results arrive through TerminateSessionListener. It has onSessionTerminated(login) and
     * onError(login), which name the affected login, and a separate onSuccess() with no arguments.
     */
    void terminateSession(String login, Callback<TerminateSessionListener> listener);

    /**
     * The listener gets the whole MailThreadRepresentation list in one call on success, or a bare
     * onError that carries no reason.
     */
    void loadThreadRepresentations(String login, String threadId, Callback<LoadThreadRepresentationsListener> listener);

    /**
     * This is a synchronous lookup by login and message id. findMailMessage takes the same two
     * strings in the same order, so swapping the arguments still compiles and only fails at run
     * time.
     */
    MailMessage getMailMessage(String login, String messageId);

    /**
     * getAccountDisplayName passes its login straight to this method. Any change to how this maps
     * its argument therefore also changes what that default method returns.
     */
    String resolveFolderId(String inFolder);

    /**
     * First and last name stored with the account, joined by a space; empty when none is stored.
     * resolveFolderId answers the same despite its name.
     */
    default String getAccountDisplayName(String login) {
        // Has no logic of its own: the result, null included, is exactly what resolveFolderId
        // returns for the login string.
        return resolveFolderId(login);
    }

    <T> void lockSyncUntil(LockSyncUntil<T> listener);

    /**
     * Returns a CommandFutureResult typed to VkCountersInfo instead of taking a listener, so
     * callers read the counters from the future.
     */
    CommandFutureResult<VkCountersInfo> getVkCounters();

    /**
     * Completion is reported only through OnCompleteListener.onCompleted, which carries neither a
     * success flag nor an error.
     */
    void processContext(MailboxContext context, Callback<OnCompleteListener> listener);

    void resetState();

    void registerCallerIdentification(@NonNull CallerIdentification callerIdentification);

    boolean isAccountAvailable(String login);

    /**
     * The single isReadState flag applies to every id in the list. true and false select the two
     * states for the whole batch; there is no per-message choice.
     */
    void setMessagesRead(List<String> ids, List<String> headerParameters, boolean isReadState);

    /**
     * The wildcard result type lets callers observe completion but gives them no typed value.
     * syncFolders is the variant that covers all folders.
     */
    ObservableFuture<?> syncFolder(String folderId);

    <T> CommandFutureResult<T> executeCommand(@NonNull final Command<?, T> cmd);

    /**
     * May return null, so callers must check before use. loadCloudInfo delivers the same
     * UserMailCloudInfo type asynchronously through CloudInfoListener.
     */
    @Nullable
    UserMailCloudInfo getCloudInfo(MailboxContext context);

    /**
     * Declares three exception types: not-ready, auth access and folder access. updateFilter has
     * the same shape plus a filterId, and CreateFilterListener reports folders, id and name
     * through separate methods.
     */
    void createFilter(String login, AccessCallBackHolder callback, FilterParameters filterParameters, Callback<CreateFilterListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    ObservableFuture<CommandStatus<?>> executeIntentCommand(Intent intent);

    void post(Runnable runnable);

    /**
     * Takes a LinkedHashMap rather than a Map, so the addresses keep insertion order: putting B
     * and then A iterates B, A.
     */
    void loadTaxiAddresses(LinkedHashMap<String, Boolean> addresses, String refresh, MetaTaxi meta,
                           TaxiAddressesListener listener);

    /**
     * Results go to SenderNamesLoadListener, which has separate methods for delivering a String
     * array of names and for signalling completion.
     */
    void loadSenderNames(AccessCallBackHolder callback, List<String> folderTypes, List<String> folderIds, Callback<SenderNamesLoadListener> listener);

    void registerUserDataListener(UserDataListener listener);

    /**
     * The trailing content types are varargs. Passing none gives a zero-length ContentType array,
     * not null.
     */
    void loadMessageContent(AccessCallBackHolder callback, String messageId, Callback<GetMailMessageContentListener> listener, RequestInitiator initiator, SelectMailContent.ContentType... contentType) throws AuthAccess.AuthAccessException,
            FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * MessagesCountLoadListener receives (senderId, count) pairs through onCountLoaded, and
     * onCountCompleted signals the end.
     */
    void countMessages(AccessCallBackHolder callback, List<String> folderTypes, List<String> folderIds, boolean fromListFeatures, Callback<MessagesCountLoadListener> listener);

    /**
     * On success MoveAttachListener.onAttachMoved receives a File; onError carries nothing.
     */
    void moveAttach(final File attachSrcFile, final File targetFile, final Callback<MoveAttachListener> listener);

    /**
     * Both the folder id argument and the returned alias name may be null.
     */
    @Nullable
    String resolveAliasName(@Nullable String folderId);

    /**
     * The listener is passed directly, not wrapped in a Callback, and the AccessCallBackHolder
     * comes last here, unlike the methods that take it first.
     */
    void loadCloudInfo(MailboxContext context, CloudInfoListener listener, AccessCallBackHolder accessCallBackHolder);

    Cancelable requestFee(@NonNull String orderId, @NonNull String product, @NonNull String receipt, long checkAt, @Nullable FeeRequestListener listener);

    void loadSystemProperties(Callback<GetSystemPropertiesListener> listener);

    /**
     * Counterpart of registerObserver; an observer registered there is removed here.
     */
    void unregisterObserver(ResourceObserver observer);

    /**
     * Returns a future of CommandStatus, so the caller can learn how cancelling ended; cancel()
     * has the same return type.
     */
    ObservableFuture<CommandStatus<?>> cancelAllCommands();

    /**
     * Returns a Cancelable. On success MakeDebugDataListener receives the produced File.
     */
    Cancelable makeDebugData(Callback<MakeDebugDataListener> listener);

    /**
     * A synchronous count keyed by a String folder id. countUnread instead takes an access holder
     * and a long id and declares access exceptions.
     */
    int getUnreadCount(String folderId);

    /**
     * Loads the filters of one account by name through GetFiltersListener. loadAllFilters,
     * loadFilter and the synchronous getFilters are the other ways to get filters.
     */
    void loadAccountFilters(final String accountName, final Callback<GetFiltersListener> listener);

    MailManager getMailManager();

    ObservableFuture<?> loadAccountSettings(String login);

    /**
     * Pair with removeFolderMissingListener; OnFolderNotExistsListener has a single method with no
     * arguments.
     */
    void addFolderMissingListener(OnFolderNotExistsListener listener);

    void refreshFolders();

    /**
     * Pair with unregisterAccountsChangeListener. The listener hears onAccountConnected and
     * onAccountDisconnected with a non-null profile.
     */
    void registerAccountsChangeListener(AccountsChangeListener changeListener);

    void stopSync();

    /**
     * Cancels a running sync of one account, given by its login (the value getLastSyncToken
     * returns for the current account). A null login is ignored.
     */
    void cancelSync(String login);

    /**
     * Identifies the account by its profile id, not by login as most account methods here do.
     */
    void setAccountEnabled(String accountProfileId, final boolean isEnabled);

    boolean isAccountAuthorized(String login);

    boolean hasAccount(String account);

    /**
     * Declares both the not-ready and auth exceptions, and the result future is untyped.
     */
    CommandFutureResult applyFilter(final FilterParameters filterParameters) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Reports through OnGetMessageCompleteListener: onMessageCompleted carries a success flag, and
     * onMessageContentLoaded carries the content. The content types are optional varargs.
     */
    void loadMessage(AccessCallBackHolder accessCallBackHolder, HeaderInfo headerInfo,
                     RequestInitiator requestInitiator, Callback<OnGetMessageCompleteListener> listener,
                     SelectMailContent.ContentType... contentTypes)
            throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException,
            DataManagerAccess.DataManagerNotReadyException;

    /**
     * Turns AppwallAdWrapper items into MyTargetSection items and returns them through a typed
     * future. loadAppwallAds reports through a Callback instead.
     */
    CommandFutureResult<List<MyTargetSection>> loadMyTargetSections(List<AppwallAdWrapper> ads);

    /**
     * Ad positions are passed as a List of Long; loadNativeAds takes the same list form.
     */
    void loadBanners(AdConfigProvider.OnAdLoadedCallback callback, AdConfigProvider.BannersParams bannersParams, List<Long> listPositions);

    /**
     * Backs getMailboxProfiles and getAccounts, which return this result unchanged. getAllProfiles
     * is a separate abstract method and is not tied to this one.
     */
    List<MailboxProfile> listProfiles();

    /** The same list as listProfiles, under the name the migrations and services use. */
    default List<MailboxProfile> getMailboxProfiles() {
        return listProfiles();
    }

    /**
     * A third name for listProfiles. Overriding listProfiles changes all three results, while
     * overriding only this method leaves the other two unchanged.
     */
    default List<MailboxProfile> getAccounts() {
        return listProfiles();
    }

    /**
     * Returns a typed future for the last-seen data of the given emails in the given context. It
     * declares both access exceptions.
     */
    CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext mailboxContext, List<String> emails) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    CommandFutureResult setMetaThreadsEnabled(List<MetaThreadEnableState> states) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Pair with unregisterContentObserver.
     */
    void registerContentObserver(ContentObserver contentObserver);

    /**
     * OnCompleteStatusListener reports onSuccess or onError, and neither carries a reason.
     */
    void logoutAccount(String accountProfileId, OnCompleteStatusListener callback);

    void loadAssets(@NonNull List<String> assets, @NonNull Callback<LoadAssetsListener> listener);

    boolean isAccountRemoved(String account);

    /**
     * The message id is a long and the folder id a String. The result future has a wildcard type.
     */
    CommandFutureResult<?> downloadAttach(final String downloadDirectoryPath, final long messageId,
                  final String folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Relates to savePin and checkPin, which report through the listeners from the pin check
     * package; getPinStorage exposes the storage itself.
     */
    boolean isPinSet();

    /**
     * Loads one filter by login and id. GetFilterListener returns either a Filter or a bare
     * onError.
     */
    void loadFilter(final String login, final String filterId, final Callback<GetFilterListener> listener);

    /**
     * from and to are plain strings, so swapping them still compiles. The outcome comes through
     * AccountActionListener with a RequestError or with login, connection and authentication
     * types.
     */
    void renameAccount(AccessCallBackHolder callback, String login, String from, String to, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    boolean isFolderHidden(String folderId);

    /**
     * The folder id is a String here, while setFolderFlag takes a long. The three lists are all
     * required non-null: message ids, uids and header parameters.
     */
    CommandFutureResult<?> deleteMessages(@NotNull final String folderId, @NonNull final List<Long> messagesIds,
                                          @NonNull final List<String> uids,
                                          @NonNull final List<String> headerParameters);

    boolean isSyncRunning();

    void updateAccountSettings(AccessCallBackHolder callback, String login, String from, String firstName, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Counterpart of unregisterObserver.
     */
    void registerObserver(ResourceObserver observer);

    boolean isFolderSynced(String folderId);

    /**
     * Loads the given Appwall ads and reports through MyTargetAdsManager.LoadAdsListener wrapped
     * in a Callback.
     */
    void loadAppwallAds(List<AppwallAdWrapper> ads, Callback<MyTargetAdsManager.LoadAdsListener> listener);

    void unregisterContentObserver(ContentObserver contentObserver);

    /**
     * On success LoadFiltersListener receives a FilterAccessor rather than a list, unlike
     * GetFiltersListener.
     */
    void loadAllFilters(final Callback<LoadFiltersListener> listener);

    /**
     * Takes a long folder id and a named flag. updateFolderFlags takes a String id and returns a
     * boolean.
     */
    void setFolderFlag(long folderId, String flag, boolean value);

    /**
     * Returns FoldersRepository. getFolderManager and getFoldersManager return
     * MailBoxFolderManager and FoldersManager, which are different types.
     */
    FoldersRepository getFoldersRepository();

    CommandFutureResult<?> refreshAccountData();

    void reset();

    void deleteFile(final File file);

    /**
     * Completion is reported through HelpersRepository.UpdateOperationListener, as in setAutoSync,
     * updateFolderFlags and updateAccountFlags.
     */
    void updateSettings(String login, boolean isNeedToDisplayPushBanner, HelpersRepository.UpdateOperationListener listener);

    /**
     * Returns a Cancelable and declares a permission exception besides the not-ready and auth
     * ones. Progress goes to the ProgressListener typed on ProgressHolder, and the final map from
     * string keys to AttachRequest.Result goes to LoadAttachListener.
     */
    Cancelable downloadAttaches(Collection<AttachInformation> mailMessageParts,
                                String folderId,
                                String messageId,
                                Uri storeUri,
                                ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener,
                                Callback<LoadAttachListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
                                AuthAccess.AuthAccessException, PermissionAccess.PermissionException;

    /**
     * Returns a future typed to MailCategoryFeedbackCommand.Result and declares both access
     * exceptions.
     */
    CommandFutureResult<MailCategoryFeedbackCommand.Result> sendCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * width is an int in pixels or other units chosen by the implementation.
     * LoadThumbnailsListener receives an ArrayList of ThumbnailViewModel.
     */
    void loadThumbnails(int width, ThumbnailSource thumbnailSource, Callback<LoadThumbnailsListener> listener);

    /**
     * Returns a future of CommandStatus like startRefresh. The two are declared separately and
     * nothing here ties them together.
     */
    ObservableFuture<CommandStatus<?>> startFullSync();

    void loadAliases(Callback<LoadAliasesListener> listener);

    /**
     * The position list has the same form as the one loadBanners takes.
     */
    void loadNativeAds(AdConfigProvider.OnAdLoadedCallback callback, List<Long> listPosition);

    /**
     * The same parameters as createFilter plus the id of the filter to change.
     * UpdateFilterListener reports the folder names and login on success or failure.
     */
    void updateFilter(String login, AccessCallBackHolder callback, FilterParameters filterParameters, String filterId, Callback<UpdateFilterListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    /**
     * Accepts a null account name yet never returns null, so callers need no null check on the
     * result.
     */
    @NonNull
    ParentalMode getParentalMode(@Nullable String accountName);

    AccountManagerPinStorage getPinStorage();

    /**
     * Stores a String folder id per account name.
     */
    void setLastSelectedFolder(final String accountName, final String folderId);

    /**
     * Returns the same type as getEntityRepositoryFactory; whether both return one instance is up
     * to the implementation.
     */
    MailEntityRepositoryFactory getMailEntityRepositoryFactory();

    /**
     * Builds a counter use case bound to the given access holder.
     */
    CalculateCounterUseCase createCounterUseCase(AccessCallBackHolder accessCallBackHolder);

    MailboxContext getMailboxContext();

    /** Forgets the recent searches stored on the device. */
    void clearSearchHistory();

    MailEntityRepositoryFactory getEntityRepositoryFactory();

    <P> boolean hasFeature(MailFeature<P> mailFeature, P... param);

    <P> boolean hasFeatureForLogin(String login, MailFeature<P> mailFeature, P... param);

    /**
     * Asks about accounts other than the given login.
     */
    boolean hasUnreadInOtherAccounts(String login);

    boolean isCurrentAccount(String login);

    boolean isParentChildEnabled(String login);

    ParentalMode getCurrentParentalMode();

    String getCurrentTheme();

    /**
     * Returns its int synchronously but still declares the not-ready and auth exceptions, so a
     * call can fail before a count exists.
     */
    int countUnread(AccessCallBackHolder holder, long oldId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    MailMessage findMailMessage(String email, String messageId);

    /**
     * Declares AuthAccessException, while removeProfile takes the same argument and declares none.
     */
    void deleteProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException;

    /**
     * Accepts a Runnable to be run later; runAfterInit is the variant documented to run at once
     * when already initialized.
     */
    void addPendingRunnable(Runnable runnable);

    /**
     * Runs the runnable once the data manager is initialized: at once if it already is.
     */
    void runAfterInit(Runnable runnable);

    CommandFutureResult<?> loadMailsAndThreadRepresentations(@NonNull String login, @NonNull List<Long> ids,
                                                            @NonNull List<String> mailIds, @NonNull List<String> threadIds);

    ObservableFuture<CommandStatus<?>> getPendingCommands();

    ObservableFuture<CommandStatus<?>> pollLocalPushes();

    /**
     * On success CheckPhoneConfirmListener.onSuccess receives the phone string; on failure
     * onPhoneCheckError receives a RequestError.
     */
    void checkPhoneConfirm(AccessCallBackHolder accessCallBackHolder, String secret, String phone, String login, Callback<CheckPhoneConfirmListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Looks up stored send parameters by a long message id. GetSendMessagePersistParamListener
     * receives them non-null, or gets onError.
     */
    void loadSendMessageParams(long messageId, Callback<GetSendMessagePersistParamListener> listener);

    void reloadSettings(@Nullable Callback<OnCompleteListener> callback);

    /**
     * Pair with removeContextListener; ContextChangedListener receives the new MailboxContext.
     */
    void addContextListener(ContextChangedListener listener);

    /**
     * Reads the flag that setContextActive writes for the same context.
     */
    boolean isContextActive(MailboxContext context);

    /**
     * The future resolves to a List of SendMessagePersistParamsImpl, the same type sendMessage and
     * resendMessage take.
     */
    ObservableFuture<List<SendMessagePersistParamsImpl>> getPendingSendMessages();

    boolean isProfileAuthorized(MailboxProfile profile);

    /**
     * The new phone comes before the previous one, and both are Strings, so swapping them still
     * compiles.
     */
    void confirmNewPhone(AccessCallBackHolder accessCallBackHolder, String newPhone, String previousPhone, String login, Callback<ConfirmNewPhoneListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    boolean isAccountLocked(String login);

    /**
     * SaveAttachToCloudListener can receive the saved locations with a session id, a completion
     * signal and a bare onError.
     */
    void saveAttachesToCloud(AccessCallBackHolder callback, Callback<SaveAttachToCloudListener> listener, Collection<Attach> attaches, String locationId) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    UndoController getUndoController();

    /**
     * The cookie is passed along with the URL, and the target is given as a store Uri plus a type
     * string.
     */
    void saveWebViewImage(final String url, String cookie, Uri storeURI, final String type, final Callback<SaveWebViewImageListener> listener);

    /**
     * Reports through GetMailMessageListener: onMessageRequested, then content or onError. The
     * content types are optional varargs.
     */
    void loadMailMessage(AccessCallBackHolder callback, HeaderInfo headerInfo, Callback<GetMailMessageListener> listener, RequestInitiator initiator, SelectMailContent.ContentType... contentType) throws AuthAccess.AuthAccessException,
            FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * The folder name may be null, while the id and the listener are required.
     */
    void updateFolderName(@NonNull String folderId, long messagesCount, @Nullable String folderName, @NonNull OnCompleteStatusListener listener);

    /**
     * The use case's type argument matches what identifies the list: a String folder id here, a
     * Long id in createFolderItemsUseCase and MailboxSearch parameters in createSearchUseCase.
     */
    LoadItemsUseCase<String> createItemsUseCase(UseCaseAccessor accessCallBackHolder, String currentFolderId, boolean markMessageRead);

    void restartSession() throws AuthAccess.AuthAccessException;

    void removeProfile(MailboxProfile profile);

    /**
     * Takes a Set, so entries that are equal under SyncEntry.equals are scheduled at most once.
     */
    ObservableFuture<?> scheduleFolderSync(final Set<PushFolderSyncWorker.SyncEntry> mailFolderSet);

    /**
     * Takes a raw Command and returns a Cancelable. ShareAppListener reports only onSuccess or
     * onError.
     */
    Cancelable executeShareApp(AccessCallBackHolder callbackHolder, Command shareAppCommand, Callback<ShareAppListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
                    AuthAccess.AuthAccessException;

    /**
     * Returns a CommandStatus future, as handleOrderPush does for an OrderPush.
     */
    ObservableFuture<CommandStatus<?>> handlePaymentPush(UpdatePaymentMetaPushMessage message);

    /**
     * Downloads from a Uri into a given File, with the attach info alongside. Only success or
     * error is reported.
     */
    void downloadAttachToFile(Uri link, File targetFile, AttachInformation attachInfo,
                      Callback<OnCompleteStatusListener> listener);

    List<MailboxProfile> getAllProfiles();

    /**
     * Has the same parameters as requestSyncNow: an Android Account, an authority string and a
     * Bundle.
     */
    void requestSync(Account account, String authority, Bundle params);

    NetworkManager getNetworkManager();

    /**
     * Pair with unregisterProfileObserver.
     */
    void registerProfileObserver(MailboxProfileResourceObserver observer);

    /**
     * The result future is untyped and both access exceptions are declared.
     */
    CommandFutureResult fetchAccountInfo() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void savePin(PinCode pin, SavePinListener listener);

    boolean isInitialSyncDone();

    /**
     * Takes a serialized login, as setSyncEnabled does, rather than a plain login.
     */
    boolean isAccountVerified(String serializedLogin);

    String getLastSyncToken();

    /**
     * The filter ids are varargs after the login. deleteFilters(h, l, login, "a", "b") gives {"a",
     * "b"}, and passing none gives an empty array.
     */
    void deleteFilters(AccessCallBackHolder callback, Callback<DeleteFilterListener> listener, String login, String... filtersIDs) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    void checkPin(PinCode pin, CheckPinListener listener);

    /**
     * OnCompleteListener signals only completion, not success. deleteMessagesInFolder returns a
     * future instead.
     */
    void emptyFolder(AccessCallBackHolder callback, String folderId, Callback<OnCompleteListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * The callback receives MailAttacheEntry items, the type calcImageAttachSizes takes, so the
     * adapted list can be passed straight on.
     */
    void adaptAttachments(ContentResolver resolver, List<String> uriList,
                          AdaptAttachmentsCallback callback);

    Cancelable purchaseWithGooglePay(@NonNull String orderId, @NonNull String sku, @NonNull String type, @NonNull String signature, @NonNull String receipt,
                                     @NonNull String singedData, @NonNull String userId, @NonNull String product, long checkAt, @Nullable GooglePayListener listener);

    void saveRecentSearch(RecentMailboxSearch mailboxSearch);

    /**
     * The result comes through AgreeReceiveNewslettersListener, which has only onSuccess and
     * onError.
     */
    void setAgreeNewsletters(AccessCallBackHolder accessCallBackHolder, String login, boolean agree, Callback<AgreeReceiveNewslettersListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    MetaThreadManager getMetaThreadManager();

    void setNotificationsEnabled(String login, boolean isEnabled, Callback<OnCompleteListener> listener);

    /**
     * Has the same signature as getProfileByLogin; the two are declared separately.
     */
    MailboxProfile findProfileByLogin(@NotNull String login);

    /**
     * Reads a thread synchronously through the access holder and declares no exceptions.
     */
    MailThread getMailThread(AccessCallBackHolder accessCallBackHolder, String threadId);

    Set<String> getAccountNames();

    /**
     * Takes MailMessage objects, while setMessagesRead takes string ids. One flag applies to every
     * message in the list.
     */
    CommandFutureResult<?> setMessagesFlagged(final List<MailMessage> mailMessages, final boolean isFlaggedState);

    /**
     * May be null, so callers must check before formatting or comparing it.
     */
    @Nullable
    Date getLastSyncDate();

    /**
     * Uploads a local File and reports only success or error.
     */
    void uploadAttach(File attachFile, AttachInformation uploadedAttach,
                      Callback<OnCompleteStatusListener> listener);

    ObservableFuture<CommandStatus<?>> startRefresh();

    /**
     * Three boolean flags sit side by side, so passing them in the wrong order still compiles.
     * Check the order against the parameter names: updateAdvertising, markMessageRead,
     * recheckTraits.
     */
    LoadItemsUseCase<Long> createFolderItemsUseCase(UseCaseAccessor accessCallBackHolder, Long currentFolderId, boolean updateAdvertising, boolean markMessageRead, boolean recheckTraits);

    void setAutoSync(final boolean autoSync, HelpersRepository.UpdateOperationListener listener);

    void addSuccessObserver(SuccessObserver<Object> successObserver);

    /**
     * AccountAuthTypeChangeListener gets back the login and the requested state on both success
     * and failure.
     */
    void changeAuthType(String login, boolean enable2fa, AccountAuthTypeChangeListener listener);

    void disconnect(String accountName);

    ObservableFuture<CommandStatus<?>> handleOrderPush(final OrderPush orderPush);

    /**
     * LogoutLastAccountListener.onLogout reports the main profile and whether it was removed;
     * logoutAllAccounts and logoutContexts use the same listener.
     */
    void logoutProfile(@NotNull MailboxProfile profile, LogoutLastAccountListener logoutLastAccountListener);

    /**
     * Besides LogoutLastAccountListener it takes a LogoutAccountAsyncListener, whose
     * onLogoutCompleted carries no arguments.
     */
    void logoutAllAccounts(LogoutLastAccountListener logoutLastAccountListener, LogoutAccountAsyncListener logoutAccountAsyncListener);

    /**
     * On success GetMailMessageHeaderListener receives the MailMessage; onError carries nothing.
     */
    void getMailMessageHeader(AccessCallBackHolder callback, String messageId, Callback<GetMailMessageHeaderListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Returns the Application object rather than a plain Context.
     */
    Application getApplicationContext();

    <P> boolean isFeatureAvailable(MailFeature<P> feature, P... params);

    boolean isPushEnabled();

    /**
     * Counterpart of addFolderMissingListener.
     */
    void removeFolderMissingListener(OnFolderNotExistsListener listener);

    void sendPongUrl(final String url, final SavePongUrlListener listener);

    /**
     * Counterpart of registerUserDataListener.
     */
    void unregisterUserDataListener(UserDataListener listener);

    /**
     * May be null, so code that builds per-account keys from it must handle the null case.
     */
    @Nullable
    String getCurrentLogin();

    ObservableFuture<CommandStatus<?>> cancel();

    void setAccountVisible(String accountName, boolean accountVisibility);

    ObservableFuture<CommandStatus<?>> refreshProfiles();

    /**
     * Returns its count synchronously for a long folder id and declares both access exceptions.
     */
    int getMessagesCount(AccessCallBackHolder accessCallBackHolder, long folderId) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * A boolean check that pairs with runAfterInit and addPendingRunnable for deferring work.
     */
    boolean isInitialized();

    /**
     * UpdateThumbnailsListener receives the Integer positions that changed, not the thumbnails
     * themselves.
     */
    void loadThumbnailsInRange(ThumbnailsRange loaderRange, Callback<UpdateThumbnailsListener> listener);

    ObservableFuture<CommandStatus<?>> checkInstalledPackages(List<Configuration.PackageCheckerItem> packageCheckerItems);

    /**
     * The two booleans sit next to each other, so their order is easy to swap: needAdvertisingInfo
     * comes first, then needFirstElement.
     */
    LoadItemsUseCase<MailboxSearch> createSearchUseCase(UseCaseAccessor accessCallBackHolder, MailboxSearch searchParams, boolean needAdvertisingInfo, boolean needFirstElement);

    MailboxProfile getProfileByLogin(@NotNull String login);

    /**
     * Declares AuthAccessException; deleteProfile declares the same one.
     */
    void authorizeProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException;

    @Deprecated
    void setThreadsOption(boolean isEnabled, String login, MetaThreadsOptionChangeListener listener);

    /**
     * Returns a Cancelable. ImageAttachSizesListener receives
     * CalcImageAttachSizes.AttachScalesData or a bare onError.
     */
    Cancelable calcImageAttachSizes(List<MailAttacheEntry> attaches, Callback<ImageAttachSizesListener> listener);

    /**
     * max is an int limit passed to the selection; SelectAttachMoneyListener receives the selected
     * list.
     */
    void selectAttachMoney(int max, Callback<SelectAttachMoneyListener> listener);

    /**
     * Declares only AccessibilityException. moveToTrash(h, 5L, 7L) gives ids {5, 7}, and passing
     * none gives an empty array.
     */
    void moveToTrash(AccessCallBackHolder accessCallBackHolder, long... messageIds) throws AccessibilityException;

    /**
     * Returns a future typed to TranslateLetterCommand.Result and declares both access exceptions.
     */
    CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    ContactDataManager getContactDataManager();

    /**
     * Takes a folder id besides the content bundle, while requestSmartReplies takes only the
     * bundle. Both report through SmartReplyListener.
     */
    void loadSmartReplies(ReplyContainer contentBundle, String folderId, SmartReplyListener listener);

    /**
     * The permissions are varargs; passing none gives an empty array.
     */
    void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException;

    /**
     * Returns a boolean immediately and also reports through the listener.
     */
    boolean updateFolderFlags(String folderId, boolean hiddenInSettings, HelpersRepository.UpdateOperationListener listener);

    boolean isProfileLocked(MailboxProfile profile);

    ObservableFuture<CommandStatus<?>> flushOutbox();

    /**
     * Writes the flag that isContextActive reads for the same context.
     */
    void setContextActive(MailboxContext context, boolean isActive);

    ObservableFuture<CommandStatus<?>> refreshAccounts();

    ObservableFuture<CommandStatus<?>> sendIntentCommand(Intent intent);

    /**
     * Counterpart of registerProfileObserver.
     */
    void unregisterProfileObserver(MailboxProfileResourceObserver observer);

    boolean isAppInForeground();

    void releaseResources();

    /**
     * messageId is a long and folderId a String, the same split as in downloadAttach.
     */
    LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor accessCallBackHolder, long messageId, String folderId);

    <P> boolean isFeatureEnabledFor(final String account, final MailFeature<P> feature, final P... params);

    ObservableFuture<CommandStatus<?>> deleteMessagesInFolder(String folderId);

    /**
     * LoadAddressesListener has two methods, each receiving a List of AddressViewModel.
     */
    void loadAddresses(String query, Callback<LoadAddressesListener> listener);

    void clearApplicationCache();

    void registerAccountsListListener(AccountsListChangeListener changeListener);

    /**
     * Never returns null. getCurrentParentalMode has no nullness annotation.
     */
    @NonNull
    ParentalMode getParentalSettings();

    /**
     * The future carries a CommonResponse of Alias, while loadAliases delivers a plain List of
     * Alias through a Callback.
     */
    CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> fetchAliases();

    /**
     * resendMessage takes the same parameters plus a long id; both report through
     * SendMessageListener.
     */
    void sendMessage(SendMessagePersistParamsImpl sendMessage, Callback<SendMessageListener> listener);

    void requestSmartReplies(ReplyContainer contentBundle, SmartReplyListener listener);

    /**
     * Resolves a long folder id to its name in a typed String future.
     */
    CommandFutureResult<String> loadFolderName(long folderId) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    void clearAccountCache(String login);

    /**
     * On success RefreshAttachLinksListener receives the new AttachLink list.
     */
    void refreshAttachLinks(AccessCallBackHolder callback, MailMessageContent messageContent, Callback<RefreshAttachLinksListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Counterpart of addContextListener.
     */
    void removeContextListener(ContextChangedListener listener);

    // Push filters
    void updatePushFilter(PushFilter filter, boolean dropExistingOnes);

    /**
     * The time is a long value stored per account name.
     */
    void setLastSyncTime(String accountName, long lastSyncTime);

    void setPushFilterEnabled(PushFilter filter, boolean enabled);

    /**
     * Returns a Cancelable. Upload progress goes to a ProgressListener typed on
     * ChangeAvatarCommand.ProgressData, and the end is reported through OnCommandCompleted.
     */
    Cancelable changeAvatar(MailboxContext context, String path, ProgressListener<ChangeAvatarCommand.ProgressData> progressListener, OnCommandCompleted onCompleted);

    /**
     * Returns the filters synchronously for one account name.
     */
    List<Filter> getFilters(String accountName);

    /**
     * isLocalTransaction is passed along with the command category and message id.
     */
    void applyTransaction(final MailItemTransactionCategory command, final String messageId, final boolean isLocalTransaction);

    void appendScriptsToMailBody(@NonNull MailPalette mailPalette, @NonNull String bodyText, @NonNull Callback<AppendScriptsToMailBodyListener> listener);

    /**
     * Takes a list of contexts and three listeners: the last-account listener, the async one and
     * an OnCompleteListener.
     */
    void logoutContexts(@NotNull List<MailboxContext> contextList, LogoutLastAccountListener logoutLastAccountListener, LogoutAccountAsyncListener logoutAccountAsyncListener, OnCompleteListener completeListener);

    /**
     * Takes a long folder id, unlike selectMailContent's sibling loaders that take only a message
     * id.
     */
    void selectMailContent(AccessCallBackHolder accessCallBackHolder, String messageId, long folderId,
                           Callback<SelectMailContentListener> listener) throws AuthAccess.AuthAccessException,
            FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    DeleteAccountRepository getDeleteAccountRepository();

    /**
     * OnCompleteListener signals only completion, so failures are not reported through it.
     */
    void createFolder(AccessCallBackHolder callback, String login, String folderLocation, String folderName, Callback<OnCompleteListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Counterpart of registerAccountsChangeListener.
     */
    void unregisterAccountsChangeListener(AccountsChangeListener listener);

    /**
     * orderId and orderTime may be null; orderTime is a boxed Long for that reason. session,
     * status and type are required.
     */
    void updatePaymentStatus(@NonNull String session, @Nullable String orderId, @Nullable Long orderTime, @NonNull MailPaymentsMeta.Status status, @NonNull MailPaymentsMeta.Type type, int accountId);

    /**
     * Returns MailBoxFolderManager, a different type from getFoldersManager's FoldersManager.
     */
    MailBoxFolderManager getFolderManager();

    void clearAccountData(String login);

    void deleteAccount(String login);

    /**
     * Takes the stored message id as well as the parameters that sendMessage takes.
     */
    void resendMessage(long messageId, SendMessagePersistParamsImpl sendMessage, Callback<SendMessageListener> listener);

    void resetSessions();

    void setSyncEnabled(String serializedLogin, boolean enabled);

    void setProfileActive(MailboxProfile profile, boolean isActive);

    FoldersManager getFoldersManager();

    /**
     * Has the same parameters as requestSync.
     */
    void requestSyncNow(Account account, String authority, Bundle params);

    /**
     * Takes a Date bound named maxAge.
     */
    void clearOlderThan(final Date maxAge);

    PersonalDataProcessingManager getPersonalDataManager();

    /**
     * Returns a CommandStatus future for a Bundle, as sendIntentCommand does for an Intent.
     */
    ObservableFuture<CommandStatus<?>> sendBundle(Bundle bundle);

    void changeAccountEmail(AccessCallBackHolder callback, String login, String newEmail, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Reports through AccountActionListener, like renameAccount and changeAccountEmail.
     */
    void removeAccount(AccessCallBackHolder callback, String login, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException;

    /**
     * Takes a profile id and returns a boolean immediately, besides reporting through the
     * listener.
     */
    boolean updateAccountFlags(String accountProfileId, boolean newValue, HelpersRepository.UpdateOperationListener listener);

    ThreadManager getThreadManager();

    @Deprecated
    void updateFolderCounters(String folderId, boolean isExpanded, HelpersRepository.UpdateOperationListener listener);

    CommandFutureResult<?> fetchProfileData(@NotNull String login);

    AdsManager getAdsManager();

    void setOfflineMode(final boolean enabled);

    void saveBitmap(@NonNull final Bitmap bitmap, @NonNull Uri uri, @NonNull String name, OnCommandCompleted onCompleted);

    void refreshAccount(String login, OnCommandCompleted onCompleted);

    /**
     * Takes a required authority string.
     */
    boolean isSyncPending(@NonNull String authority);

    ObservableFuture<CommandStatus<?>> syncFolders();

    void saveAttachMoney(AttachMoney attachMoney, String messageId);

    /**
     * Receives the entries produced by adaptAttachments.
     */
    interface AdaptAttachmentsCallback {
        void onAttachesAdapted(List<MailAttacheEntry> attaches);
    }

    interface LogoutAccountAsyncListener {
        void onLogoutCompleted();
    }

    interface RequestArbiterStateListener {
        @UiThread
        void onArbiterReady();

        void onExecutorSelected(ExecutorSelector selector);
    }

    interface GetVkCountersInfoListener {

    }

    interface LoadAliasesListener {
        void onCompleted(@NonNull List<Alias> aliases);
    }

    interface CloudInfoListener {
        void onCloudInfoLoaded(UserMailCloudInfo cloudInfo);

        void onError();
    }

    interface LoadThreadRepresentationsListener {
        void onRepresentationsLoaded(List<MailThreadRepresentation> representations);

        void onError();
    }

    interface SavePongUrlListener {
        void onSuccess();
    }

    interface HeaderEventListener {
        void onHeaderLoaded(long messageId);

        void onHeaderError(HeaderEventError error, boolean isApiError);
    }

    interface MoveAttachListener {
        void onAttachMoved(File file);

        void onError();
    }

    interface TaxiAddressesListener {
        void onAddressesLoaded(@NonNull Result result);
    }

    interface GooglePayListener {
        void onPurchaseCompleted(long oldCheckAt);

        void onPurchaseFailed(long oldCheckAt);
    }

    /**
     * Reports either an error with a transaction id or the fee amount and total price as non-null
     * strings with that id.
     */
    interface FeeRequestListener {
        /**
         * transactionId echoes the checkAt value passed to requestFee.
         */
        void onFeeRequestError(long transactionId);

        void onFeeReceived(@NonNull String feeAmount, @NonNull String totalPrice, long transactionId);
    }

    interface SmartReplyListener {
        void onSmartReplyLoaded(ReplyContainer contentBundle, @NonNull SmartReplyInfo smartReplyInfo);
    }

    interface SaveWebViewImageListener {
        void onImageSaved(Uri uri);

        void onError();
    }

    /**
     * onAttachesLoaded gets a map keyed by string; onAttachesCompleted and onError carry nothing.
     */
    interface LoadAttachListener {
        void onAttachesLoaded(Map<String, AttachRequest.Result> result);

        void onAttachesCompleted();

        void onError();
    }

    interface SendMessageListener {
        void onMessageSent(SendMessagePersistParamsImpl params);

        void onError();
    }

    interface DeleteAccountListener {
    }

    interface AccountActionListener {
        void onAccountActionError(RequestError error);

        void onAccountActionSuccess(String login, int connectionType, int authenticationType);
    }

    interface OnGetMessageCompleteListener {
        void onMessageCompleted(boolean successful);

        void onMessageContentLoaded(MailMessageContent messageContent);
    }

    interface ShareAppListener {
        void onError();

        void onSuccess();
    }

    interface GetSendMessagePersistParamListener {
        void onSendParamsLoaded(@NotNull SendMessagePersistParamsImpl params);

        void onError();
    }

    interface ConfirmNewPhoneListener {
        void onPhoneConfirmError(RequestError error);

        void onSuccess(String phone);
    }

    interface CheckPhoneConfirmListener {
        void onPhoneCheckError(RequestError error);

        void onSuccess(String phone);
    }

    interface UpdateFilterListener {
        void onFilterUpdated(List<String> folderName, String login);

        void onFilterUpdateFailed(List<String> folderName, String login);
    }

    /**
     * Delivers its parts separately: created folders, filter id via the login-typed parameter,
     * filter name, or an error naming the login.
     */
    interface CreateFilterListener {
        void onFilterCreatedWithIds(List<String> folders);

        void onFilterIdReceived(String login);

        void onFilterNameReceived(String name);

        void onError(String login);
    }

    interface ChangeAvatarListener {
    }

    interface ChangeNameListener {
        void onError(String login);

        void onSuccess();
    }

    interface AgreeReceiveNewslettersListener {
        void onError();

        void onSuccess();
    }

    interface SetPersonalDataProcessingListener {
    }

    interface TerminateSessionListener {
        void onSessionTerminated(String login);

        void onError(String login);

        void onSuccess();
    }

    interface DeleteFilterListener {
        void onError(String login);

        void onSuccess();
    }

    interface ChangeFolderListener {
        void onFolderNotExist(String error);

        void onError(String login);

        void onSuccess();
    }

    interface SaveAttachToCloudListener {
        void onAttachesSaved(List<String> savedLocations, String sessionId);

        void onSaveCompleted();

        void onError();
    }

    interface RefreshAttachLinksListener {
        void onAttachLinksLoaded(List<AttachLink> links);

        void onError();
    }

    interface GetSearchSuggestionsListener {
    }

    interface GetMailMessageListener {
        void onMessageRequested();

        void onMessageContentReceived(MailMessageContent messageContent);

        void onError();
    }

    interface GetMailMessageContentListener {
        void onContentReceived(MailMessageContent messageContent);

        void onError();
    }

    interface GetMailMessageHeaderListener {
        void onError();

        void onSuccess(MailMessage message);
    }

    interface OnCompleteStatusListener {
        void onError();

        void onSuccess();
    }

    interface OnCompleteListener {
        void onCompleted();
    }

    /**
     * A single deferred delivery: call runs one listener method on the non-null listener it is
     * given.
     */
    interface Call<T> {
        void call(@NonNull T listener);
    }

    /**
     * Each result reaches the caller as a Call handed to handle. The receiver chooses whether,
     * when and with which listener to run it, so delivery depends on the receiver calling
     * call.call with a listener.
     */
    interface Callback<T> {
        void handle(Call<T> call);
    }

    interface MessagesCountLoadListener {
        void onCountLoaded(int senderId, int count);

        void onCountCompleted();
    }

    interface SenderNamesLoadListener {
        void onSenderNamesCompleted();

        void onSenderNamesLoaded(String[] names);
    }

    interface OnFolderNotExistsListener {
        void onFolderNotExists();
    }

    interface AccountsListChangeListener {
        void onAccountAdded(@NonNull MailboxProfile profile);

        void onAccountRemoved(@NonNull MailboxProfile profile);
    }

    interface UserDataListener {
        void onUserDataLoaded(@NonNull MailboxProfile profile, @NonNull GetUserDataResult result);
    }

    interface AccountsChangeListener {
        void onAccountConnected(@NonNull MailboxProfile account);

        void onAccountDisconnected(@NonNull MailboxProfile account);
    }

    interface MetaThreadsOptionChangeListener {
        void onThreadsOptionChanged(boolean isEnabled);

        void onThreadsOptionCompleted();
    }

    interface ContextChangedListener {
        void onContextChanged(MailboxContext newContext);
    }

    interface AccountAuthTypeChangeListener {
        void onAuthTypeChanged(String login, boolean enabled);

        void onAuthTypeChangeFailed(String login, boolean enabled);
    }

    interface LoadAddressesListener {
        void onAddressesLoaded(List<AddressViewModel> emails);

        void onCompleted(List<AddressViewModel> emails);
    }

    /**
     * Supplies the ObservableFuture that lockSyncUntil receives through this interface.
     */
    interface LockSyncUntil<T> {
        ObservableFuture<T> getLockedFuture();
    }

    /**
     * mainProfileRemoved tells the listener whether the reported main profile was removed.
     */
    interface LogoutLastAccountListener {
        void onLogout(MailboxProfile mainProfile, boolean mainProfileRemoved);
    }

    interface LoadAssetsListener {
        void onCompleted(List<String> result);
    }

    interface AppendScriptsToMailBodyListener {
        void onScriptsAppended(String body);
    }

    interface SelectAttachMoneyListener {
        void onAttachMoneySelected(List<AttachMoney> attachMonies);

        void onError();
    }

    interface MakeDebugDataListener {
        void onDebugDataReady(File file);

        void onError();
    }

    interface GetFilterListener {
        void onFilterLoaded(Filter filter);

        void onError();
    }

    interface GetFiltersListener {
        void onFiltersLoaded(List<Filter> filters);

        void onError();
    }

    interface GetSystemPropertiesListener {
        void onSuccess(String url);
    }

    /**
     * Receives the Integer positions of the thumbnails that changed.
     */
    interface UpdateThumbnailsListener {
        void onThumbnailsUpdated(List<Integer> updatedThumbnailsPositions);
    }

    interface LoadThumbnailsListener {
        void onThumbnailsLoaded(ArrayList<ThumbnailViewModel> arrayList);
    }

    interface SelectMailContentListener {
        void onContentSelected(MailMessageContent mailMessageContent);
    }

    interface TokenFromAimSidStatus {
    }

    /**
     * On success receives a FilterAccessor rather than a list; onError carries nothing.
     */
    interface LoadFiltersListener {
        void onError();

        void onSuccess(FilterAccessor filterAccessor);
    }

    /**
     * Receives the computed AttachScalesData or a bare onError.
     */
    interface ImageAttachSizesListener {
        void onImageSizesCalculated(CalcImageAttachSizes.AttachScalesData data);

        void onError();
    }
}
