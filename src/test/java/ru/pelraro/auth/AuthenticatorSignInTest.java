package ru.pelraro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ru.pelraro.TestMailHost;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.utils.Locator;

/**
 * Adding an account through the app's authenticator with a login and password signs in at the
 * app's auth server (the stand-in on 127.0.0.1) and stores the account where the launcher looks for it.
 * Runs in the app's own start (MailApplication): the sign-in request needs its Locator services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class AuthenticatorSignInTest {

    private TestMailHost host;
    private Context context;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start();
        context = host.app;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Bundle addAccount(String login, String password) throws Exception {
        return host.signIn(login, password);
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
