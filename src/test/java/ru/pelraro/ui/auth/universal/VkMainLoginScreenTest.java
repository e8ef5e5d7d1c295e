package ru.pelraro.ui.auth.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.OAuthParamsCreator;
import ru.pelraro.auth.PackageOAuthParamsFactory;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.MailAppConfigurationFactory;
import ru.pelraro.config.RustoreInfoProvider;
import ru.pelraro.logic.content.ConfigurableAuthConfigProvider;
import ru.pelraro.logic.plates.StorageProviderImpl;
import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.utils.Locator;

/**
 * The app's VK login screen (VkMainLoginScreenFragment) shows the SDK's fast sign-in form; continuing
 * with an empty phone field is refused on the form and nothing goes on to the sign-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VkMainLoginScreenTest.LoginApp.class)
public class VkMainLoginScreenTest {

    /** The screens find their services through the application's Locator, as in the app. */
    public static class LoginApp extends Application implements Locator.Host {
        private final Locator locator = new Locator();

        @Override
        public Locator getLocator() {
            return locator;
        }
    }

    @Before
    public void setUp() {
        LoginApp app = (LoginApp) RuntimeEnvironment.getApplication();
        final Configuration configuration = new MailAppConfigurationFactory().createEmptyConfiguration(
                new StorageProviderImpl(app), System::currentTimeMillis, new AnalyticsSender() {
                    @Override
                    public void sendConfigPatternSyntaxError(String url, String userLogin, String reason) {
                    }

                    @Override
                    public void sendParsingConfigError(String url, String userLogin, String reason) {
                    }
                }, new RustoreInfoProvider() {
                    @Override
                    public boolean isBackgroundUpdateEnabled() {
                        return false;
                    }

                    @Override
                    public int getRustoreVersionCode() {
                        return 0;
                    }
                });
        app.getLocator().register(ConfigurationRepository.class, new ConfigurationRepository() {
            @Override
            public Configuration getConfiguration() {
                return configuration;
            }

            @Override
            public void reload() {
            }
        });
        // as the app's set-up step (SetUpAuthenticator) does
        AuthenticatorConfig.init(new OAuthParamsCreator(new PackageOAuthParamsFactory(app)),
                new ConfigurableAuthConfigProvider(app));
    }

    @Test
    public void emptyPhoneIsRefusedOnTheSdkSignInForm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new VkMainLoginScreenFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        VkFastLoginView form = activity.findViewById(R.id.vk_login_view);
        EditText phone = null;
        Button proceed = null;
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof EditText && ((EditText) child).getInputType() == InputType.TYPE_CLASS_PHONE) {
                phone = (EditText) child;
            } else if (child instanceof Button && activity.getString(android.R.string.ok).contentEquals(((Button) child).getText())) {
                proceed = (Button) child;
            }
        }
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("", phone.getText().toString());
        String refusal = activity.getString(R.string.vk_auth_incorrect_phone);
        assertFalse(shows(form, refusal));

        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(form, refusal));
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
