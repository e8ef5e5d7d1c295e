package ru.pelraro.ui.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.logic.experiment.LoginExperiment;

/**
 * The app's sign-in activity (action ru.pelraro.auth.LOGIN): the login screen of the app's own mail,
 * or the two-step screen when the login experiment picks it.
 */
@AndroidEntryPoint
public class MailRuLoginActivity extends Hilt_MailRuLoginActivity implements MailTwoStepLoginScreenFragment.MyComInitiator {

    /**
     * The first start: terms in force that were never accepted are offered before signing in, with the
     * configuration's boxes of the first dialog (declining leaves the app).
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseAgreementManager agreement = LicenseAgreementManager.getInstance(this);
        if (savedInstanceState == null && CommonDataManager.getPrivacyPolicyAcceptanceDate(this) == null && agreement.isAgreementValid()) {
            InitialPrivacyAgreementDialog.newInstance(agreement.isNewslettersEnabled(), ConfigurationRepository.from(this)
                    .getConfiguration().getLicenseAgreementConfig().isAcceptCheckboxInitialDialog())
                    .show(getSupportFragmentManager(), "privacy_agreement_initial");
            MailAppDependencies.analytics(this).onAgreementDialogShown();
        }
    }

    @Override
    protected void showInitialFragment() {
        new LoginExperiment().showLoginExperiment(this);
    }

    public void showDefaultSignin() {
        showFragment(createLoginFragment(getIntent().getExtras()), false);
    }

    public void showExperimentalSignin() {
        Fragment fragment = new MailTwoStepLoginScreenFragment();
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        showFragment(fragment, false);
    }

    @Override
    protected Fragment createServiceChooserFragment() {
        return new MailRuServiceChooserFragment();
    }

    /**
     * The app's own mail signs in on the login experiment's screen; other services on the login form.
     */
    @Override
    protected void showLoginScreen(Bundle args) {
        if (EmailServiceResources.MailServiceResources.fromString(args.getString("EMAIL_SERVICE_TYPE"),
                Authenticator.ACCOUNT_TYPE).isMailDomain()) {
            showInitialFragment();
        } else {
            super.showLoginScreen(args);
        }
    }

    @Override
    protected Fragment createLoginFragment(@Nullable Bundle args) {
        Fragment fragment = new MailLoginScreenFragment();
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    @Override
    public void openRegistration() {
        startRegistrationFrom("LoginView");
    }
}
