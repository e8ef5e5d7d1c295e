/*
 * Decides at creation whether to show a rate-the-app prompt, using a launch counter, a stored time
 * reference and flags in default shared preferences, and either shows an alert or dismisses itself
 * at once. Each onCreate counts one launch and updates the stored time reference; a manual launch
 * always shows the prompt. Yes opens the store page, No opens the feedback screen and Later only
 * closes, with Yes and No reported to analytics. resetLaunchState clears the counter and the
 * manual flag and marks the prompt as due after an update.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.utils.IntentUtils;
import ru.pelraro.utils.Locator;

public class RateTheAppDialog extends DialogFragment {

    private static final String EXTRA_MESSAGE_ID = "extra_message";

    private static final String EXTRA_TITLE_ID = "extra_title";

    /**
     * Preference key for whether the last shown prompt was manual; while true, automatic prompts
     * stay suppressed until resetLaunchState clears it.
     */
    private static final String MANUAL_LAUNCH ="manual_launch ";

    private static final String EXTRA_MANUAL_LAUNCH ="extra_manual_launch";

    private static final String LAUNCH_COUNT = "launch_count";

    /**
     * Preference key holding a reference time on the SystemClock.elapsedRealtime scale, not
     * wall-clock time.
     */
    public static final String PLATFORM_INDEPENDENT_DATE_FIRSTLAUNCH = "platform_independent_date_firstlaunch";

    private static final String SHOW_DIALOG_AFTER_UPDATE = "show_dialog_after_update";

    private static final String SAW_RATE_DIALOG = "saw_rate_dialog";

    protected static Bundle createArguments(boolean manualLaunch) {
        final Bundle args = new Bundle();
        args.putInt(EXTRA_MESSAGE_ID, R.string.rate_dialog_label);
        args.putInt(EXTRA_TITLE_ID, R.string.rate_dialog_title);
        args.putBoolean(EXTRA_MANUAL_LAUNCH,manualLaunch);
        return args;
    }

    private void openAppPage() {
        final String packageName = getString(R.string.package_name);
        IntentUtils.openAppInMarket(getActivity(), packageName, false, true);
    }

    /**
     * A manual argument always shows. Otherwise it stays hidden while the last prompt was manual
     * or there have been fewer than 30 launches, so 29 launches gives false. Past that it shows if
     * never seen before or 180 days have passed since the reference, or if the after-update flag
     * is set and the settings delay has passed.
     */
    private boolean shouldShowRateDialog(SharedPreferences preferences, long currentTime, long launchCount) {
        boolean manualLaunch = getArguments().getBoolean(EXTRA_MANUAL_LAUNCH);
        if (manualLaunch) {
            return true;
        }
        if (isManualLaunch(preferences) || launchCount < 30) {
            return false;
        }

        boolean sawRateDialog = hasSeenRateDialog(preferences);
        boolean isDialogShowAfterUpdate = isShowDialogAfterUpdate(preferences);
        // 180 days in milliseconds
        boolean result = !sawRateDialog || SystemClock.elapsedRealtime() >= currentTime + 15552000000L;
        // && binds tighter than ||, so the update flag only combines with the settings delay
        // check.
        return result || isDialogShowAfterUpdate && SystemClock.elapsedRealtime() >= currentTime + BaseSettingsActivity.getRateDialogDelay(getActivity().getApplicationContext());
    }

    public static RateTheAppDialog newInstance(boolean manualLaunch){
        final RateTheAppDialog dialog = new RateTheAppDialog();
        dialog.setArguments(createArguments(manualLaunch));
        return dialog;
    }

    public static void resetLaunchState(Context context) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(LAUNCH_COUNT, 0);
        editor.putBoolean(SHOW_DIALOG_AFTER_UPDATE, true);
        editor.putBoolean(MANUAL_LAUNCH, false);
        editor.apply();
    }

    private void openFeedback() {
        Navigator navigator = Locator.from(getActivity()).locate(Navigator.class);
        Intent i = navigator.createIntentFromResId(R.string.action_feedback)
                .addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPrefs.edit();

        // The counter grows on every creation, whether or not the prompt ends up shown.
        long launchCount = sharedPrefs.getLong(LAUNCH_COUNT, 0) + 1;
        editor.putLong(LAUNCH_COUNT, launchCount);

        long currentTime = sharedPrefs.getLong(PLATFORM_INDEPENDENT_DATE_FIRSTLAUNCH, 0);
        // elapsedRealtime restarts at boot, so a stored reference ahead of the current uptime is
        // shifted down by that uptime: a stored 500000 with uptime 200000 becomes 300000.
        if (currentTime > SystemClock.elapsedRealtime()) {
            currentTime = currentTime - SystemClock.elapsedRealtime();
            editor.putLong(PLATFORM_INDEPENDENT_DATE_FIRSTLAUNCH, currentTime);
        }
        // 0 means no reference was stored yet, so the current uptime becomes the first one.
        if (currentTime == 0) {
            currentTime = SystemClock.elapsedRealtime();
            editor.putLong(PLATFORM_INDEPENDENT_DATE_FIRSTLAUNCH, currentTime);
        }

        // Showing the prompt restarts the time reference, marks it as seen, clears the
        // after-update flag and records whether this launch was manual.
        if (shouldShowRateDialog(sharedPrefs, currentTime, launchCount)) {
            setShowsDialog(true);
            editor.putLong(PLATFORM_INDEPENDENT_DATE_FIRSTLAUNCH, SystemClock.elapsedRealtime());
            editor.putBoolean(SAW_RATE_DIALOG, true);
            editor.putBoolean(SHOW_DIALOG_AFTER_UPDATE, false);
            editor.putBoolean(MANUAL_LAUNCH, getArguments().getBoolean(EXTRA_MANUAL_LAUNCH));
        } else {
            // No dialog is created, and the fragment removes itself straight away.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        // One apply writes every edit above, including the incremented counter.
        editor.apply();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is reported each time the dialog is built, before any button is pressed.
        MailAppDependencies.analytics(getActivity()).rateAppView();
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getInt(EXTRA_MESSAGE_ID))
                .setTitle(getArguments().getInt(EXTRA_TITLE_ID))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppPage();
                        MailAppDependencies.analytics(getActivity()).rateAppResult("yes");
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openFeedback();
                        MailAppDependencies.analytics(getActivity()).rateAppResult("No");
                    }
                })
                .setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .getDialog();
    }

    private boolean isManualLaunch(SharedPreferences sharedPrefs) {
        return sharedPrefs.getBoolean(MANUAL_LAUNCH, false);
    }

    private boolean isShowDialogAfterUpdate(SharedPreferences sharedPrefs) {
        return sharedPrefs.getBoolean(SHOW_DIALOG_AFTER_UPDATE, false);
    }

    private boolean hasSeenRateDialog(SharedPreferences sharedPrefs) {
        return sharedPrefs.getBoolean(SAW_RATE_DIALOG, false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only defers to the default behaviour; no preference changes on cancel.
        super.onCancel(dialog);
    }
}
