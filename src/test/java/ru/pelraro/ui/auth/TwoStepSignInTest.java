package ru.pelraro.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebResourceRequest;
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

import ru.pelraro.AppStartTest;
import ru.pelraro.TestMailHost;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.settings.ChooseAccountActivity;

/**
 * From the app's start with no account, on the two-step sign-in screen: the step after the login is the one the
 * stand-in's auth server names for the account (alice signs in by her password), and the password signs her in;
 * an outside provider's login opens the provider's page, whose code the app exchanges at the stand-in to sign in;
 * with the configuration's OAuth settings on, a web page's sign-in QR link is allowed for the account confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.AuthenticatorCallingAccountManager.class, ShadowFirebaseInstanceId.class})
public class TwoStepSignInTest {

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
    public void thePasswordStepTheServerNamesSignsIn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putBoolean("force_filter_accept", true).putBoolean("is_experimental_segment", true).commit();
        Activity screen = TestMailHost.openSignIn();
        // the service chooser's own mail
        TestMailHost.chooseService(screen, ru.pelraro.auth.EmailServiceResources.MailServiceResources.MAILRU);
        ((EditText) screen.findViewById(com.vk.search.R.id.login)).setText(TestMailHost.LOGIN);
        screen.findViewById(R.id.proceed_to_pass).performClick();
        View password = screen.findViewById(R.id.two_step_password_layout);
        TestMailHost.idleUntil(() -> password.getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(com.vk.search.R.id.password)).setText(TestMailHost.PASSWORD);
        screen.findViewById(R.id.sign_in).performClick();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                TestMailHost.awaitStartedActivity(screen)).setup().get();
        assertEquals(SlideStackActivity.class.getName(),
                TestMailHost.awaitStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void anOutsideProvidersLoginOpensItsPageWhoseCodeSignsIn() throws Exception {
        // the login type is picked once the two-step screen resolves it (an outside provider's domain)
        TestMailHost.overrideSettings(host.app, "{\"auth_flow\": {\"two_step_auth\": {\"immediate_code_auth_enabled\": true}}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().getTwoStepAuth().isLoginTypeSelectionEnabled());
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putBoolean("force_filter_accept", true).putBoolean("is_experimental_segment", true).commit();
        Activity screen = TestMailHost.openSignIn();
        TestMailHost.chooseService(screen, ru.pelraro.auth.EmailServiceResources.MailServiceResources.MAILRU);
        ((EditText) screen.findViewById(com.vk.search.R.id.login)).setText("carol@yahoo.com");
        screen.findViewById(R.id.proceed_to_pass).performClick();
        TestMailHost.idleUntil(() -> TestMailHost.find(screen.getWindow().getDecorView(), WebView.class) != null);
        WebView page = TestMailHost.find(screen.getWindow().getDecorView(), WebView.class);
        TestMailHost.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("http://localhost/oauth2/authorize", url.buildUpon().clearQuery().build().toString());

        // the provider's page (an outside service) hands its code back by the redirect the browser follows
        Uri redirect = Uri.parse(url.getQueryParameter("redirect_uri") + "?code=" + host.server.providerCode("carol@yahoo.com"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return redirect; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                TestMailHost.awaitStartedActivity(screen)).setup().get();
        assertEquals(SlideStackActivity.class.getName(),
                TestMailHost.awaitStartedActivity(splash).getComponent().getClassName());
        assertEquals("YAHOO_OAUTH", AccountManager.get(host.app).getUserData(
                new Account("carol@yahoo.com", Authenticator.ACCOUNT_TYPE), "type"));
    }

    @Test
    public void anAccountOfOneTimeCodesSignsInByTheCodeItWasSent() throws Exception {
        // the code screen follows at once when the server says the account signs in by a code
        TestMailHost.overrideSettings(host.app, "{\"auth_flow\": {\"two_step_auth\": {\"immediate_code_auth_enabled\": true}}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().getTwoStepAuth().isImmediateCodeAuthEnabled());
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putBoolean("force_filter_accept", true).putBoolean("is_experimental_segment", true).commit();
        Activity screen = TestMailHost.openSignIn();
        TestMailHost.chooseService(screen, ru.pelraro.auth.EmailServiceResources.MailServiceResources.MAILRU);
        ((EditText) screen.findViewById(com.vk.search.R.id.login)).setText("dave@example.test");
        screen.findViewById(R.id.proceed_to_pass).performClick();
        TestMailHost.idleUntil(() -> host.server.sentCode("dave@example.test") != null);
        EditText code = TestMailHost.find(screen.getWindow().getDecorView(), EditText.class);
        TestMailHost.idleUntil(() -> code.isShown());
        View signIn = (View) ((android.view.ViewGroup) code.getParent()).getChildAt(1);

        // a wrong code is refused: no account
        code.setText("000000".equals(host.server.sentCode("dave@example.test")) ? "111111" : "000000");
        signIn.performClick();
        TestMailHost.idleUntil(() -> host.app.getString(com.fly.app.mail.R.string.sms_login_error)
                .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(0, AccountManager.get(host.app).getAccounts().length);

        code.setText(host.server.sentCode("dave@example.test"));
        signIn.performClick();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                TestMailHost.awaitStartedActivity(screen)).setup().get();
        assertEquals(SlideStackActivity.class.getName(),
                TestMailHost.awaitStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void aWebPagesQrLinkIsAllowedForTheAccountConfirmedInItsPopup() throws Exception {
        host.signIn();
        // the configuration's OAuth settings reach the accounts, and the QR web sign-in is on
        TestMailHost.overrideSettings(host.app, "{\"auth_flow\": {\"oauth_enabled\": true, \"oauth_settings_version\": 1},"
                + " \"qr_auth\": {\"web_auth_enabled\": true}}");
        TestMailHost.idleUntil(() -> "true".equals(AccountManager.get(host.app).getUserData(
                new Account(TestMailHost.LOGIN, Authenticator.ACCOUNT_TYPE), "oauth_enabled")));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(SlideStackActivity.class.getName(),
                TestMailHost.awaitStartedActivity(splash).getComponent().getClassName());

        // the web page's code for the account, scanned: its link opens the account chooser, whose row opens the confirm popup
        String token = host.server.qrCode("http://localhost/web", TestMailHost.LOGIN);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/qr?t=" + token));
        Activity qr = Robolectric.buildActivity(Class.forName(host.app.getPackageManager().resolveActivity(link, 0)
                .activityInfo.name).asSubclass(Activity.class), link).setup().get();
        Intent choose = TestMailHost.awaitStartedActivity(qr);
        ChooseAccountActivity chooser = Robolectric.buildActivity(ChooseAccountActivity.class, choose).setup().get();
        TestMailHost.clickRow(chooser.findViewById(R.id.listView), TestMailHost.LOGIN);
        TestMailHost.idle();
        View yes = ((androidx.fragment.app.DialogFragment) chooser.getSupportFragmentManager().getFragments().get(0))
                .requireView().findViewById(R.id.popup_positive_button);
        assertEquals(host.app.getString(R.string.yes), ((android.widget.Button) yes).getText().toString());
        yes.performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(qr).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        TestMailHost.idleUntil(() -> TestMailHost.LOGIN.equals(host.server.qrAllowedLogin(token)));
        TestMailHost.idleUntil(() -> ((androidx.fragment.app.FragmentActivity) qr).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof ru.pelraro.ui.auth.qr.popup.QrWebLoginSuccessPopup));
    }
}
