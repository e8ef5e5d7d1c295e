package ru.pelraro.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.widget.RegErrorsView;
import ru.pelraro.network.ShadowFirebaseInstanceId;

/**
 * From the app's start with no account: the sign-in screen's "create account" opens the registration form; its
 * address is checked at the stand-in's registration host: a free one goes on to the confirmation screen, where the
 * code the stand-in sends to the phone creates the account, which signs in and opens its mailbox (a wrong code is
 * refused); a taken address is refused on the form, and an empty login before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.AuthenticatorCallingAccountManager.class, ShadowFirebaseInstanceId.class})
public class RegistrationTest {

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
    public void aRegisteredAccountSignsInAndItsMailboxOpens() throws Exception {
        ConfirmationMailRuActivity confirmation = requestCode("carol", "+7 900 123-45-67");
        enterCode(confirmation, host.server.sentCode("carol@example.test"));

        assertTrue(host.server.hasAccount("carol@example.test"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                TestMailHost.awaitStartedActivity(confirmation)).setup().get();
        Intent mailbox = TestMailHost.awaitStartedActivity(splash);
        assertEquals(SlideStackActivity.class.getName(), mailbox.getComponent().getClassName());
        assertEquals("carol@example.test",
                CommonDataManager.from(host.app).getCurrentContext().getProfile().getLogin());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        ConfirmationMailRuActivity confirmation = requestCode("carol", "+7 900 123-45-67");
        enterCode(confirmation, "000000".equals(host.server.sentCode("carol@example.test")) ? "111111" : "000000");

        // the refusal reads as a sentence: the code field's title and what is wrong with it
        RegErrorsView errors = confirmation.findViewById(R.id.O0);
        assertEquals("SMS code: Enter a correct value", errors.getErrors().get(0));
        assertFalse(host.server.hasAccount("carol@example.test"));
        assertNull(shadowOf(confirmation).getNextStartedActivity());
    }

    @Test
    public void aTakenAddressIsRefusedOnTheForm() throws Exception {
        MailRuRegistrationActivity form = fillAndSend("alice");
        // the gender choice reads its words
        assertEquals("Male", ((RadioButton) form.findViewById(R.id.sex_man)).getText().toString());
        assertEquals("Female", ((RadioButton) form.findViewById(R.id.sex_woman)).getText().toString());
        // the chosen one (Female) draws unlike the other
        assertNotEquals(color(form.findViewById(R.id.sex_man)), color(form.findViewById(R.id.sex_woman)));

        TextView errors = form.findViewById(R.id.error_container);
        TestMailHost.idleUntil(() -> errors.getVisibility() == View.VISIBLE);
        assertTrue(errors.getText().toString().contains(form.getString(R.string.reg_email_exists)));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void anEmptyLoginIsRefusedBeforeAnythingIsSent() throws Exception {
        MailRuRegistrationActivity form = fillAndSend("");

        TextView errors = form.findViewById(R.id.error_container);
        assertEquals(View.VISIBLE, errors.getVisibility());
        assertTrue(errors.getText().toString().contains(form.getString(R.string.reg_error_required)));
        TestMailHost.idle();
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The fill colour of a gender button's square in its current state. */
    private static int color(RadioButton button) {
        return ((android.graphics.drawable.GradientDrawable) button.getButtonDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /** A free address goes on to the confirmation screen, which sends a code to the phone entered there. */
    private ConfirmationMailRuActivity requestCode(String login, String phone) throws Exception {
        Intent next = TestMailHost.awaitStartedActivity(fillAndSend(login));
        assertEquals(ConfirmationMailRuActivity.class.getName(),
                host.app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        ConfirmationMailRuActivity confirmation = Robolectric.buildActivity(ConfirmationMailRuActivity.class, next)
                .setup().get();
        ((EditText) confirmation.findViewById(R.id.phone)).setText(phone);
        confirmation.findViewById(R.id.next_button).performClick();
        View code = confirmation.findViewById(R.id.confirmation_value);
        TestMailHost.idleUntil(() -> code.getVisibility() == View.VISIBLE);
        return confirmation;
    }

    private static void enterCode(ConfirmationMailRuActivity confirmation, String code) throws Exception {
        ((EditText) confirmation.findViewById(R.id.confirmation_value)).setText(code);
        confirmation.findViewById(R.id.confirm_button).performClick();
        TestMailHost.idle();
    }

    /** Opens the registration from the sign-in screen's "create account", fills the form and taps "next". */
    private MailRuRegistrationActivity fillAndSend(String login) throws Exception {
        Application app = host.app;
        // the login experiment's test hook puts this user on the two-step screen's side, which offers "create account"
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("force_filter_accept", true).putBoolean("is_experimental_segment", true).commit();
        Activity signInScreen = TestMailHost.openSignIn();
        // the service chooser's own mail
        TestMailHost.chooseService(signInScreen, ru.pelraro.auth.EmailServiceResources.MailServiceResources.MAILRU);
        signInScreen.findViewById(R.id.add_account_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent registration = shadowOf(signInScreen).getNextStartedActivity();
        assertEquals(MailRuRegistrationActivity.class.getName(),
                app.getPackageManager().resolveActivity(registration, 0).activityInfo.name);
        MailRuRegistrationActivity form = Robolectric.buildActivity(MailRuRegistrationActivity.class, registration)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.first_name)).setText("Carol");
        ((EditText) form.findViewById(R.id.last_name)).setText("Lee");
        ((RadioButton) form.findViewById(R.id.sex_woman)).setChecked(true);
        ((EditText) form.findViewById(R.id.login)).setText(login);
        ((EditText) form.findViewById(R.id.password)).setText("Carol-pass-2026");
        form.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }
}
