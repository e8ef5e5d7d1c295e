package ru.pelraro.ui.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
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
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;

/**
 * From the app's start with no account, on the two-step sign-in screen: the step after the login is the one the
 * stand-in's auth server names for the account (alice signs in by her password), and the password signs her in.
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
}
