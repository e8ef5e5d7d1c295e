/*
 * Backs the app-protection settings screen. It loads the protection preference XML, wires change
 * listeners that write PIN, fingerprint and lock-timeout choices into the AccountManagerPinStorage
 * from CommonDataManager, and keeps the checkboxes in step with that storage. Turning the PIN on
 * does not check the box directly: it launches PinChangeActivity, and only a RESULT_OK in
 * onActivityResult checks it, while turning it off resets storage at once. Each PIN state change
 * also refreshes the notification and shows a snackbar linking to push settings. Static helpers
 * let other code query protection state without an instance.
 */
package ru.pelraro.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.FingerprintHelper;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.pin.PinValidationService;
import ru.pelraro.pin.RequestCode;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.PushSettingsActivity;
import ru.pelraro.ui.fragments.settings.pin.PinProtectionPreference;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.pin.PinValidationServiceImpl;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "ProtectionSettingsActivity")
public class ProtectionSettingsActivity extends BaseSettingsActivity {

    private static final Log log = Log.getLog(ProtectionSettingsActivity.class);

    /**
     * Calling setChecked from code does not invoke the preference's change listener, so this syncs
     * the UI without starting the set-PIN flow or disabling the PIN.
     */
    private void setPinEnabledChecked(boolean enabled) {
        final CheckBoxPreference pinEnabled = (CheckBoxPreference) findPreference("app_protection_pin_enable");
        pinEnabled.setChecked(enabled);
    }

    @SuppressWarnings("ConstantConditions")
    private void disablePin() {
        getPinStorage().reset();
        // setupFingerprint may already have removed this preference from the screen, in which case
        // findPreference returns null, hence the check.
        final CheckBoxPreference fingerprintPreference = (CheckBoxPreference)findPreference("app_protection_fingerprint_enable");
        if (fingerprintPreference != null) {
            fingerprintPreference.setChecked(false);
        }
        // Re-reads the stored timeout after the reset so the list and its summary show what
        // storage now holds, with MIN1 as the fallback.
        updatePinLockTimeout();
        // true selects the "set to public" snackbar message.
        refreshNotificationPrivacy(true);
    }

    /**
     * Looks up the storage through the application context rather than the caller's; the result is
     * only whether the storage holds a PIN.
     */
    public static boolean isPinEnabled(Context context) {
        final Context ctx = context.getApplicationContext();
        log.d("isPinEnabled, application =" + ctx);
        final AccountManagerPinStorage pinStorage = CommonDataManager.getInstance(ctx).getPinStorage();
        log.d("isPinEnabled, storage =" + pinStorage);
        return pinStorage.hasPin();
    }

    public static boolean isFingerprintEnabled(Context context) {
        return CommonDataManager.getInstance(context.getApplicationContext()).getPinStorage().isFingerprintEnabled();
    }

    /**
     * Fingerprint counts only on top of a PIN: PIN on with fingerprint on gives FINGERPRINT, PIN
     * on alone gives PIN, and PIN off gives NONE even if the fingerprint flag is still set.
     */
    public static String getProtectionType(Context context) {
        if (isPinEnabled(context)) {
            if (isFingerprintEnabled(context)) {
                return "FINGERPRINT";
            }

            return "PIN";
        }

        return "NONE";
    }

    /**
     * Returning false on enable keeps the box unchecked until onActivityResult confirms a PIN was
     * set; returning true on disable lets the box clear right after storage is reset.
     */
    private boolean onPinEnableChanged(CheckBoxPreference allowScreenshots, Preference preference, Object newValue) {
        if ((boolean) newValue) {
            startPinSet();
            return false;
        }

        disablePin();
        allowScreenshots.setChecked(true);
        return true;
    }

    private boolean onAllowScreenshotsChanged(Preference preference, Object newValue) {
        // The secure flag is the inverse of the preference: allowing screenshots (true) clears it,
        // and forbidding them sets it.
        SdkUtils.setSecureFlag(this, !(boolean) newValue);
        return true;
    }

    private boolean onPinChangeClicked(Preference preference) {
        startPinChange();
        return true;
    }

    /**
     * newValue must be a PinExpiredTimeout constant name taken from the list entries, because
     * getTimeoutSummary passes it to valueOf.
     */
    private boolean onPinLockTimeoutChanged(Preference preference, Object newValue) {
        String value = (String) newValue;
        savePinLockTimeout(value);
        preference.setSummary(getTimeoutSummary(value));
        refreshPinValidation();
        return true;
    }

    /**
     * Defaults to true when the key has never been written, so screenshots count as allowed until
     * the user turns them off.
     */
    public static boolean isScreenshotsAllowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("allow_screenshots", true);
    }

    private boolean onFingerprintChanged(Preference preference, Object newValue) {
        getPinStorage().setFingerprintEnabled((boolean) newValue);
        return true;
    }

    /**
     * The default passed to PushSettingsActivity is true only when notification permission was
     * granted and the push_preference_default resource is also true.
     */
    private void openPushSettings(boolean wearIsEnabled, View v) {
        Intent intent = new Intent(this, PushSettingsActivity.class);
        intent.putExtra("extra_key", "push");
        intent.putExtra("extra_title", getString(R.string.mapp_set_notif));
        intent.putExtra("extra_default_value", wearIsEnabled && getResources().getBoolean(R.bool.push_preference_default));
        startActivity(intent);
    }

    /**
     * Must run after addPreferencesFromResource, since every lookup here assumes its key exists; a
     * missing key would throw NullPointerException.
     */
    private void setupPreferenceListeners() {
        final CheckBoxPreference allowScreenshots = (CheckBoxPreference) findPreference("allow_screenshots");
        allowScreenshots.setOnPreferenceChangeListener(this::onAllowScreenshotsChanged);

        // Disabling the PIN checks the screenshots preference again
        final Preference pinEnabled = findPreference("app_protection_pin_enable");
        pinEnabled.setOnPreferenceChangeListener((preference, newValue) -> onPinEnableChanged(allowScreenshots, preference, newValue));

        final Preference pinChange = findPreference("app_protection_pin_change");
        pinChange.setOnPreferenceClickListener(this::onPinChangeClicked);

        final Preference pinLockTimeout = findPreference("app_protection_pin_lock_timeout");
        pinLockTimeout.setOnPreferenceChangeListener(this::onPinLockTimeoutChanged);

        final CheckBoxPreference fingerprintEnable = (CheckBoxPreference) findPreference("app_protection_fingerprint_enable");
        fingerprintEnable.setOnPreferenceChangeListener(this::onFingerprintChanged);
    }

    /**
     * Removes the fingerprint preference when permission is denied or the hardware check fails, so
     * later lookups of it return null; otherwise its check mirrors the stored flag.
     */
    private void setupFingerprint(boolean granted) {
        final CheckBoxPreference fingerprintEnable = (CheckBoxPreference) findPreference("app_protection_fingerprint_enable");
        if (granted && FingerprintHelper.isHardwareSupported(this)) {
            fingerprintEnable.setChecked(isFingerprintEnabled(getApplicationContext()));
        } else {
            getPreferenceScreen().removePreference(fingerprintEnable);
        }
    }

    /**
     * value must name a PinExpiredTimeout constant, e.g. MIN1; any other string makes valueOf
     * throw IllegalArgumentException.
     */
    private String getTimeoutSummary(String value) {
        return PinValidationServiceImpl.PinExpiredTimeout.valueOf(value).getSummary(ProtectionSettingsActivity.this);
    }

    /**
     * The flag only picks the message: true after the PIN is removed, false after one is set; the
     * notification refresh happens either way.
     */
    private void refreshNotificationPrivacy(boolean enabled) {
        NotificationHandler.from(this).refreshNotification();
        final String message = getString(enabled ? R.string.notification_privacy_set_to_public :
                R.string.notification_privacy_set_to_secret);
        showSnackbar(message);
    }

    private void showSnackbar(String message) {
        // Permission state is read once here and captured by the action listener, so the snackbar
        // action uses the value from the moment the snackbar was shown.
        final boolean wearIsEnabled = Permission.POST_NOTIFICATIONS.isGranted(getApplicationContext());
        final View.OnClickListener listener = v -> openPushSettings(wearIsEnabled, v);
        final SnackbarParams params = new SnackbarParams()
                .setMessage(message)
                .setAction(getString(R.string.settings_label), listener)
                .setDuration(1500);
        displaySnackbar(params);
    }

    /**
     * The settings screen has no snackbar host of its own, so the snackbar shows over its content.
     */
    private void displaySnackbar(SnackbarParams params) {
        android.view.ViewGroup root = findViewById(android.R.id.content);
        // A fresh updater is built for each snackbar and attached to the activity's content view.
        new ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl(root, getLayoutInflater(), this).showParams(params);
    }

    private void refreshPinValidation() {
        Locator.from(this).locate(PinValidationService.class).onPinValidated();
    }

    /**
     * Reads the stored timeout with MIN1 passed as the fallback, writes its constant name into the
     * list, then derives the summary from that same name.
     */
    private void updatePinLockTimeout() {
        final PinValidationServiceImpl.PinExpiredTimeout timeout = PinValidationServiceImpl.getStoredTimeout(this,
                PinValidationServiceImpl.PinExpiredTimeout.MIN1);
        final ListPreference pinExpiredTimeout = (ru.pelraro.ui.fragments.settings.ListPreference) findPreference("app_protection_pin_lock_timeout");
        pinExpiredTimeout.setValue(timeout.name());
        pinExpiredTimeout.setSummary(getTimeoutSummary(pinExpiredTimeout.getValue()));
    }

    /**
     * Uses the same action as startPinSet; only the title resource and request code differ, and
     * onActivityResult acts only on SET_PIN, so a change result triggers nothing here.
     */
    private void startPinChange() {
        final Intent intent = new Intent(this, PinChangeActivity.class);
        intent.setAction("action_set_pin");
        intent.putExtra("pin_change_extra_key_title", R.string.change_pin);
        startActivityForResult(intent, RequestCode.CHANGE_PIN.getCode());
    }

    private void startPinSet() {
        final Intent intent = new Intent(this, PinChangeActivity.class);
        intent.setAction("action_set_pin");
        intent.putExtra("pin_change_extra_key_title", R.string.set_pin);
        startActivityForResult(intent, RequestCode.SET_PIN.getCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful SET_PIN result is handled; other request codes and non-OK results
        // leave the screen as it is.
        if (requestCode == RequestCode.SET_PIN.getCode()) {
            if (resultCode == Activity.RESULT_OK) {
                MailAppDependencies.analytics(this).onUserSetPinCode();
                // On cancel the checkbox stays unchecked
                setPinEnabledChecked(true);
                refreshPinValidation();
                refreshNotificationPrivacy(false);
                // Stores MIN1 when no timeout exists, the same value updatePinLockTimeout falls
                // back to, so storage and the list agree.
                if (getPinStorage().getTimeoutPin() == null) {
                    savePinLockTimeout(PinValidationServiceImpl.PinExpiredTimeout.MIN1.name());
                }
            }
        }
    }

    /**
     * Order matters: the preferences must be inflated before any findPreference call, and
     * listeners are attached before the PIN box is synced, which works because setChecked does not
     * fire them.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.protection_preference);
        setTitle(PinProtectionPreference.resolveTitle(ProtectionSettingsActivity.this));
        updatePinLockTimeout();
        setupPreferenceListeners();
        setPinEnabledChecked(isPinEnabled(this));
        // With the permission already granted, the fingerprint preference is set up at once;
        // otherwise setup waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED)  {
            setupFingerprint(true);
        }  else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.USE_FINGERPRINT},
                    RequestCode.GET_FINGERPRINT_PERMISSION.getCode());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestCode.GET_FINGERPRINT_PERMISSION.getCode()) {
            // An empty grantResults, as when the request is interrupted, counts as denied and
            // removes the preference.
            setupFingerprint(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Uses this activity as the context, unlike the static helpers, which go through the
     * application context.
     */
    private AccountManagerPinStorage getPinStorage() {
        return CommonDataManager.getInstance(this).getPinStorage();
    }

    private void savePinLockTimeout(String value) {
        getPinStorage().setTimeoutPin(value);
    }

    /**
     * Falls back to the show_notifications_content_default resource when the key has never been
     * written.
     */
    public static boolean shouldShowNotificationsContent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("show_notifications_content",
                        context.getResources().getBoolean(R.bool.show_notifications_content_default));
    }
}
