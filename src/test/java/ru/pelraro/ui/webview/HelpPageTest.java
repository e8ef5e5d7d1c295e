package ru.pelraro.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;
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
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptView;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.settings.information.InformationSettingsActivity;

/**
 * Pages of the app's web views: the accounts drawer's information settings, its help row, the help page loaded for the
 * account; a bill's payment plate in its mail, whose pay button opens the bill's payment page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class HelpPageTest {

    private TestMailHost host;

    @Before
    public void signIn() throws Exception {
        host = TestMailHost.start();
        host.awaitDataManager();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theInformationSettingsHelpRowOpensTheHelpPage() throws Exception {
        host.signIn();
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

    @Test
    public void aBillsPlateOpensItsPaymentPage() throws Exception {
        host.signIn("bob@example.test", "bob-pass");
        // the server's configuration shows the bills' plates in an opened mail
        TestMailHost.overrideSettings(host.app, "{\"pay_from_letter_plates\": [\"dataset\"]}");
        TestMailHost.idleUntil(() -> !ConfigurationRepository.from(host.app).getConfiguration().getPayFromLetterPlates().isEmpty());
        CommonReadActivity reader = host.openMail("Electricity bill");
        View mail = reader.getMailViewFragment().getView();
        TestMailHost.idleUntil(() -> TestMailHost.find(mail, ReceiptView.class) != null);
        ReceiptView plate = TestMailHost.find(mail, ReceiptView.class);
        assertTrue(TestMailHost.texts(plate), TestMailHost.texts(plate).contains("City Power"));
        plate.findViewById(ru.pelraro.mailapp.R.id.q0).performClick();
        Intent payment = TestMailHost.awaitStartedActivity(reader);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        TestMailHost.idle();
        assertFalse(page.isFinishing());
        String loaded = shadowOf(TestMailHost.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://localhost/pay/b-3"));
    }
}
