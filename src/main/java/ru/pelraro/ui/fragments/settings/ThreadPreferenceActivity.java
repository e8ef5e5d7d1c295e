/*
 * Builds one preference category per mailbox account with checkboxes for threads, smart sort (meta
 * threads) and "to myself" grouping, and offers static helpers other screens use to test or turn
 * on these options. A checkbox never changes itself: its change listener shows an in-progress
 * summary, starts a server update through the data manager and returns false, and the command
 * listener clears the summary when the request ends. When a stored flag with a recognized key
 * changes, onSharedPreferenceChanged re-reads the effective state and sets the checkbox while its
 * change listener is detached. Keys are a fixed prefix plus the login, and getLoginFromKey
 * reverses that.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.lang.ref.WeakReference;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl;
import ru.pelraro.ui.fragments.settings.threads.MailGroupingChangeLocalStorage;
import ru.pelraro.ui.fragments.settings.threads.ThreadsLocalStorage;
import ru.pelraro.ui.fragments.settings.threads.ThreadsLocalStorageImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@Deprecated
@LogConfig(logLevel = Level.D, logTag = "ThreadPreferenceActivity")
public class ThreadPreferenceActivity extends BaseAccountPreferenceActivity {
    /**
     * Threads keys are this prefix plus the login: getThreadsKey("box1") gives
     * "prefs_key_threads_enabled_value_box1", which getLoginFromKey turns back into "box1".
     */
    private static final String THREAD_PREF_KEY = "prefs_key_threads_enabled_value_";
    /**
     * Used only to recognize keys and cut out the login, while the keys themselves come from
     * SmartSortLocalStorageImpl.legacyEnabledKey, so both must share this prefix for login
     * extraction to work.
     */
    private static final String SMART_SORT_KEY = "prefs_key_meta_threads_enabled_value_";

    @Override
    protected void addAccountPreference(PreferenceScreen rootPreferenceScreen, MailboxProfile profile, int addIndex) {
        PreferenceCategory categoryForCurrentAccount = new PreferenceCategory(this);
        // Only the first account's category uses the layout without top spacing.
        if (addIndex == 0) {
            categoryForCurrentAccount.setLayoutResource(R.layout.pref_category_without_top);
        }
        categoryForCurrentAccount.setTitle(profile.getLogin());
        rootPreferenceScreen.addPreference(categoryForCurrentAccount);
        addThreadsPreference(categoryForCurrentAccount, profile);
        Configuration.MetaThreadStatus status = getConfiguration().getMetaThreadStatusConfig().resolveStatus(profile.getLogin());
        // The smart sort checkbox appears only under USE_UI_FLAG; under FORCE_ENABLED the option
        // is on without any checkbox, as isMetaThreadOptionEnabled shows.
        if (status == Configuration.MetaThreadStatus.USE_UI_FLAG) {
            addSmartSortPreference(categoryForCurrentAccount, profile);
        }
        // Shown only when the account supports the feature and the remote configuration enables
        // it.
        if (shouldShowToMyself(profile, getConfiguration(), getApplicationContext())) {
            addToMyselfPreference(categoryForCurrentAccount, profile);
        }
    }

    private void addToMyselfPreference(PreferenceCategory category, MailboxProfile profile) {
        CheckBoxPreference preference = new CheckBoxPreference(this);
        preference.setKey(getToMyselfKey(profile));
        preference.setOnPreferenceChangeListener(new ToMyselfPreferenceListener());
        preference.setTitle(getString(R.string.prefs_meta_thread_to_myself));
        category.addPreference(preference);
    }

    private static boolean shouldShowToMyself(MailboxProfile profile, Configuration configuration, Context context) {
        boolean featureAvailable = isToMyselfFeatureAvailable(profile, context);
        boolean configEnabled = configuration.getMetaThreadToMyselfConfig().isEnabled();
        return featureAvailable && configEnabled;
    }

    private static boolean isToMyselfFeatureAvailable(MailboxProfile profile, Context context) {
        // Unlike the threads and smart sort checks, this feature check also takes a context.
        return new BaseMailboxContext(profile).isFeatureEnabled(MailFeature.metaThreadToMyself, context);
    }

    private void addThreadsPreference(PreferenceCategory category, MailboxProfile profile) {
        CheckBoxPreference preference = new CheckBoxPreference(this);
        // Without the feature, the checkbox gets no key and no listener and is disabled, so it
        // stores nothing and onSharedPreferenceChanged never matches it.
        if (isThreadsFeatureAvailable(profile)) {
            preference.setKey(getThreadsKey(profile));
            preference.setOnPreferenceChangeListener(new ThreadPreferenceListener());
        } else {
            preference.setEnabled(false);
        }
        preference.setTitle(getString(R.string.prefs_threads_enabled));
        category.addPreference(preference);
    }

    private void addSmartSortPreference(PreferenceCategory category, MailboxProfile profile) {
        CheckBoxPreference preference = new CheckBoxPreference(this);
        // Same pattern as the threads checkbox: a disabled checkbox without a key when the feature
        // is missing.
        if (isSmartSortFeatureAvailable(profile)) {
            preference.setKey(getSmartSortKey(profile));
            preference.setOnPreferenceChangeListener(new MetaThreadPreferenceListener());
        } else {
            preference.setEnabled(false);
        }
        preference.setTitle(getString(R.string.prefs_smart_sort));
        category.addPreference(preference);
    }

    public static boolean isMetaThreadOptionEnabled(Context context, MailboxProfile profile) {
        Configuration.MetaThreadStatus status = ConfigurationRepository.from(context).getConfiguration().getMetaThreadStatusConfig().resolveStatus(profile.getLogin());
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enabledFromSettings = sp.getBoolean(getSmartSortKey(profile), false);
        // The feature must be available; then FORCE_ENABLED gives true whatever is stored,
        // USE_UI_FLAG gives the stored smart sort flag, and any other status gives false.
        return isSmartSortFeatureAvailable(profile) &&
                (status == Configuration.MetaThreadStatus.FORCE_ENABLED ||
                        status == Configuration.MetaThreadStatus.USE_UI_FLAG && enabledFromSettings);
    }

    public static boolean isMetaThreadEnabled(Context context, MailboxProfile profile) {
        // Meta threads count as on when either smart sort or "to myself" is on.
        return isMetaThreadOptionEnabled(context, profile) || isToMyselfEnabled(context, profile);
    }

    private static boolean isSmartSortFeatureAvailable(MailboxProfile profile) {
        BaseMailboxContext mailboxContext = new BaseMailboxContext(profile);
        return mailboxContext.isFeatureEnabled(MailFeature.httpOnlyThirteen);
    }

    public static void enableMetaThreads(Context context) {
        CommonDataManager manager = CommonDataManager.getInstance(context);
        String login = manager.getCurrentContext().getProfile().getLogin();
        // Works on the current account; the listener posts its reporter message when the option
        // change completes and updates no screen.
        manager.setThreadsOption(true, login, new MetaThreadEnablingCommandListener(context));
    }

    public static void enableThreads(Context context) {
        CommonDataManager manager = CommonDataManager.getInstance(context);
        String login = manager.getCurrentContext().getProfile().getLogin();
        // On success the listener clears the cached account data for this login; on error it shows
        // a failure message.
        manager.updateFolderFlags(login, true, new ThreadEnablingCommandListener(context, login));
    }

    public static void enableToMyself(Context context) {
        CommonDataManager manager = CommonDataManager.getInstance(context);
        String login = manager.getCurrentContext().getProfile().getLogin();
        // The listener's field named key receives the login here, and it is passed on as the login
        // to saveToMyselfEnabled.
        ToMyselfEnablingCommandListener listener = new ToMyselfEnablingCommandListener(context, login, true);
        listener.markFromPromo();
        // The promo flag is set before the request starts, so onSuccess can still see it.
        manager.updateFolderCounters(login, true, listener);
    }

    /**
     * Shared by enableThreads and the threads checkbox; it holds the context weakly so a pending
     * request does not keep an activity alive, and does nothing once it is gone.
     */
    private static class ThreadEnablingCommandListener implements HelpersRepository.UpdateOperationListener {

        private final WeakReference<Context> contextRef;
        private final String login;

        @Override
        public void onError() {
            Context context = contextRef.get();
            if (context != null) {
                AppReporter.getInstance(context).createBuilder().withMessage(R.string.thread_preference_sync_fail).show();
            }
        }

        @Override
        public void onSuccess() {
            Context context = contextRef.get();
            if (context != null) {
                CommonDataManager.getInstance(context).clearAccountData(login);
            }
        }

        private ThreadEnablingCommandListener(Context context, String login) {
            this.contextRef = new WeakReference<>(context);
            this.login = login;
        }
    }

    /**
     * Adds checkbox handling to the base listener: clears the checkbox's in-progress summary and,
     * on success, marks the mail grouping as changed.
     */
    private static class ThreadPreferenceCommandListener extends ThreadEnablingCommandListener {

        private final WeakReference<PreferenceActivity> activityRef;
        /**
         * Holds the same login as the base class's private field, which this subclass cannot read.
         */
        private final String login;
        private final ThreadsLocalStorage threadsStorage;

        private ThreadPreferenceCommandListener(PreferenceActivity activity, String login) {
            super(activity, login);
            this.activityRef = new WeakReference<>(activity);
            this.login = login;
            // The application context is used so the storage does not hold the activity.
            threadsStorage = new MailGroupingChangeLocalStorage(activity.getApplicationContext());
        }

        private void updateSummary() {
            PreferenceActivity activity = activityRef.get();
            if (activity != null) {
                // findPreference returns null when the screen no longer shows this account's
                // checkbox, and then nothing is updated.
                Preference threadsPreference = activity.findPreference(getThreadsKey(login));
                if (threadsPreference != null) {
                    threadsPreference.setSummary("");
                }
            }
        }

        @Override
        public void onError() {
            super.onError();
            // super runs first so the failure message is shown before the summary is cleared.
            updateSummary();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // After a change of the threads option, the mail grouping is marked changed for this login.
            threadsStorage.setEnabled(login, true);
            updateSummary();
        }
    }

    /**
     * Used by enableMetaThreads; onThreadsOptionChanged does nothing here, and
     * onThreadsOptionCompleted shows the reporter message while the context still exists.
     */
    private static class MetaThreadEnablingCommandListener implements DataManager.MetaThreadsOptionChangeListener {
        private final WeakReference<Context> contextRef;

        MetaThreadEnablingCommandListener(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onThreadsOptionChanged(boolean enabled) {
        }

        @Override
        public void onThreadsOptionCompleted() {
            Context context = contextRef.get();
            if (context != null) {
                AppReporter.getInstance(context).createBuilder().withMessage(R.string.meta_threads_preference_sync_fail).show();
            }
        }
    }

    /**
     * Clears the smart sort checkbox summary on both callbacks after the base behaviour.
     */
    private static class MetaThreadPreferenceCommandListener extends MetaThreadEnablingCommandListener {

        private final WeakReference<PreferenceActivity> activityRef;
        private final String login;

        MetaThreadPreferenceCommandListener(PreferenceActivity activity, @NonNull String login) {
            super(activity);
            this.activityRef = new WeakReference<>(activity);
            this.login = login;
        }

        private void updateSummary() {
            PreferenceActivity activity = activityRef.get();
            if (activity != null) {
                Preference preference = activity.findPreference(getSmartSortKey(login));
                if (preference != null) {
                    preference.setSummary("");
                }
            }
        }

        @Override
        public void onThreadsOptionChanged(boolean enabled) {
            super.onThreadsOptionChanged(enabled);
            updateSummary();
        }

        @Override
        public void onThreadsOptionCompleted() {
            super.onThreadsOptionCompleted();
            updateSummary();
        }
    }

    /**
     * Saves the local "to myself" flag only after the server call succeeds, so the checkbox
     * follows the server result.
     */
    private static class ToMyselfEnablingCommandListener implements HelpersRepository.UpdateOperationListener {

        private final WeakReference<Context> contextRef;
        protected final String key;
        protected final boolean enabled;
        /**
         * Only markFromPromo sets this, and only enableToMyself calls it; checkbox changes leave
         * it false.
         */
        private boolean fromPromo = false;

        @Override
        public void onError() {
            Context context = contextRef.get();
            if (context != null) {
                AppReporter.getInstance(context).createBuilder().withMessage(R.string.meta_thread_to_myself_preference_sync_fail).show();
            }
        }

        @Override
        public void onSuccess() {
            Context context = contextRef.get();
            if (context != null) {
                // The local "to myself" flag is saved once the server has it, and the promo analytics
                // event is sent then too.
                saveToMyselfEnabled(context, key, enabled);
                // The promo event is sent only when turning the option on from the promo path.
                if (enabled && fromPromo) {
                    MailAppDependencies.analytics(context).onMetaThreadToMyselfEnabledFromPromoPlate();
                }
            }
        }

        private ToMyselfEnablingCommandListener(Context context, @NonNull String key, boolean enabled) {
            this.contextRef = new WeakReference<>(context);
            this.key = key;
            this.enabled = enabled;
        }

        void markFromPromo() {
            fromPromo = true;
        }
    }

    /**
     * Listener for the "to myself" checkbox: onError also clears the summary, and onSuccess also
     * reports the new state as "turnon" or "turnoff".
     */
    private static class ToMyselfPreferenceCommandListener extends ToMyselfEnablingCommandListener {

        private final WeakReference<PreferenceActivity> activityRef;

        private ToMyselfPreferenceCommandListener(PreferenceActivity activity, @NonNull String key, boolean enabled) {
            super(activity, key, enabled);
            this.activityRef = new WeakReference<>(activity);
        }

        private void updateSummary() {
            PreferenceActivity activity = activityRef.get();
            if (activity != null) {
                // key holds the login here, so getToMyselfKey rebuilds the checkbox's preference
                // key.
                Preference preference = activity.findPreference(getToMyselfKey(key));
                if (preference != null) {
                    preference.setSummary("");
                }
            }
        }

        @Override
        public void onError() {
            super.onError();
            updateSummary();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Context context = activityRef.get();
            if (context != null) {
                String state = new OptionStateEvaluator().evaluate(enabled);
                MailAppDependencies.analytics(context).onToMyselfMetaThreadSavingPreferenceSuccess(state);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported once each time the activity is created.
        reportMetaThreadOptionsShown();
    }

    private void reportMetaThreadOptionsShown() {
        // One event is sent for each account under USE_UI_FLAG, so two such accounts give two
        // events.
        for (MailboxProfile profile : getAppDataManager().listProfiles()) {
            Configuration.MetaThreadStatus status = getConfiguration().getMetaThreadStatusConfig().resolveStatus(profile.getLogin());
            if (status == Configuration.MetaThreadStatus.USE_UI_FLAG) {
                MailAppDependencies
                        .analytics(this)
                        .onMetaThreadsOptionShown();
            }
        }
    }

    public void setMetaThreadOption(final String login, boolean enable) {
        MetaThreadPreferenceCommandListener listener = new MetaThreadPreferenceCommandListener(this, login);
        getAppDataManager().setThreadsOption(enable, login, listener);
        // The analytics event is sent as soon as the request starts, whatever its result.
        MailAppDependencies.analytics(this).onMetaThreadsOptionStateChanged(new OptionStateEvaluator().evaluate(enable));
    }

    public void setThreadOption(Context context, final String login, boolean enable) {
        // The data manager comes from the given context, while the listener holds this activity
        // for updating the summary.
        CommonDataManager.getInstance(context).updateFolderFlags(
                login, enable, new ThreadPreferenceCommandListener(this, login));
    }

    private void setToMyselfOption(final String login, boolean enable) {
        // The login goes into the listener's key field, which later serves as the login for saving
        // and for finding the checkbox.
        ToMyselfPreferenceCommandListener listener = new ToMyselfPreferenceCommandListener(this, login, enable);
        getAppDataManager().updateFolderCounters(login, enable, listener);
        MailAppDependencies.analytics(this).onToMyselfOptionStateChanged(new OptionStateEvaluator().evaluate(enable));
    }

    public static class OptionStateEvaluator implements LogEvaluator<Boolean> {

        @Override
        public boolean abort() {
            return false;
        }

        @Override
        public String evaluate(Boolean input) {
            // true maps to "turnon", false to "turnoff".
            return input ? "turnon" : "turnoff";
        }
    }

    private class ThreadPreferenceListener implements Preference.OnPreferenceChangeListener {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The summary shows progress until the command listener clears it.
            preference.setSummary(R.string.thread_preference_sync_in_progress);
            // The checkbox always has a key when this listener is attached, so a login can be
            // extracted.
            String login = getLoginFromKey(preference.getKey());
            setThreadOption(ThreadPreferenceActivity.this, login, (boolean) newValue);
            // Returning false keeps the checkbox unchanged and unsaved; it follows the stored
            // state later through onSharedPreferenceChanged.
            return false;
        }
    }

    private class MetaThreadPreferenceListener implements Preference.OnPreferenceChangeListener {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            preference.setSummary(R.string.meta_thread_preference_sync_in_progress);
            String login = getLoginFromKey(preference.getKey());
            // setMetaThreadOption also sends the analytics event for the new state.
            setMetaThreadOption(login, (boolean) newValue);
            return false;
        }
    }

    private class ToMyselfPreferenceListener implements Preference.OnPreferenceChangeListener {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            preference.setSummary(R.string.meta_thread_to_myself_preference_in_progress);
            String login = getLoginFromKey(preference.getKey());
            // Returns false like the other listeners, so only a successful server call changes the
            // stored flag.
            setToMyselfOption(login, (boolean) newValue);
            return false;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // A null key is ignored.
        if (key == null) {
            return;
        }
        String login = getLoginFromKey(key);
        // Keys with no known prefix give a null login and are ignored; only this screen's checkbox
        // keys pass.
        if (!TextUtils.isEmpty(login)) {
            // The cast expects every matching key to belong to a CheckBoxPreference.
            CheckBoxPreference preference = (CheckBoxPreference) findPreference(key);
            if (preference == null) {
                return;
            }
            // The change listener is detached so that updating the checkbox does not start a new sync
            Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
            preference.setOnPreferenceChangeListener(null);
            if (key.startsWith(THREAD_PREF_KEY)) {
                // A profile built only from the login is enough for the feature and local flag
                // checks.
                preference.setChecked(isThreadsEnabled(this, new MailboxProfile(login, null)));
            } else if (key.startsWith(SMART_SORT_KEY)) {
                preference.setChecked(isMetaThreadOptionEnabled(this, new MailboxProfile(login, null)));
            } else if (key.startsWith(MetaThreadType.TO_MYSELF.isEnabledKeyPrefix())) {
                preference.setChecked(isToMyselfEnabledLocally(this, login));
            }
            // The saved listener is put back so that later clicks by the user start a sync again.
            preference.setOnPreferenceChangeListener(listener);
        }
    }

    private Configuration getConfiguration() {
        return ConfigurationRepository.from(getApplicationContext()).getConfiguration();
    }

    public static String getSmartSortKey(String login) {
        // Smart sort keys come from the smart sort storage, so the checkbox and that storage share
        // one stored value.
        return SmartSortLocalStorageImpl.legacyEnabledKey(login);
    }

    public static String getSmartSortKey(MailboxProfile profile) {
        return getSmartSortKey(profile.getLogin());
    }

    public static String getThreadsKey(String login) {
        // Plain concatenation, with no separator beyond the one at the end of the prefix.
        return THREAD_PREF_KEY + login;
    }

    public static String getThreadsKey(MailboxProfile profile) {
        return getThreadsKey(profile.getLogin());
    }

    private static String getToMyselfKey(String login) {
        return SmartSortLocalStorageImpl.toMyselfEnabledKey(login);
    }

    public static String getToMyselfKey(MailboxProfile profile) {
        return getToMyselfKey(profile.getLogin());
    }

    public static boolean isMetaThreadOptionEnabledForCurrent(Context context) {
        return isMetaThreadOptionEnabled(context, CommonDataManager.getInstance(context).getCurrentContext().getProfile());
    }

    public static boolean isThreadsEnabledForCurrent(Context context) {
        return isThreadsEnabled(context, CommonDataManager.getInstance(context).getCurrentContext().getProfile());
    }

    public static boolean isThreadsEnabled(Context context, MailboxProfile profile) {
        // Both the account feature and the locally stored flag must be on.
        return isThreadsFeatureAvailable(profile) && isThreadsEnabledLocally(context, profile.getLogin());
    }

    public static boolean isThreadsEnabledLocally(Context context, String login) {
        return new ThreadsLocalStorageImpl(context).isEnabled(login);
    }

    public static boolean isThreadsEnabledForLogin(Context context, String login) {
        // Builds a profile for the login so that the feature check can run for accounts other than
        // the current one.
        return isThreadsEnabled(context, CommonDataManager.getInstance(context).createProfileForLogin(login));
    }

    public static boolean isThreadsFeatureAvailable(MailboxProfile profile) {
        BaseMailboxContext mailboxContext = new BaseMailboxContext(profile);
        return mailboxContext.isFeatureEnabled(MailFeature.httpOnlyTwo);
    }

    public static boolean isToMyselfEnabledLocally(Context context, String login) {
        return new SmartSortLocalStorageImpl(context).isEnabled(MetaThreadType.TO_MYSELF, login);
    }

    public static boolean isToMyselfEnabled(Context context, MailboxProfile profile) {
        return isToMyselfFeatureAvailable(profile, context) && isToMyselfEnabledLocally(context, profile.getLogin());
    }

    public static void saveToMyselfEnabled(Context context, String key, boolean enabled) {
        // The parameter named key is passed to the storage as the login, the same way
        // isToMyselfEnabledLocally reads it.
        new SmartSortLocalStorageImpl(context).saveEnabled(MetaThreadType.TO_MYSELF, key, enabled);
    }

    // Extracts the account login from a threads, smart sort or "to myself" preference key
    @Nullable
    public static String getLoginFromKey(String key) {
        // Threads keys are tested first; "prefs_key_meta_threads_enabled_value_box1" fails that
        // test at "meta", matches the smart sort prefix and yields "box1".
        if (key != null) {
            if (key.startsWith(THREAD_PREF_KEY)) {
                return key.substring(THREAD_PREF_KEY.length());
            } else if (key.startsWith(SMART_SORT_KEY)) {
                return key.substring(SMART_SORT_KEY.length());
            } else if (key.startsWith(MetaThreadType.TO_MYSELF.isEnabledKeyPrefix())) {
                return key.substring(MetaThreadType.TO_MYSELF.isEnabledKeyPrefix().length());
            }
        }
        // A null key or one with no known prefix gives null.
        return null;
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.thread_preference_activity_title);
    }

}
