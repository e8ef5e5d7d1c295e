package ru.pelraro.ui.auth.universal;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fly.app.mail.R;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.superapp.SuperappKit;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.pelraro.AppStartTest;
import ru.pelraro.TestMailHost;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.ui.auth.MailTwoStepLoginScreenFragment;
import ru.pelraro.utils.Locator;

/**
 * From the app's start with no account and a configuration that turns VK Connect on: the launcher opens the
 * app's sign-in activity, its two-step login screen (the login experiment's side, forced by the app's test hook)
 * sends "create account" to VK Connect, and the activity opens the SDK's sign-in screen. Continuing there with an
 * empty phone field is refused on the form and nothing is sent. Without VK Connect sign-up, "create account" stays
 * the app's own registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.AuthenticatorCallingAccountManager.class, ShadowFirebaseInstanceId.class})
public class VkMainLoginScreenTest {

    @Test
    public void createAccountOpensTheSdkSignInWhichRefusesAnEmptyPhone() throws Exception {
        MailRuLoginActivity login = tapCreateAccount(true);

        Intent sdkSignIn = shadowOf(login).getNextStartedActivity();
        Activity sdk = Robolectric.buildActivity(Class.forName(sdkSignIn.getComponent().getClassName())
                .asSubclass(Activity.class), sdkSignIn).setup().get();
        assertTrue(sdk instanceof VkClientAuthActivity);
        VkFastLoginView form = (VkFastLoginView) ((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0);
        EditText phone = null;
        Button proceed = null;
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof EditText && ((EditText) child).getInputType() == InputType.TYPE_CLASS_PHONE) {
                phone = (EditText) child;
            } else if (child instanceof Button && sdk.getString(android.R.string.ok).contentEquals(((Button) child).getText())) {
                proceed = (Button) child;
            }
        }
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("", phone.getText().toString());
        String refusal = sdk.getString(R.string.vk_auth_incorrect_phone);
        assertFalse(shows(form, refusal));

        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(form, refusal));
        // no request: the form answers a sent phone with the server's reply in a dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // typing a number takes the refusal away
        phone.setText("9001234567");
        assertFalse(shows(form, refusal));
    }

    /** VK Connect login without sign-up: the SDK is set up, but creating an account stays the app's own registration. */
    @Test
    public void withoutVkConnectSignUpCreateAccountOpensTheAppsRegistrationOnce() throws Exception {
        MailRuLoginActivity login = tapCreateAccount(false);

        Intent registration = shadowOf(login).getNextStartedActivity();
        assertEquals("ru.pelraro.auth.REGISTRATION", registration.getAction());
        assertEquals("LoginView", registration.getStringExtra("extra_registration_from"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Starts the app with a configuration that turns VK Connect login on (the SDK is set up) and sign-up on or off,
     * opens the sign-in activity from the launcher and taps the two-step screen's "create account".
     */
    private static MailRuLoginActivity tapCreateAccount(boolean vkConnectSignUp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the configuration server's answer, read from this file while the config host is the stub
        Files.write(new File(app.getFilesDir(), "settings_override_content").toPath(), ("{\"config\":{\"social_login\":"
                + "{\"vkconnect_login_enabled\":true,\"vkconnect_signup_enabled\":" + vkConnectSignUp + "}}}").getBytes(UTF_8));
        Locator.from(app).locate(ActualConfigurationLoader.class).loadConfiguration().getOrThrow(10, TimeUnit.SECONDS);
        // the app's SetUpSuperAppKit sets the SDK up once the configuration enables VK Connect
        TestMailHost.idleUntil(SuperappKit::isInitialized);
        // the login experiment's test hook puts this user on the two-step screen's side
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("force_filter_accept", true).putBoolean("is_experimental_segment", true).commit();

        MailRuLoginActivity login = (MailRuLoginActivity) TestMailHost.openSignIn();
        // the service chooser's own mail
        TestMailHost.chooseService(login, ru.pelraro.auth.EmailServiceResources.MailServiceResources.MAILRU);
        assertTrue(login.findCurrentFragment() instanceof MailTwoStepLoginScreenFragment);

        // the login step's "create account"
        TextView createAccount = login.findViewById(R.id.add_account_container);
        assertEquals(View.VISIBLE, createAccount.getVisibility());
        assertEquals(login.getString(R.string.auth_create_account), createAccount.getText().toString());
        createAccount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Whether the form shows a line with this text. */
    private static boolean shows(ViewGroup form, String text) {
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}
