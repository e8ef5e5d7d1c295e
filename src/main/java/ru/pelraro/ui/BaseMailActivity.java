/*
 * Base Android activity that gives mail screens shared handling for access, permissions, push
 * intents and opening mail. In onCreate it builds one CompositeAccessProcessor, which a
 * BaseViewImpl and an AccessPresenter share. Most of the access, folder and accessor calls that
 * follow forward to that presenter. Push and open-folder intents are read from getIntent() to
 * clear notifications and pick an account folder. A header opens either the read screen or the
 * compose screen. A SetAccountEvent waiting on the sign-in dialog is kept across recreation and
 * resolved when the dialog answers.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.config.translations.DynamicStringsFactoryInstaller;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.deeplink.DeeplinkObserver;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.AuthDialogInvoker;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.SetAccountEvent;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.sync.AppSettingsSync;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailapp.service.MailServiceImpl;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.internal.storage.DependencyObtainer;
import ru.pelraro.march.internal.storage.DependencyStorageObtainer;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.presenter.PresenterFactoryCreator;
import ru.pelraro.ui.base.AccessPresenter;
import ru.pelraro.ui.base.BaseErrorResolver;
import ru.pelraro.ui.base.BaseViewImpl;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.AccessorHolder;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.fragments.utils.ActivityResumedUtil;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.NotificationMeta;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.OnTopStateListener;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@LogConfig(logLevel = Level.D, logTag = "BaseMailActivity")
@AndroidEntryPoint
public class BaseMailActivity extends Hilt_BaseMailActivity implements FolderPasswordDialogHost, ResultReceiverDialog.DialogResultReceiver, OnTopStateListener, BaseErrorResolver, AccessorHolder, AuthDialogInvoker, AccessibilityErrorDelegateProvider {

    private final static Log log = Log.getLog(BaseMailActivity.class);

    /**
     * Created in onCreate before super.onCreate. Nearly every access, permission and folder
     * callback below forwards to it, so nothing may use it before onCreate runs.
     */
    protected AccessPresenter accessPresenter;

    @Inject
    SSLCertificatesManager sslCertificatesManager;

    private PresenterFactory presenterFactory;
    private CommonDataManager dataManager;
    private BaseViewImpl view;
    /**
     * Account event waiting for the sign-in dialog's answer. It is set by setPendingAccountEvent
     * and saved under "set_account_event". It is reattached in onCreate after recreation and
     * cleared once onResult2 handles SIGN_IN_DIALOG.
     */
    private SetAccountEvent pendingAccountEvent;
    private PortalManager portalManager;
    @Inject
    DeeplinkInteractor deeplinkInteractor;
    @Inject
    UniversalLinkManager universalLinkManager;
    @Inject
    AuthOperationExecutor authOperationExecutor;

    /**
     * Registered in onResume only when shouldObserveDeeplinks() is true, and removed in onPause.
     * It reacts only to the internal WebView-error URI, by showing the WebView update dialog, and
     * ignores every other URI.
     */
    private final DeeplinkObserver deeplinkObserver = new DeeplinkObserver() {
        @Override
        public void onDeeplink(@NonNull Uri uri) {
            if (uri.equals(InternalDeeplinkNavigation.webviewErrorUri)) {
                WebViewUpdateDialogCreator creator = Locator.from(BaseMailActivity.this).locate(WebViewUpdateDialogCreator.class);
                creator.showDialog(BaseMailActivity.this);
            }
        }
    };

    /**
     * A null intent, or an intent with no action, is never treated as the open-messages-folder
     * action.
     */
    private boolean isOpenMessagesFolderIntent(Intent intent) {
        return intent != null &&
                intent.getAction() != null &&
                intent.getAction().equals(getString(com.fly.app.mail.R.string.action_open_messages_folder));
    }

    /**
     * True only when the action is the reply action and the intent also carries non-empty reply
     * input; the action alone is not enough.
     */
    private boolean isReplyAction() {
        final Intent intent = getIntent();
        return getString(com.fly.app.mail.R.string.action_reply).equals(intent.getAction()) && hasReplyInput(getIntent());
    }

    /**
     * Any of three push actions counts as a push, and so does the boolean extra "from_push", so a
     * push with some other action still qualifies. A null intent gives false.
     */
    public static boolean isPushMessageIntent(Context context, Intent intent) {
        boolean result = false;
        if (intent != null) {
            final boolean isPushMessageAction = context.getString(com.fly.app.mail.R.string.action_show_push_message).equals(intent.getAction());
            final boolean isPushMessageInFolderAction = context.getString(com.fly.app.mail.R.string.action_show_push_message_in_folder).equals(intent.getAction());
            final boolean isPushThreadMessageAction = context.getString(com.fly.app.mail.R.string.action_show_push_thread_message).equals(intent.getAction());
            result = isPushMessageInFolderAction || isPushMessageAction || isPushThreadMessageAction || intent.getBooleanExtra("from_push", false);
        }
        return result;
    }

    /**
     * Returns true when the read-mail activity was started and false when the header was sent to
     * compose instead, so callers can tell the two outcomes apart.
     */
    private boolean openMailView(HeaderInfo headerInfo, MailViewFragment.GetMessageEvent event, HeaderInfoState headerInfoState) {
        // Drafts are opened in the compose screen instead of the mail view
        if (headerInfo.getFolderId() == 500001L) {
            // Only the header goes to WriteActivity. It travels serialized under
            // "extra_new_mail_params", so the built NewMailParameters must be Serializable for the
            // cast below.
            final NewMailParameters newMailParameters = new NewMailParameters.Builder().setHeaderInfo(headerInfo).build();
            final Intent intent = WriteActivity.createIntentForResource(this, com.fly.app.mail.R.string.action_draft)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("extra_new_mail_params", (Serializable) newMailParameters);
            startActivity(intent);
            return false;
        } else {
            final Intent intent = viewIntentFor(headerInfo);
            // A GetMessageEvent adds a registry key for the transition. Header-only opens skip
            // this, because openMailViewFromHeader passes null.
            if (event != null) {
                intent.putExtras(buildTransitionBundle(event));
            }
            intent.putExtra("current_header_state", headerInfoState);
            startReadMailActivity(intent);
            return true;
        }
    }

    private boolean isErrorPush() {
        return getIntent().getBooleanExtra("error_push", false);
    }

    private @Nullable HeaderInfo getHeaderInfoFromIntent() {
        return getIntent().getParcelableExtra("extra_mail_header_info");
    }

    /**
     * Null and empty reply text both count as no input, because TextUtils.isEmpty treats them
     * alike.
     */
    public static boolean hasReplyInput(Intent intent) {
        return !TextUtils.isEmpty(MailServiceImpl.getReplyInput(intent));
    }

    /**
     * True only for a non-null intent that has reply input and that MailServiceImpl also marks as
     * a smart reply chosen from a notification.
     */
    @Keep
    protected boolean isLaunchFromPushSmartReplyChoice() {
        final Intent intent = getIntent();
        return intent != null && hasReplyInput(intent) && MailServiceImpl.isSmartReplyFromNotification(intent);
    }

    /**
     * Started under READ_MAIL so its result comes back through the request-code path. The default
     * transition is replaced with a fade-in.
     */
    private void startReadMailActivity(Intent intent) {
        startActivityForRequest(intent, RequestCode.READ_MAIL);
        overridePendingTransition(com.fly.app.mail.R.anim.fade_in, com.fly.app.mail.R.anim.stub_anim);
    }

    public boolean isViewAttached() {
        return view.isLifecycleActive();
    }

    /**
     * Calls the framework's default back handling directly. onBackPressed reaches it through
     * ActivityResumedUtil rather than calling super itself.
     */
    private void bypassOnBackPressed() {
        super.onBackPressed();
        log.d("By pass back pressed " + this);
    }

    /**
     * The toolbar's up arrow. The base has nothing to add; screens that answer it with a result
     * override this.
     */
    public void onHomeAsUpPressed() {
    }

    @Override
    public void onBackPressed() {
        log.d("On back pressed " + this);
        // The default back step is wrapped in a Runnable and handed to ActivityResumedUtil for
        // this activity, which decides when bypassOnBackPressed runs.
        ActivityResumedUtil.forActivity(this).withAction(new Runnable() {
            @Override
            public void run() {
                bypassOnBackPressed();
            }
        }).execute();
    }

    @Override
    public void onResult2(RequestCode resultCode, int requestCode, Intent data) {
        switch (resultCode) {
            case SIGN_IN_DIALOG:
                if (pendingAccountEvent != null) {
                    if (requestCode == Activity.RESULT_OK) {
                        UpdateCredentialsDialog.UpdateCredentialsActions action = (UpdateCredentialsDialog.UpdateCredentialsActions) data
                            .getSerializableExtra("extra_item_click_action");
                        handleCredentialsAction(action);
                    } else {
                        pendingAccountEvent.onCancelButtonClick();
                    }
                    // Cleared after either outcome, so one dialog answer resolves one event and a
                    // later stray result is dropped.
                    pendingAccountEvent = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the dialog's action onto the pending event, and any action other than SIGN_IN or
     * DISCONNECT counts as cancel. pendingAccountEvent must be non-null when this is called.
     */
    private void handleCredentialsAction(UpdateCredentialsDialog.UpdateCredentialsActions action) {
        switch (action) {
            case SIGN_IN:
                pendingAccountEvent.onSignInButtonClick();
                break;
            case DISCONNECT:
                pendingAccountEvent.onDisconnectButtonClick();
                break;
            default:
                pendingAccountEvent.onCancelButtonClick();
        }
    }

    /**
     * Branches are tried in order. An error push clears the error notification for the
     * "profile_id" login. A reply closes the smart-reply notification for that message. Otherwise
     * a header in the intent clears that account's notifications, and with no header nothing is
     * cleared.
     */
    private void clearPushNotifications() {
        final Intent intent = getIntent();
        if (isErrorPush()) {
            final String login = intent.getStringExtra("profile_id");
            final NotificationHandler notificationHandler = NotificationHandler.from(this);
            notificationHandler.clearErrorNotification(login);
        } else if (isReplyAction()) {
            HeaderInfo headerInfo = getHeaderInfoFromIntent();
            final NotificationHandler notificationHandler = NotificationHandler.from(this);
            notificationHandler.closeNotificationWithSmartReply(headerInfo.getAccountName(), headerInfo.getMailMessageId());
        } else {
            final HeaderInfo headerInfo = getHeaderInfoFromIntent();
            if (headerInfo != null) {
                final ClearNotificationParams.Builder builder = new ClearNotificationParams.Builder(headerInfo.getAccountName());
                final NotificationHandler notificationHandler = NotificationHandler.from(this);
                notificationHandler.clearNotification(builder.build());
            }
        }
    }

    public boolean openMailViewFromHeader(HeaderInfo headerInfo, HeaderInfoState headerInfoState) {
        return openMailView(headerInfo, null, headerInfoState);
    }

    /**
     * Takes the header from the event itself and also builds a transition bundle from that event.
     */
    public boolean openMailViewFromEvent(MailViewFragment.GetMessageEvent event, HeaderInfoState headerInfoState) {
        return openMailView(event.getHeaderInfo(), event, headerInfoState);
    }

    /**
     * Converts the Permission list to platform names and passes the code's numeric id, so the
     * answer arrives in onRequestPermissionsResult.
     */
    protected void requestPermissionsFor(List<Permission> permissions, RequestCode requestCode) {
        requestPermissions(Permission.permissionsToNames(this, permissions), requestCode.id());
    }

    @Override
    protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_BASE_PERMISSIONS:
                accessPresenter.onPermissionGranted(resultCode == Activity.RESULT_OK);
                break;
            case INSTALL_SSL_CERTIFICATES:
                sslCertificatesManager.onActivityResult(this, requestCode.id(), resultCode);
                break;
            default:
                super.onRequestResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces whatever is in the container using plain commit(). The fragment library rejects
     * that with IllegalStateException once state has been saved, unlike the
     * commitAllowingStateLoss used for the sign-in dialog.
     */
    protected void commitFragment(int containerId, Fragment fragment, String tag) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Accepts two intent formats: legacy NotificationMeta under "extra_notification_meta" and
     * SmartReplyFragmentParams under "extra_smart_reply_params". Either one reporting smart
     * replies is enough.
     */
    protected boolean hasNotificationSmartReplies() {
        final NotificationMeta meta = (NotificationMeta) getIntent().getSerializableExtra("extra_notification_meta");
        final boolean isOldMeta = meta != null && meta.getHasSmartReplies();
        SmartReplyFragmentParams smartReplyFragmentParams = getIntent().getParcelableExtra("extra_smart_reply_params");
        final boolean isNewMeta = smartReplyFragmentParams != null && smartReplyFragmentParams.hasSmartReply();
        return isOldMeta || isNewMeta;
    }

    /**
     * The same two-format check, here for a stage smart reply. The legacy path needs
     * MailServiceImpl to find meta first, and a null intent gives false.
     */
    protected boolean hasStageSmartReply() {
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        final boolean isOldMeta = MailServiceImpl.hasMeta(intent) && MailServiceImpl.hasStageSmartReply(intent);
        SmartReplyFragmentParams smartReplyFragmentParams = intent.getParcelableExtra("extra_smart_reply_params");
        final boolean isNewMeta = smartReplyFragmentParams != null && smartReplyFragmentParams.hasStageSmartReply();
        return isOldMeta || isNewMeta;
    }

    /**
     * The same pattern for the default smart reply flag. For example, with no legacy meta but
     * params marking a default reply, the result is still true.
     */
    protected boolean isDefaultSmartReplyIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        final boolean isOldMeta = MailServiceImpl.hasMeta(intent) && MailServiceImpl.extractIsDefaultSmartReply(intent);
        SmartReplyFragmentParams smartReplyFragmentParams = intent.getParcelableExtra("extra_smart_reply_params");
        final boolean isNewMeta = smartReplyFragmentParams != null && smartReplyFragmentParams.isDefaultSmartReply();
        return isOldMeta || isNewMeta;
    }

    /**
     * Replaces the container's content without a tag, so the fragment cannot later be found by
     * tag.
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        commitFragment(containerId, fragment, null);
    }

    @Override
    public void requestPermissions2(List<Permission> permissions) {
        log.d("---------- startRequestPermissions() activity= " + this);
        Intent intent = new Intent(this, VitalPermissionsActivity.class);
        intent.putExtra("extra_permissions", (Serializable) permissions);
        startActivityForRequest(intent, RequestCode.GET_BASE_PERMISSIONS);
    }

    /**
     * The event is stored before the accessor runs it, so the sign-in dialog's result can later
     * reach it in onResult2. It is passed as both event and callback.
     */
    protected void setPendingAccountEvent(SetAccountEvent event) {
        pendingAccountEvent = event;
        getAccessor().accessWithCallBack(event, event);
    }

    public void setPermissionsGranted(boolean granted) {
        accessPresenter.onPermissionGranted(granted);
    }

    /**
     * Access event that reruns the checks after an account change and then handles the activity's
     * incoming intent. The owner fragment's activity must be a BaseMailActivity, or the cast in
     * access fails.
     */
    public static class ChangeAccountAccessEvent extends FragmentAccessEvent<AbstractAccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = 7203419412310358565L;

        public ChangeAccountAccessEvent(AbstractAccessFragment owner) {
            super(owner);
        }

        /**
         * Rethrows in every case but one: the push carries an account name that differs from the
         * last sync token and is reported removed. Example: a push for account A, last sync token
         * B, and A removed gives false, so the auth error is swallowed.
         */
        private boolean shouldRethrowAuthError(Activity activity, CommonDataManager dataManager) {
            String accountFromPushNotification = getPushAccountName(activity);
            if (accountFromPushNotification != null) {
                boolean isUserChangeAccount = !accountFromPushNotification.equals(dataManager.getLastSyncToken()) && dataManager.isAccountRemoved(accountFromPushNotification);
                if (isUserChangeAccount) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void access(AccessCallBackHolder callback) throws AccessibilityException {
            CommonDataManager dataManager = getDataManagerOrThrow();
            BaseMailActivity activity = (BaseMailActivity) getOwnerOrThrow().requireActivity();
            try {
                new ActionBuilderImpl<>(getOwnerOrThrow().getContext(), dataManager)
                    .withAccessCallBack(callback)
                    .performChecks();
            } catch (AuthAccess.AuthAccessException e) {
                if (shouldRethrowAuthError(activity, dataManager)) {
                    throw e;
                }
            }
            activity.processIncomingIntent();
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            return new EmptyCallHandler();
        }
    }

    /**
     * Returns the header's account name only for a push intent that carries
     * "extra_mail_header_info". Any other intent, or a push without a header, gives null.
     */
    public static @Nullable String getPushAccountName(Activity activity) {
        final String accountName;
        final Intent intent = activity.getIntent();
        boolean isPush = BaseMailActivity.isPushMessageIntent(activity.getApplicationContext(), intent);
        if (isPush) {
            HeaderInfo headerInfo = intent.getParcelableExtra("extra_mail_header_info");
            if (headerInfo != null) {
                accountName = headerInfo.getAccountName();
            } else {
                accountName = null;
            }
        } else {
            accountName = null;
        }
        return accountName;
    }

    /**
     * Push intents are handled first: notifications are cleared, then an error push uses
     * "profile_id" and "folder_id" (0 when absent), and other pushes use the header's account and
     * folder. An open-messages-folder intent needs a non-null "account" extra, and its folder id
     * defaults to 0. Any other intent does nothing.
     */
    protected void processIncomingIntent() throws AccessibilityException {
        final Intent intent = getIntent();
        if (isPushMessageIntent(this, intent)) {
            clearPushNotifications();
            if (isErrorPush()) {
                openAccountFolder(intent.getStringExtra("profile_id"), intent.getLongExtra("folder_id", 0L));
            } else {
                HeaderInfo headerInfo = getHeaderInfoFromIntent();
                if (headerInfo != null) {
                    openAccountFolder(headerInfo.getAccountName(), headerInfo.getFolderId());
                }
            }
        } else if (isOpenMessagesFolderIntent(intent)) {
            final Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("account")) {
                String account = extras.getString("account");
                if (account != null) {
                    openAccountFolder(extras.getString("account"), extras.getLong("folder_id"));
                }
            }
        }
    }

    /**
     * Throws AccessibilityException when no profile matches the given login.
     */
    protected void openAccountFolder(String account, long folderId) throws AccessibilityException {
        final MailboxProfile profile = dataManager.findProfileByLogin(account);
        if (profile != null) {
            dataManager.removeProfile(profile);
            dataManager.deleteFolderById(folderId);
        } else {
            throw new AccessibilityException();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.d("onCreate " + this);
        DynamicStringsFactoryInstaller.installCompatFactory(this);
        portalManager = Locator.locate(this, PortalManager.class);
        dataManager = CommonDataManager.getInstance(getApplicationContext());
        log.d("onCreate, saveInstanceState = " + savedInstanceState);
        final DependencyStorageObtainer storageObtainer = DependencyStorageObtainer.INSTANCE;
        // The same CompositeAccessProcessor instance goes to both the view and the presenter, so
        // the two share one access state.
        CompositeAccessProcessor accessProcessor = storageObtainer.obtain(this, CompositeAccessProcessor.class, new DependencyObtainer.Creator<CompositeAccessProcessor>() {
            @Override
            public CompositeAccessProcessor create() {
                return new CompositeAccessProcessor();
            }
        });
        view = new BaseViewImpl(this, accessProcessor, dataManager, this);
        InteractorAccessor interactorAccessor = storageObtainer.obtain(this, InteractorAccessor.class, new DependencyObtainer.Creator<InteractorAccessor>() {
            @Override
            public InteractorAccessor create() {
                return new InteractorAccessor(dataManager);
            }
        });
        accessPresenter = new AccessPresenter(accessProcessor, interactorAccessor, view);
        // On recreation the saved account event is reattached to this activity. The usage counter
        // and account sync run only on a fresh start.
        if (savedInstanceState != null) {
            SetAccountEvent event = (SetAccountEvent) savedInstanceState.getSerializable("set_account_event");
            pendingAccountEvent = event;
            if (event != null) {
                event.onAttach(this);
            }
        } else {
            DaysOfUsageCounter.update(this);
            AppSettingsSync.getInstance(this).syncAccounts(dataManager.listProfiles());
        }

        super.onCreate(savedInstanceState);
        // Needs getInteractorAccessor2(), which reads accessPresenter, so this must stay after the
        // presenter is built.
        presenterFactory = PresenterFactoryCreator.create(this, InteractorFactoryCreator.createFactoryFromBaseActivity(this, InteractorObtainers.forActivity(this), getInteractorAccessor2()));
        // Runs after super.onCreate, so the fragments the framework restored exist when the
        // presenter visits them.
        if (savedInstanceState != null) {
            accessPresenter.visitFragments();
        }
        // processIncomingIntent clears notifications again for push intents, so clearing may
        // happen twice for one launch.
        if (isPushLaunch()) {
            clearPushNotifications();
        }
    }

    @Override
    protected void onPause() {
        // Removed unconditionally, even when onResume did not register the observer.
        getDeeplinkInteractor().removeObserver(deeplinkObserver);
        super.onPause();
        accessPresenter.notifyHostStateChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                break;
            }
        }
        setPermissionsGranted(granted);
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.d("onResume");
        // The base returns false, so only subclasses that override shouldObserveDeeplinks listen
        // for "internal" deeplinks.
        if (shouldObserveDeeplinks()) {
            getDeeplinkInteractor().observe("internal", deeplinkObserver);
        }
        accessPresenter.notifyHostStateChanged();
        accessPresenter.onActivityResumed();
    }

    protected boolean shouldObserveDeeplinks() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        log.d("onStop " + isFinishing() + " " + this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with the onAttach call in onCreate, so the pending event stops referring
        // to this destroyed instance.
        accessPresenter.detachHost();
        if (pendingAccountEvent != null) {
            pendingAccountEvent.onDetach();
        }
        log.d("onDestroy " + this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        log.d("onSaveInstanceState " + this);
        // Only a non-null event is saved. onCreate reads the same key back and casts it to
        // SetAccountEvent.
        if (pendingAccountEvent != null) {
            outState.putSerializable("set_account_event", pendingAccountEvent);
        }
        super.onSaveInstanceState(outState);
    }

    private Intent viewIntentFor(HeaderInfo headerInfo) {
        return headerInfo.getViewActivityIntent(this);
    }

    /**
     * Runs the event through the accessor, detaches it from this activity and stores it in the
     * DetachableRegistry. Only the returned int key travels in the bundle, as a string: for
     * example, key 7 becomes "7" under "extra_mail_view_transition".
     */
    private Bundle buildTransitionBundle(MailViewFragment.GetMessageEvent event) {
        SimpleAccessor accessor = getAccessor();
        accessor.accessWithCallBack(event, event);
        event.onDetach();
        Bundle result = new Bundle();
        ru.pelraro.util.DetachableRegistry registry = DetachableRegistryImpl.getRegistry(this);
        int key = registry.register(event);
        result.putString("extra_mail_view_transition", String.valueOf(key));
        return result;
    }

    @Override
    public void showAccessError() {

    }

    protected boolean isPushLaunch() {
        return isPushMessageIntent(this, getIntent());
    }

    @Override
    public void onTopLeft() {
    }

    @Override
    public void onTopEntered() {
        accessPresenter.notifyHostStateChanged();
    }

    public void releaseAccessPresenter() {
        accessPresenter.cancelPendingFolderAccess();
    }

    @Override
    public void finish() {
        log.d("finish() ");
        super.finish();
        // Runs after super.finish, so the transition override applies to this finish.
        applyFinishTransition();
    }

    /**
     * Override this method to modify the finish animation
     */
    protected void applyFinishTransition() {
        // Zero for both animations turns off the enter and exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFolderLoginCompleted(MailBoxFolder folder) {
        accessPresenter.onFolderLoginCompleted(folder);
    }

    @Override
    public void onFolderLoginCancelled(@NonNull MailBoxFolder folder) {
        //by default do nothing
    }

    @Override
    public void onFolderLoginDenied() {
        accessPresenter.onFolderLoginDenied();
    }

    protected PortalManager getPortalManager() {
        return portalManager;
    }

    protected final PresenterFactory getPresenterFactory() {
        return presenterFactory;
    }

    public void selectFolder(MailBoxFolder folder) {
        accessPresenter.onFolderRefreshed(folder);
    }

    @Override
    public void refreshAccessor() {
        accessPresenter.clearAccessProcessor();
    }

    /**
     * Both getSimpleAccessor and this method read the accessor from the presenter, so callers get
     * it from the same source whichever interface they use.
     */
    @NonNull
    public SimpleAccessor getAccessor() {
        return accessPresenter.getSimpleAccessor();
    }

    @Override
    @NonNull
    public SimpleAccessor getSimpleAccessor() {
        return getAccessor();
    }

    @Override
    @NonNull
    public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
        return accessPresenter.getAccessibilityErrorDelegate();
    }

    @Override
    public boolean isAccessGranted() {
        return accessPresenter.hasPendingFolderAccess();
    }

    public boolean canAccessActivity(Activity activity) {
        return view.isActivityReady(activity);
    }

    /**
     * getInteractorAccessor forwards here, and both read from the presenter.
     */
    @NonNull
    public InteractorAccessor getInteractorAccessor2() {
        return accessPresenter.getInteractorAccessor();
    }

    @Override
    @NonNull
    public InteractorAccessor getInteractorAccessor() {
        return getInteractorAccessor2();
    }

    @Override
    public void resolveFolderAccess(@Nullable MailBoxFolder folder) {
        // A null folder is passed unchanged to the presenter through selectFolder.
        selectFolder(folder);
    }

    @Override
    public Resources getResources() {
        return getApplicationContext().getResources();
    }

    @NonNull
    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    public Fragment findFragmentByTag2(String tag) {
        return view.findFragment(tag);
    }

    public FragmentActivity asFragmentActivity() {
        return this;
    }

    public AuthOperationExecutor getAuthOperationExecutor() {
        return authOperationExecutor;
    }

    public CommonDataManager getDataManager() {
        return dataManager;
    }

    protected DeeplinkInteractor getDeeplinkInteractor() {
        return deeplinkInteractor;
    }

    protected UniversalLinkManager getUniversalLinkManager() {
        return universalLinkManager;
    }

    @Override
    public void showAuthDialog(MailboxProfile aProfile) {
        final ResultReceiverDialog dialog = UpdateCredentialsDialog.newInstance(this, aProfile);
        dialog.setRequestCode2(RequestCode.SIGN_IN_DIALOG);
        getSupportFragmentManager().beginTransaction().add(dialog, "SignIn").commitAllowingStateLoss();
    }

    @Override
    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }
}
