package ru.pelraro.ui.auth.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fly.app.mail.R;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.pelraro.AppStartTest;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.ui.auth.universal.authDesign.VkAuthActivityDesign;

/**
 * From the app's start with no account, the launcher opens the app's sign-in activity; there the VK
 * design of the login screen (the one AuthDesignFactory gives the VK build) shows the SDK's fast
 * sign-in form. Continuing with an empty phone field is refused on the form and nothing is sent.
 * The main variant's login screens lead to no SDK form (the VK design is the VK build's only), so the
 * test puts the VK design's screen into the sign-in activity as the VK build's start does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.AuthenticatorCallingAccountManager.class, ShadowFirebaseInstanceId.class})
public class VkMainLoginScreenTest {

    @Test
    public void emptyPhoneIsRefusedOnTheSdkSignInForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent signIn = AppStartTest.launch(false);
        assertEquals("ru.pelraro.auth.LOGIN", signIn.getAction());
        // the screen the system resolves for the launcher's intent: the app's MailRuLoginActivity
        String screen = app.getPackageManager().resolveActivity(signIn, 0).activityInfo.name;
        MailRuLoginActivity login = (MailRuLoginActivity) Robolectric.buildActivity(
                Class.forName(screen).asSubclass(Activity.class), signIn).setup().get();
        // its VK design's screen, which AuthDesignFactory.createAuthDesign gives the VK build
        login.showFragment(new VkAuthActivityDesign(login).createScreenFragment(), false);
        shadowOf(Looper.getMainLooper()).idle();

        VkFastLoginView form = login.findViewById(R.id.vk_login_view);
        EditText phone = null;
        Button proceed = null;
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof EditText && ((EditText) child).getInputType() == InputType.TYPE_CLASS_PHONE) {
                phone = (EditText) child;
            } else if (child instanceof Button && login.getString(android.R.string.ok).contentEquals(((Button) child).getText())) {
                proceed = (Button) child;
            }
        }
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("", phone.getText().toString());
        String refusal = login.getString(R.string.vk_auth_incorrect_phone);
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
