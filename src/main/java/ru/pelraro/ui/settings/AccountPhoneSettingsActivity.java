/*
 * Runs a phone-number change flow in a single container by swapping fragments and keeping a
 * serializable state object that names the step on screen. Fragment callbacks arrive through
 * PhoneSettingsInterface and push the next fragment onto the back stack under the new state's
 * transaction name. Back presses go to the state, which resets the step and pops the back stack to
 * an earlier named entry. The state is stored in the instance bundle, so a recreated activity
 * keeps the same back behaviour. On final success the new number is written to the account's user
 * data and the activity closes.
 */
package ru.pelraro.ui.settings;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vk.qr.R;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.mailbox.PhoneSettingsInterface;
import ru.pelraro.ui.fragments.settings.AccountPhoneFragment;
import ru.pelraro.ui.fragments.settings.ChangePhoneFragment;
import ru.pelraro.ui.fragments.settings.ConfirmNewPhoneFragment;
import ru.pelraro.ui.fragments.settings.ConfirmPhoneFragment;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.PhoneUtils;

@LogConfig(logLevel = Level.D, logTag = "AccountPhoneSettingsActivity")
public class AccountPhoneSettingsActivity extends BaseMailActivity implements PhoneSettingsInterface, SnackbarUpdater {

    /**
     * Built in onCreate and used by the three snackbar methods below, so those calls rely on
     * onCreate having run first.
     */
    private SnackbarUpdaterImpl snackbarUpdater;

    /**
     * One screen of the flow. Its name is used both as the back-stack entry name when the fragment
     * is added and as the target when popping back to it. It is Serializable so it can be kept in
     * the saved-instance bundle.
     */
    private abstract static class ActivityState implements Serializable {
        private final String TRANSACTION_NAME;

        ActivityState(String transactionName) {
            TRANSACTION_NAME = transactionName;
        }

        public String getFragmentTransactionName() {
            return TRANSACTION_NAME;
        }

        /**
         * Decides what a system back press does on this screen: it either leaves the activity or
         * pops to an earlier named entry.
         */
        abstract void onBackPressed(AccountPhoneSettingsActivity activity);
    }

    private static class ChangePhoneState extends ActivityState {
        ChangePhoneState() {
            super("ChangePhoneState");
        }

        /**
         * On the first screen, back closes the whole activity instead of popping that screen's own
         * entry, which would leave the container empty.
         */
        @Override
        void onBackPressed(AccountPhoneSettingsActivity activity) {
            activity.finish();
        }
    }

    private static class ChangePhoneConfirmState extends ActivityState {
        ChangePhoneConfirmState() {
            super("PhoneConfirmState");
        }

        /**
         * The state is replaced before the name is read, because popBackStack takes the name from
         * the new state. Flag 0 pops down to the "ChangePhoneState" entry but keeps it, so
         * AccountPhoneFragment shows again.
         */
        @Override
        void onBackPressed(AccountPhoneSettingsActivity activity) {
            activity.state = new ChangePhoneState();
            activity.getSupportFragmentManager().popBackStack(activity.state.getFragmentTransactionName(), 0);
        }
    }

    private static class NewPhoneState extends ActivityState {
        NewPhoneState() {
            super("NewPhoneState");
        }

        /**
         * Leaving the new-number screen also returns to the first screen's entry and drops
         * ChangePhoneFragment.
         */
        @Override
        void onBackPressed(AccountPhoneSettingsActivity activity) {
            activity.state = new ChangePhoneState();
            activity.getSupportFragmentManager().popBackStack(activity.state.getFragmentTransactionName(), 0);
        }
    }

    private static class NewPhoneConfirmState extends ActivityState {
        NewPhoneConfirmState() {
            super("NewPhoneConfirmState");
        }

        /**
         * From confirming the new number, back goes to the "NewPhoneState" entry, so
         * ChangePhoneFragment is shown again for another attempt.
         */
        @Override
        void onBackPressed(AccountPhoneSettingsActivity activity) {
            activity.state = new NewPhoneState();
            activity.getSupportFragmentManager().popBackStack(activity.state.getFragmentTransactionName(), 0);
        }
    }

    /**
     * The current step. It is set on every transition before that transition's transaction is
     * built, and it is restored in showInitialScreen. onBackPressed dereferences it.
     */
    private ActivityState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fly.app.mail.R.layout.phone_settings_activity);
        // The snackbar updater attaches to the coordinator layout from this content view, so
        // setContentView has to come first.
        ViewGroup root = findViewById(com.vk.superapp.R.id.coordinator_layout);
        snackbarUpdater = new MailSnackbarUpdaterImpl(root, LayoutInflater.from(this), this);
        setupToolbar();
        showInitialScreen(savedInstanceState);
        trackView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "state" and read back in showInitialScreen. The fragments themselves are
        // restored by the fragment manager.
        outState.putSerializable("state", state);
    }

    @Override
    public void replace(@NonNull SnackbarParams old, @NonNull SnackbarParams next) {
        snackbarUpdater.replace(old, next);
    }

    /**
     * Displays through the updater and reports false in every case.
     */
    @Override
    public boolean showParams(@NotNull SnackbarParams params) {
        snackbarUpdater.display(params);
        return false;
    }

    @Override
    public void dismiss(@NonNull SnackbarParams params) {
        snackbarUpdater.dismiss(params);
    }

    /**
     * Replaces the default back handling completely, so the fragment back stack is only unwound
     * through the state objects.
     */
    @Override
    public void onBackPressed() {
        state.onBackPressed(this);
    }

    private void trackView() {
        final Context context = getApplicationContext();
        MailAppDependencies.analytics(context).phoneNumberView();
    }

    private AccountPhoneFragment createPhoneFragment() {
        AccountPhoneFragment fragment = new AccountPhoneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Builds an account from the login and the fixed account type, reads its "phone_number" user
     * data, and converts that value to display form with PhoneUtils.
     */
    public static String getAccountPhoneNumber(Context context, String login) {
        Account account = new Account(login, "com.fly.app.mail");
        String number = Authenticator.getAccountManagerWrapper(context.getApplicationContext())
                .getUserData(account, "phone_number");

        return PhoneUtils.toDisplayFormat(number);
    }

    /**
     * On a fresh start this adds the first fragment and begins at ChangePhoneState. On recreation
     * it only restores the state, because the fragment manager rebuilds the back stack itself.
     */
    private void showInitialScreen(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AccountPhoneFragment fragment = createPhoneFragment();
        if (savedInstanceState == null) {
            state = new ChangePhoneState();
            // Putting the first screen on the back stack under "ChangePhoneState" gives the later
            // popBackStack calls a named entry to return to.
            transaction.add(R.id.container, fragment)
                .addToBackStack(state.getFragmentTransactionName())
                .commit();
        } else {
            state = (ActivityState) savedInstanceState.getSerializable("state");
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(com.vk.search.R.id.toolbar);
        toolbar.setTitle(com.fly.app.mail.R.string.account_settings_change_phone_title);
        // The toolbar's navigation button finishes the activity from any step, while back walks
        // through the steps one at a time.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Converts the number to stored form and writes it for the account named by the
     * "account_login" extra, the same extra used when the number is read for display.
     */
    private void saveAccountPhoneNumber(String number) {
        number = PhoneUtils.toStoredFormat(number);
        final String accountName = getIntent().getStringExtra("account_login");
        Account account = new Account(accountName, "com.fly.app.mail");
        Authenticator.getAccountManagerWrapper(getApplication()).setUserData(account, "phone_number", number);
    }

    /**
     * Opens code confirmation for the current number. The token, code length and wait time come
     * from the callback, and the phone shown is read again from the account data.
     */
    @Override
    public void onPhoneSettingsUpdated(String regToken, int codeLength, int waitSeconds) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new ConfirmPhoneFragment();
        Bundle args = new Bundle();
        args.putString("reg_token", regToken);
        args.putInt("code_length", codeLength);
        args.putInt("wait_seconds", waitSeconds);
        args.putString("phone", getAccountPhoneNumber(this, getIntent().getStringExtra("account_login")));
        fragment.setArguments(args);
        state = new ChangePhoneConfirmState();
        transaction.replace(R.id.container, fragment)
                .addToBackStack(state.getFragmentTransactionName())
                .commit();
    }

    /**
     * After a save, pops back to the first screen's entry, which removes every confirm screen
     * above it.
     */
    @Override
    public void onPhoneSettingsSaved() {
        state = new ChangePhoneState();
        getSupportFragmentManager().popBackStack(state.getFragmentTransactionName(), 0);
    }

    /**
     * Opens the confirmation screen for the new number with both tokens and the new phone. Back
     * from there returns to the new-number screen.
     */
    @Override
    public void onPhoneSettingsError(String regTokenCheck, String regToken,
                                     int codeLength, int waitSeconds, String newPhone) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new ConfirmNewPhoneFragment();
        Bundle args = new Bundle();
        args.putString("reg_token_check", regTokenCheck);
        args.putString("reg_token", regToken);
        args.putInt("code_length", codeLength);
        args.putInt("wait_seconds", waitSeconds);
        args.putString("phone", newPhone);
        fragment.setArguments(args);
        state = new NewPhoneConfirmState();
        transaction.replace(R.id.container, fragment)
            .addToBackStack(state.getFragmentTransactionName())
            .commit();
    }

    /**
     * Final success path: persist the number, show the message, finish, then send the analytics
     * action. finish only schedules the close, so the later call still runs.
     */
    @Override
    public void onPhoneNumberChanged(String newNumber) {
        saveAccountPhoneNumber(newNumber);
        AppReporter.getInstance(this).createBuilder().withMessage(com.fly.app.mail.R.string.phone_number_changed).show();
        finish();
        MailAppDependencies.analytics(this).phoneNumberAction("ConfirmNew_ConfirmSuccess");
    }

    /**
     * After the old number is confirmed, this opens ChangePhoneFragment with the check token so
     * the user can enter a new number. Back from it returns to the first screen.
     */
    @Override
    public void onPhoneCodeSent(String regTokenCheck) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new ChangePhoneFragment();
        Bundle args = new Bundle();
        args.putString("reg_token_check", regTokenCheck);
        fragment.setArguments(args);
        state = new NewPhoneState();
        transaction.replace(R.id.container, fragment)
            .addToBackStack(state.getFragmentTransactionName())
            .commit();
        MailAppDependencies.analytics(this).phoneNumberAction("ConfirmOld_ConfirmSuccess");
    }
}
