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
        // while it loads, the page has the screen under the toolbar and the progress bar
        TestMailHost.idleAndLayout(page);
        assertTrue(TestMailHost.find(page.getWindow().getDecorView(), WebView.class).getMeasuredHeight() > 1920 / 2);
    }

    @Test
    public void aBillsPlateOpensItsPaymentPageAndShowsTheBillPaidOnceTheServerHasIt() throws Exception {
        ReceiptView plate = payTheBill();
        // the bill's payment provider tells the server; the plate's status update asks it
        host.server.payBills("bob@example.test", "b-3");
        plate.findViewById(ru.pelraro.mailapp.R.id.q0).performClick();
        TestMailHost.idleUntil(() -> plate.findViewById(ru.pelraro.mailapp.R.id.T).isShown());
        assertFalse(plate.findViewById(ru.pelraro.mailapp.R.id.U).isShown());
    }

    @Test
    public void aBillTheServerHasNotBeenPaidForStaysUnpaid() throws Exception {
        ReceiptView plate = payTheBill();
        // no payment reached the server: the plate's status update brings the unpaid bill back, its pay button shown
        plate.findViewById(ru.pelraro.mailapp.R.id.q0).performClick();
        TestMailHost.idleUntil(() -> plate.findViewById(ru.pelraro.mailapp.R.id.U).isShown());
        assertFalse(plate.findViewById(ru.pelraro.mailapp.R.id.T).isShown());
    }

    /**
     * Bob's bill mail opened from the app's start: its plate's pay button opens the bill's payment page, which tells
     * the app the payment is under way (its status link); back in the mail, the plate waits for the payment.
     */
    private ReceiptView payTheBill() throws Exception {
        host.signIn("bob@example.test", "bob-pass");
        // the server's configuration shows the bills' plates in an opened mail, with Google Pay's button there
        TestMailHost.overrideSettings(host.app, "{\"pay_from_letter_plates\": [\"dataset\"], \"google_pay\": {\"merchant_id\": "
                + "\"mail\", \"payment_plates\": {\"enabled\": [\"mail_read\"], \"force_google_pay_button_on_plate\": true}}}");
        TestMailHost.idleUntil(() -> !ConfigurationRepository.from(host.app).getConfiguration().getPayFromLetterPlates().isEmpty());
        CommonReadActivity reader = host.openMail("Electricity bill");
        View mail = reader.getMailViewFragment().getView();
        TestMailHost.idleUntil(() -> TestMailHost.find(mail, ReceiptView.class) != null);
        ReceiptView plate = TestMailHost.find(mail, ReceiptView.class);
        assertTrue(TestMailHost.texts(plate), TestMailHost.texts(plate).contains("City Power") && TestMailHost.texts(plate).contains("42"));
        // the Google Pay stand-in is never ready to pay: the plate offers the payment page's button instead
        TestMailHost.idleUntil(() -> plate.findViewById(ru.pelraro.mailapp.R.id.U).isShown());
        assertFalse(plate.findViewById(ru.pelraro.mailapp.R.id.E).isShown());
        plate.findViewById(ru.pelraro.mailapp.R.id.U).performClick();
        Intent payment = TestMailHost.awaitStartedActivity(reader);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        TestMailHost.idle();
        assertFalse(page.isFinishing());
        WebView web = TestMailHost.find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("http://localhost/pay/b-3"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "internal-api://payment/update?uidl=b-3&meta_type=MailRuBill&meta_index=0&status=awaiting");
        TestMailHost.idleUntil(() -> TestMailHost.texts(plate).contains(host.app.getString(com.fly.app.mail.R.string.mailview_plate_update_payment_status)));
        return plate;
    }
}
