/*
 * Hosts the registration flow in one fragment container. At start it chooses, from intent extras
 * and remote configuration, between a bind screen after social sign-in, a tabbed registration
 * screen and a single registration screen. Every fragment is placed under the tag "reg_fragment",
 * which lets the activity detect a restored screen and find the fragment that may handle back
 * presses. Layout and styling come from a RegistrationDesign built in onCreate. Analytics events
 * for opening and leaving registration depend on whether tabs are enabled.
 */
package ru.pelraro.ui.registration;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.translations.DynamicStringsFactoryInstaller;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelper;
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelperHolder;
import ru.pelraro.registration.request.SocialAuthKnownFields;
import ru.pelraro.registration.ui.RegistrationMailRuFragment;
import ru.pelraro.ui.auth.unblockvkusers.RestoreVkEmailHelperDelegate;
import ru.pelraro.ui.auth.universal.authDesign.AuthDesignFactory;
import ru.pelraro.ui.auth.universal.authDesign.RegistrationDesign;
import ru.pelraro.ui.fragments.AfterVkcRegistrationLibverifyFragment;
import ru.pelraro.ui.fragments.RegistrationLibverifyFragment;
import ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(
        logLevel = Level.D,
        logTag = "MailRuRegistrationActivity"
)
@AndroidEntryPoint
public class MailRuRegistrationActivity extends Hilt_MailRuRegistrationActivity implements RegistrationMailRuFragment.RegistrationSetup, RegistrationFragmentsConductor, RestoreVkEmailHelperHolder {
    /**
     * Built in onCreate before super.onCreate; getLayoutRes reads it, so calling getLayoutRes
     * before that point throws NullPointerException.
     */
    private RegistrationDesign design;
    /**
     * Set in onCreate and bound to the same fragment container that the registration fragments
     * use.
     */
    private RestoreVkEmailHelper restoreVkEmailHelper;
    @Inject
    Analytics analytics;

    @NonNull
    private Boolean isAfterSocialReg() {
        Bundle extras = this.getIntent().getExtras();
        // Missing extras count as false, so a plain launch takes the ordinary registration path.
        return extras == null ? Boolean.FALSE : extras.getBoolean("after_social_reg", false);
    }

    private void showInitialFragment() {
        // After recreation the fragment manager restores the previous fragment under this tag;
        // adding another would put a second screen in the container.
        if (this.getSupportFragmentManager().findFragmentByTag("reg_fragment") != null) {
            return;
        }

        if (this.isAfterSocialReg()) {
            this.showSocialBindFragment();
        } else {
            this.showRegistrationFragment();
        }

        // Flushes any pending transactions so the container is settled before initActionBar runs.
        this.getSupportFragmentManager().executePendingTransactions();
        this.initActionBar();
    }

    private void showSocialBindFragment() {
        String bindTypeRaw = this.getIntent().getStringExtra("social_bind_type_key");
        CredentialsExchanger.SocialBindType bindType;
        // VK is the default. ESIA is chosen only when the extra equals ESIA's string token
        // exactly, so an unknown token or a missing extra gives VK.
        if (bindTypeRaw != null) {
            bindType = CredentialsExchanger.SocialBindType.ESIA;
            if (!bindTypeRaw.equals(bindType.getStringToken())) {
                bindType = CredentialsExchanger.SocialBindType.VK;
            }
        } else {
            bindType = CredentialsExchanger.SocialBindType.VK;
        }

        SocialAuthKnownFields knownFields = (SocialAuthKnownFields) this.getIntent().getSerializableExtra("known_fields");
        // The third argument is true when the known fields from the social account are not filled.
        this.addFragment(AfterVkcRegistrationLibverifyFragment.newInstance(this.getIntent().getStringExtra("signup_token"), knownFields, !knownFields.isFilled(), bindType));
    }

    private void showRegistrationFragment() {
        String signUpToken = this.getIntent().getStringExtra("signup_token");
        SocialAuthKnownFields knownFields = (SocialAuthKnownFields) this.getIntent().getSerializableExtra("known_fields");
        // Tabs appear only when configuration enables them and the intent carries neither a
        // sign-up token nor known fields. For example, with tabs enabled and a signup_token
        // present, RegistrationLibverifyFragment is created with that token.
        Fragment registrationFragment = this.shouldUseTabs() && signUpToken == null && knownFields == null ? RegistrationTabsFragment.newInstance(this.getExtraFrom()) : RegistrationLibverifyFragment.newInstance(signUpToken, knownFields);

        this.addFragment(registrationFragment);
    }

    private String getExtraFrom() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("extra_registration_from")) {
            return bundle.getString("extra_registration_from");
        }

        // Null when the extra is absent; the value is passed to the open-registration analytics
        // event and to the tabs fragment.
        return null;
    }

    @Override
    public void replaceFragmentWithBackStack(@NonNull Fragment fragment, @Nullable String backStackMessage) {
        // Replaces the current screen and records the change on the back stack under
        // backStackMessage, so Back returns to the previous screen; commit runs asynchronously.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "reg_fragment").addToBackStack(backStackMessage).commit();
    }

    @Override
    public void replaceFragmentNow(@NonNull Fragment fragment) {
        // Runs synchronously and without a back stack entry. Allowing state loss means it does not
        // throw after state is saved, but the change can be lost on restore.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "reg_fragment").commitNowAllowingStateLoss();
    }

    @Override
    public void addFragment(@NonNull Fragment fragment) {
        // Adds rather than replaces, so it suits an empty container, as in showInitialFragment.
        this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "reg_fragment").commitNowAllowingStateLoss();
    }

    @Override
    @Nullable
    protected BaseToolbarActivity.OnBackPressedCallback findBackPressedCallback() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("reg_fragment");
        // Only a fragment implementing OnBackPressedCallback receives the back press; any other
        // fragment, or none, yields null.
        return fragment instanceof BaseToolbarActivity.OnBackPressedCallback ? (BaseToolbarActivity.OnBackPressedCallback)fragment : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The leave event is sent only when the back press actually finished the activity and tabs
        // are enabled.
        if (this.isFinishing() && this.shouldUseTabs()) {
            this.analytics.leaveRegistration();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The strings factory and style are installed before super.onCreate, so they are in place
        // before the base activity sets up its views. setupBackground runs after the base class
        // has done so.
        DynamicStringsFactoryInstaller.installCompatFactory(this);
        this.design = new AuthDesignFactory(this).createRegistrationDesign();
        this.design.applyStyle();
        super.onCreate(savedInstanceState);
        this.design.setupBackground();
        this.restoreVkEmailHelper = new RestoreVkEmailHelperDelegate(this, R.id.fragment_container);
        this.showInitialFragment();
        // With tabs enabled, this activity does not send the open event itself.
        if (!this.shouldUseTabs()) {
            this.analytics.openRegistration(this.getExtraFrom(), "Common");
        }

    }

    @Override
    protected void onToolbarBackClicked() {
        super.onToolbarBackClicked();
        // Same leave rule as in onBackPressed, applied to the toolbar's back arrow.
        if (this.isFinishing() && this.shouldUseTabs()) {
            this.analytics.leaveRegistration();
        }

    }

    @Override
    @NonNull
    public RestoreVkEmailHelper getRestoreVkEmailHelper() {
        return this.restoreVkEmailHelper;
    }

    @Override
    protected int getLayoutRes() {
        return this.design.getLibverifyLayout();
    }

    @Override
    @Nullable
    public String getPreselectedDomain() {
        return this.getIntent().getStringExtra("EXTRA_PRESELECTED_DOMAIN");
    }

    @Override
    public String getPreselectedLogin() {
        return this.getIntent().getStringExtra("EXTRA_PRESELECTED_LOGIN");
    }

    @Override
    public Resources getResources() {
        // Resource lookups go through the application context rather than this activity's own
        // context.
        return this.getApplicationContext().getResources();
    }

    @Override
    public boolean isInternetRuRegistrationEnabled() {
        // Each of these flags reads the current configuration on every call rather than caching
        // it.
        return ConfigurationRepository.from(this).getConfiguration().isInternetRuRegistrationEnabled();
    }

    @Override
    public boolean isInternetRuSecurityEnabled() {
        return ConfigurationRepository.from(this).getConfiguration().isInternetRuSecurityEnabled();
    }

    @Override
    public boolean shouldUseTabs() {
        // Decides between tabs and the single screen and which analytics events fire; it is read
        // anew on each call.
        return ConfigurationRepository.from(this).getConfiguration().getRegistrationTabsConfig().isEnabled();
    }
}
