package ru.pelraro.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.fly.app.mail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import ru.pelraro.AppStartTest;
import ru.pelraro.TestMailHost;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.EmailServiceResources.MailServiceResources;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;

/**
 * From the app's start with no account: the sign-in screen's service chooser and the accounts it signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.AuthenticatorCallingAccountManager.class, ShadowFirebaseInstanceId.class})
public class AccountsSignInTest {

    private TestMailHost host;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void anOtherMailboxChosenInTheServiceChooserSignsInByPassword() throws Exception {
        LoginActivity<?> signIn = (LoginActivity<?>) TestMailHost.openSignIn();
        TestMailHost.chooseService(signIn, MailServiceResources.OTHER);
        assertEquals(MailServiceResources.OTHER, ((MailLoginScreenFragment) signIn.findCurrentFragment()).getServiceResources());

        ((EditText) signIn.findViewById(R.id.login)).setText("bob@example.test");
        ((EditText) signIn.findViewById(R.id.password)).setText("bob-pass");
        signIn.findViewById(R.id.sign_in).performClick();
        TestMailHost.idleUntil(signIn::isFinishing);

        Account bob = new Account("bob@example.test", Authenticator.ACCOUNT_TYPE);
        assertTrue(Arrays.asList(AccountManager.get(host.app).getAccounts()).contains(bob));
        // the token the app keeps is a session the stand-in opened for bob
        Map<String, Object[]> sessions = ReflectionHelpers.getField(host.server, "accessTokens");
        assertTrue(sessions.values().stream().anyMatch(s -> "bob@example.test".equals(s[0])));
    }

    @Test
    public void anOutsideProvidersRowOfTheServiceChooserOpensTheProvidersPageForItsLogin() throws Exception {
        LoginActivity<?> signIn = (LoginActivity<?>) TestMailHost.openSignIn();
        TestMailHost.idleAndLayout(signIn);
        // the provider's row reads its word
        assertEquals("yahoo.com", ((android.widget.TextView) signIn.findViewById(ru.pelraro.Authenticator.R.id.email_services)
                .findViewWithTag(MailServiceResources.YAHOO)).getText().toString());
        TestMailHost.chooseService(signIn, MailServiceResources.YAHOO);
        ((EditText) signIn.findViewById(R.id.login)).setText("carol@yahoo.com");
        signIn.findViewById(R.id.sign_in).performClick();
        TestMailHost.idleUntil(() -> TestMailHost.find(signIn.getWindow().getDecorView(), WebView.class) != null);
        WebView page = TestMailHost.find(signIn.getWindow().getDecorView(), WebView.class);
        TestMailHost.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        android.net.Uri url = android.net.Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("http://localhost/oauth2/authorize", url.buildUpon().clearQuery().build().toString());
    }

    @Test
    public void theLoginFormsCreateAccountOpensTheRegistration() throws Exception {
        LoginActivity<?> signIn = (LoginActivity<?>) TestMailHost.openSignIn();
        TestMailHost.chooseService(signIn, MailServiceResources.OTHER);
        signIn.findViewById(R.id.create_account).performClick();
        Intent registration = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ru.pelraro.ui.registration.MailRuRegistrationActivity.class.getName(),
                host.app.getPackageManager().resolveActivity(registration, 0).activityInfo.name);
    }

    @Test
    public void aDeviceAccountPickedFromTheSignInSuggestionSignsInByPassword() throws Exception {
        // the configuration offers the device's accounts to sign in; the device holds two of another app
        TestMailHost.overrideSettings(host.app, "{\"auth_flow\": {\"account_manager\": {\"enable\": true}}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().isAccountManagerEnabled());
        shadowOf(AccountManager.get(host.app)).addAccount(new Account("bob@example.test", "com.google"));
        shadowOf(AccountManager.get(host.app)).addAccount(new Account("dave@example.test", "com.google"));
        LoginActivity<?> signIn = (LoginActivity<?>) TestMailHost.openSignIn();
        TestMailHost.idleAndLayout(signIn);
        signIn.findViewById(ru.pelraro.Authenticator.R.id.b1).performClick();

        // the picker lists both; bob's row chosen
        Intent pick = shadowOf(signIn).getNextStartedActivityForResult().intent;
        Activity picker = open(new Intent(pick).setComponent(pick.resolveActivity(host.app.getPackageManager())));
        TestMailHost.idleAndLayout(picker);
        android.widget.ListView accounts = picker.findViewById(ru.pelraro.Authenticator.R.id.W);
        assertEquals(2, accounts.getCount());
        TestMailHost.clickRow(accounts, "bob@example.test");
        assertEquals(14, shadowOf(picker).getResultCode());
        shadowOf(signIn).receiveResult(pick, 14, shadowOf(picker).getResultIntent());
        TestMailHost.idle();

        // its service's login form, with bob's login filled in
        assertEquals("bob@example.test", ((EditText) signIn.findViewById(R.id.login)).getText().toString());
        ((EditText) signIn.findViewById(R.id.password)).setText("bob-pass");
        signIn.findViewById(R.id.sign_in).performClick();
        TestMailHost.idleUntil(signIn::isFinishing);
        assertTrue(Arrays.asList(AccountManager.get(host.app).getAccounts())
                .contains(new Account("bob@example.test", Authenticator.ACCOUNT_TYPE)));
    }

    @Test
    public void aWrongPasswordOfAnOtherMailboxIsRefusedOnTheForm() throws Exception {
        LoginActivity<?> signIn = (LoginActivity<?>) TestMailHost.openSignIn();
        TestMailHost.chooseService(signIn, MailServiceResources.OTHER);
        ((EditText) signIn.findViewById(R.id.login)).setText("bob@example.test");
        ((EditText) signIn.findViewById(R.id.password)).setText("not-bobs");
        signIn.findViewById(R.id.sign_in).performClick();

        android.widget.TextView error = signIn.findViewById(R.id.error_password);
        TestMailHost.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(ru.pelraro.auth.AuthErrors.getErrorMessage(host.app, "bob@example.test", 403), error.getText().toString());
        assertEquals(0, AccountManager.get(host.app).getAccounts().length);
        assertTrue(!signIn.isFinishing());
    }

    @Test
    public void theChangePasswordRowOfLoginAndSecurityLoadsThePasswordPageOfTheAccount() throws Exception {
        // the shipped configuration offers the password page for the own mail's domains
        String page = host.app.getString(R.string.change_password_url);
        host.signIn();
        Intent next = TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        Account alice = new Account(TestMailHost.LOGIN, Authenticator.ACCOUNT_TYPE);
        TestMailHost.idleUntil(() -> "regular".equals(AccountManager.get(host.app).getUserData(alice, "account_key_user_type")));
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, next).setup().get();
        // the mailbox's settings sync read the outside accounts bound to the mailbox at the stand-in: none
        TestMailHost.idleUntil(() -> "false".equals(AccountManager.get(host.app).getUserData(alice, "account_key_bound_to_esia")));

        Activity security = open(TestMailHost.tapOption(mailbox, host.app.getString(R.string.login_and_security)));
        tapText(security.getWindow().getDecorView(), host.app.getString(R.string.settings_change_password_title));
        Intent change = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(TestMailHost.LOGIN, change.getStringExtra("account_login"));
        WebView web = TestMailHost.find(open(change).getWindow().getDecorView(), WebView.class);
        TestMailHost.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(page));
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TestMailHost.idle();
        return activity;
    }

    /** Clicks the clickable view around the text view showing the text. */
    private static boolean tapText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tapText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
