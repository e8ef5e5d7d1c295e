package ru.pelraro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.stub.server.MailServerStub;
import ru.pelraro.utils.Locator;

/**
 * Issue 7: adding an account through the app's authenticator with a login and password signs in at the
 * app's auth server (the stand-in on 127.0.0.1) and stores the account where the launcher looks for it.
 * Runs in the app's own start (MailApplication): the sign-in request needs its Locator services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class AuthenticatorSignInTest {

    private MailServerStub server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MailServerStub(Paths.get("stubs/ru/pelraro/stub/server/seed.json"), 3600).start(0);
        context = RuntimeEnvironment.getApplication();
        // the app keeps one account manager wrapper a process; each test has an application of its own
        ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
        HostProviderWrapperImpl.dynamicHostsEnabled = true;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ru.pelraro.preference_scheme_swa", "http")
                .putString("ru.pelraro.preference_host_swa", "127.0.0.1:" + server.getPort())
                .commit();
    }

    @After
    public void tearDown() {
        // the app's work of this test ends with it, so none of it runs on in the next test's application
        Locator.locate(context, RequestArbiter.class).shutdownAndAwait(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        HostProviderWrapperImpl.dynamicHostsEnabled = false;
        server.stop();
    }

    private Bundle addAccount(String login, String password) throws Exception {
        Bundle options = new Bundle();
        options.putString(AccountManager.KEY_ACCOUNT_NAME, login);
        options.putString(AccountManager.KEY_PASSWORD, password);
        return new Authenticator(context).addAccount(null, Authenticator.ACCOUNT_TYPE, Authenticator.AUTH_TOKEN_TYPE,
                null, options);
    }

    @Test
    public void addAccountWithPasswordStoresTheAccountTheLauncherFinds() throws Exception {
        Bundle result = addAccount("alice@example.test", "alice-pass");

        assertEquals("alice@example.test", result.getString(AccountManager.KEY_ACCOUNT_NAME));
        AccountManagerWrapper accounts = Authenticator.getAccountManagerWrapper(context);
        Account account = new Account("alice@example.test", Authenticator.ACCOUNT_TYPE);
        assertTrue(Arrays.asList(accounts.getAccounts()).contains(account));
        assertFalse(Authenticator.isAccountInvalid(accounts, account));
        assertEquals(result.getString(AccountManager.KEY_AUTHTOKEN),
                accounts.peekAuthToken(account, Authenticator.AUTH_TOKEN_TYPE));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheAppsErrorAndStoresNoAccount() throws Exception {
        Bundle result = addAccount("bob@example.test", "not-bobs");

        assertNull(result.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(AuthErrors.getErrorMessage(context, "bob@example.test", 403),
                result.getString(AccountManager.KEY_ERROR_MESSAGE));
        assertFalse(Arrays.asList(Authenticator.getAccountManagerWrapper(context).getAccounts())
                .contains(new Account("bob@example.test", Authenticator.ACCOUNT_TYPE)));
    }
}
