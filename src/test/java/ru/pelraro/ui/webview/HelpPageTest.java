package ru.pelraro.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceActivity;
import android.webkit.WebView;
import android.widget.ListAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.pelraro.TestMailHost;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.settings.information.InformationSettingsActivity;

/** The help page: the accounts drawer's information settings, its help row, the help page loaded for the account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class HelpPageTest {

    private TestMailHost host;

    @Before
    public void signIn() throws Exception {
        host = TestMailHost.start();
        host.awaitDataManager();
        host.signIn();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theInformationSettingsHelpRowOpensTheHelpPage() throws Exception {
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        TestMailHost.idle();
        Intent information = TestMailHost.tapOption(mailbox, host.app.getString(com.fly.app.mail.R.string.mapp_settings_information));
        assertEquals(InformationSettingsActivity.class.getName(), information.getComponent().getClassName());
        PreferenceActivity settings = Robolectric.buildActivity(InformationSettingsActivity.class, information).setup().get();
        ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == settings.findPreference("prefs_key_help")) {
                settings.getPreferenceScreen().onItemClick(null, null, i, 0);
            }
        }
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthorizedWebViewActivity.class.getName(), help.getComponent().getClassName());
        AuthorizedWebViewActivity page = Robolectric.buildActivity(AuthorizedWebViewActivity.class, help).setup().get();
        TestMailHost.idle();
        assertFalse(page.isFinishing());
        String loaded = shadowOf(TestMailHost.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(host.app.getString(com.fly.app.mail.R.string.help_link)));
    }
}
