/*
 * Prefills the mail registration form from parameters carried on the hosting activity's intent.
 * When the fragment pauses before registration finishes, it schedules a session restore holding
 * the data entered so far. After the view is created, it requests an attestation if the
 * configuration enables it. onCreateView calls the parent first, so the form views exist before
 * they are filled.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.pelraro.auth.AuthUtil;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.restoreauth.MailRuRegisterParams;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.RegistrationMailRuFragment;
import ru.pelraro.util.SafetyVerifyManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "RegistrationSafetyVerifyMailRuFragment")
public class RegistrationSafetyVerifyMailRuFragment extends RegistrationMailRuFragment {
    /**
     * Does nothing when the fragment has no activity or the intent's parameters are not
     * MailRuRegisterParams. Otherwise it copies login, sex, birthday, surname, first name and
     * domain into the form.
     */
    private void fillFormFromParams() {
        Activity activity = getActivity();
        if (activity != null) {
            ReturnParams params = ReturnParams.fromIntent(activity.getIntent());
            if (params instanceof MailRuRegisterParams) {
                AccountData account = ((MailRuRegisterParams)params).getAccount();
                getLoginView().setText(account.getLogin());
                setSex(account.getSex());
                setBirthday(account.getDate());
                getSecondName().setText(account.getSurName());
                getFirstName().setText(account.getUserName());
                setDomain(account.getRegistrationDomain());
            }
        }
    }

    // Stores the entered registration data so the form can be restored later
    private void restoreSession(Context context) {
        // Records whether any account exists on the device at pause time, and stores this flag
        // with the form data.
        boolean isAuthorized = AuthUtil.hasAccounts(context);
        new SessionRestoreHelper(context)
                .scheduleRestore(new MailRuRegisterParams(getAccountData(), isAuthorized));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the parent has inflated the view, because filling the form writes into its
        // views.
        fillFormFromParams();
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips the restore once registration has finished or when the fragment has no context,
        // for example after it is detached.
        if (!mRegistrationFinished && getContext() != null) {
            restoreSession(getContext());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The configuration flag is read on each view creation, so the attestation request follows
        // the current configuration.
        if (ConfigurationRepository.from(getContext()).getConfiguration().isSafetyVerifyEnabled()) {
            startSafetyVerify();
        }
    }

    private void startSafetyVerify() {
        // The request's outcome is not read here; it is left to the manager.
        SafetyVerifyManager.getInstance(getContext()).requestAttestation(getContext());
    }
}
