/*
 * Hosts the mail compose screen: one compose fragment sits in the fragment container, and this
 * activity forwards snackbar, date-time, tab and back-press callbacks to it. On a first creation,
 * onCreate dispatches an access-check event; once the data manager passes its accessibility check,
 * the event builds the fragment for the opening way read from the intent and adds it
 * synchronously. After a recreation, the fragment manager restores the fragment instead. Static
 * helpers build launch intents carrying the flags and the opening-way extra that this activity
 * reads back.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;

import com.vk.search.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.datepicker.DateTimePickerHelper;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.util.WebViewUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Активити, использующаяся для написания писем
 */
@LogConfig(logLevel = Level.D, logTag = "WriteActivity")
@AndroidEntryPoint
public class WriteActivity extends Hilt_WriteActivity implements
        NewMailFragment.OnSendCompleteListener, DateTimePickerDialog.DateTimePickerObserver, SnackbarUpdater, ToolbarManagerResolver {
    private static final Log LOG = Log.getLog(WriteActivity.class);

    /**
     * Set in setupToolbar; it stays null if onCreate finishes early because no WebView is
     * available.
     */
    private ToolbarManager toolbarManager;

    /**
     * Falls back to "unknown" while the container holds no compose fragment.
     */
    @Keep
    private String getSendMessageType() {
        NewMailFragment fragment = getNewMailFragment();
        if (fragment != null) {
            return fragment.getSendMessageType().getAnalyticsName();
        }

        return "unknown";
    }

    /**
     * Like the other forwarding callbacks here, this one is dropped silently when the container
     * holds no fragment.
     */
    @Override
    public void onTabSelected(String tab) {
        NewMailFragment newMailFragment = getNewMailFragment();
        if (newMailFragment != null) {
            newMailFragment.onTabSelected(tab);
        }
    }

    @Override
    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
        NewMailFragment newMailFragment = getNewMailFragment();
        if (newMailFragment != null) {
            newMailFragment.replace(oldParams, newParams);
        }
    }

    @Override
    public void onCancelled(String tab) {
        NewMailFragment newMailFragment = getNewMailFragment();
        if (newMailFragment != null) {
            newMailFragment.onCancelled(tab);
        }
    }

    /**
     * Returns false when there is no fragment, so the caller learns that nothing was shown.
     */
    @Override
    public boolean showParams(@NotNull SnackbarParams params) {
        NewMailFragment newMailFragment = getNewMailFragment();
        return newMailFragment != null && newMailFragment.showParams(params);
    }

    /**
     * Called by the access-check event with the way read from the intent; the cloud-files tag may
     * be null.
     */
    protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail way) {
        return NewMailFragment.newInstance(way, getCloudFilesTag());
    }

    @Override
    public void dismiss(@NonNull SnackbarParams params) {
        NewMailFragment newMailFragment = getNewMailFragment();
        if (newMailFragment != null) {
            newMailFragment.dismiss(params);
        }
    }

    @Override
    public void onBackPressed() {
        NewMailFragment newMailFragment = getNewMailFragment();
        if (newMailFragment == null || !newMailFragment.isAdded()) {
            super.onBackPressed();
            return;
        }
        // A true result means the fragment consumed the press; only a false result falls through
        // to the default handling.
        if (!newMailFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an available WebView, a deeplink to the WebView error URI is saved and the
        // activity finishes before its layout is inflated, so neither the toolbar nor the fragment
        // is set up.
        if(!WebViewUtils.isAvailable()) {
            getDeeplinkInteractor().saveDeeplink(InternalDeeplinkNavigation.webviewErrorUri);
            finish();
            return;
        }
        getWindow().setBackgroundDrawableResource(com.fly.app.mail.R.color.window_background);
        setContentView(com.fly.app.mail.R.layout.activity_write_message);
        setupToolbar();
        configureStatusBar();
        // Runs only on a first creation: after a recreation the fragment manager restores the
        // compose fragment, and adding one again would put a second fragment in the container.
        if (savedInstanceState == null) {
            AccessFragment accessFragment = getAccessFragment();
            CheckAccessEvent checkAccessEvent = new CheckAccessEvent(accessFragment);
            accessFragment.getAccessorComponent().dispatchEvent(checkAccessEvent);
        }
        MailAppAnalytics analytics = MailAppDependencies.analytics(this);
        // Logged on every creation, recreations included; the send type reads "unknown" if the
        // fragment has not been added yet.
        analytics.editMessageViewInfo(hasNotificationSmartReplies(), isPushLaunch(), isLaunchFromPushSmartReplyChoice(),  hasStageSmartReply(), isDefaultSmartReplyIntent(), getSendMessageType());
    }

    @Override
    public void onDateTimeSelected(Date date, Date time, String tag) {
        NewMailFragment fragment = getNewMailFragment();
        if (fragment != null) {
            fragment.onDateTimeSelected(date, time, tag);
        }
    }

    /**
     * Returns OTHER for a missing intent, for an empty or absent extra, and for a name that from()
     * does not map to a constant; the extra is normally written by putWayToOpenExtra as the
     * constant's name.
     */
    @NonNull
    private WayToOpenNewEmail getWayToOpenEmail() {
        Intent intent = getIntent();
        if (intent != null) {
            String way = intent.getStringExtra("opened_from_extra");
            if (!TextUtils.isEmpty(way)) {
                WayToOpenNewEmail wayToOpenNewEmail = WayToOpenNewEmail.from(way);
                return wayToOpenNewEmail == null ? WayToOpenNewEmail.OTHER : wayToOpenNewEmail;
            }
            return WayToOpenNewEmail.OTHER;
        }
        return WayToOpenNewEmail.OTHER;
    }

    /**
     * REORDER_TO_FRONT brings an already running instance forward instead of stacking a new one,
     * and NEW_DOCUMENT gives the screen its own entry in recents.
     */
    private static void addIntentFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    }

    /**
     * Must run after setContentView, because it looks up the toolbar and shadow views in the
     * inflated layout.
     */
    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ThemeToolbarConfiguration configuration = new ThemeConfigToolbarConfigurationCreator(getApplicationContext()).createThemeConfiguration();
        toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(this, configuration, toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is replaced by the theme's cancel icon and labelled for accessibility
            // with the close string.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
            actionBar.setHomeAsUpIndicator(configuration.getCancelIcon());
            actionBar.setHomeActionContentDescription(com.fly.app.mail.R.string.acs_close);
        }

        findViewById(com.fly.app.mail.R.id.action_bar_shadow).setVisibility(configuration.getHiddenVisibility());
    }

    @Nullable
    private String getCloudFilesTag() {
        return getIntent().getStringExtra("cloud_files_tag_extra");
    }

    private NewMailFragment getNewMailFragment() {
        // The cast assumes that only NewMailFragment instances are placed in this container.
        return (NewMailFragment) getSupportFragmentManager().findFragmentById(com.fly.app.mail.R.id.fragment_container);
    }

    /**
     * Stores the constant's name under the key that getWayToOpenEmail reads.
     */
    public static void putWayToOpenExtra(Intent intent, WayToOpenNewEmail way) {
        intent.putExtra("opened_from_extra", way.name());
    }

    public static Intent createIntent(Context context, Class<?> clazz) {
        Intent smsIntent = new Intent(context, clazz);
        addIntentFlags(smsIntent);
        return smsIntent;
    }

    /**
     * The Navigator located for the context builds the intent from the action string, and then the
     * same launch flags are added.
     */
    public static Intent createIntentForAction(Context context, String action) {
        Intent intent = Locator.from(context).locate(Navigator.class).createIntent(action);
        addIntentFlags(intent);
        return intent;
    }

    public static Intent createIntentForResource(Context context, @StringRes int resId) {
        return createIntentForAction(context, context.getString(resId));
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    /**
     * Event dispatched through the access fragment's accessor component. If checkAccessibility
     * throws, access stops before any fragment is created.
     */
    private static class CheckAccessEvent extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {
        private static final long serialVersionUID = 4707381100629329795L;

        protected CheckAccessEvent(AccessFragment accessFragment) {
            super(accessFragment);
        }

        @Override
        public void access(AccessCallBackHolder delegate) throws AccessibilityException {
            getDataManagerOrThrow().checkAccessibility();
            // The owner fragment's host is cast to WriteActivity, so this event works only when
            // that fragment is hosted here.
            WriteActivity activity = (WriteActivity) getOwnerOrThrow().getActivity();
            WayToOpenNewEmail intentWay = activity.getWayToOpenEmail();
            NewMailFragment mailFragment = activity.createNewMailFragment(intentWay);
            //commitAllowingStateLoss защищает от ошибки Cannot perform this action after onSaveInstanceState
            activity.getSupportFragmentManager().beginTransaction()
                    .add(com.fly.app.mail.R.id.fragment_container, mailFragment, "write_fragment")
                    .commitAllowingStateLoss();
            // Runs the add immediately, so the fragment is reachable through getNewMailFragment
            // before onEventComplete reports the event as done.
            activity.getSupportFragmentManager().executePendingTransactions();
            onEventComplete();
        }

        @Override
        @NonNull
        protected EmptyCallHandler getCallHandler(@NonNull AccessFragment delegate) {
            return new EmptyCallHandler();
        }
    }

    /**
     * Whatever permissions the list holds, they are requested under the external-storage request
     * code.
     */
    @Override
    public void requestPermissions2(List<Permission> list) {
        requestPermissionsFor(list, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onQuickSelected(boolean tomorrow) {
        DateTimePickerHelper.applyQuickSelection(this, tomorrow);
    }

    /**
     * A cancelled folder login ends the activity, the same as a close request.
     */
    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        finish();
    }

    private void configureStatusBar() {
        StatusBarConfigurator.applyDefault(this);
    }
}
