package ru.pelraro.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.vk.superapp.SuperappKit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.kaspersky.PromoType;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.ui.bonus.BonusActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.adapter.OptionsAdapter;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.view.FontButton;

/** The mailbox's navigation: the folder list and the calendar open from the screens the user sees. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class NavigationTest {

    private static ActivityController<SlideStackActivity> mailbox;
    @Rule
    public TestName test = new TestName();
    private TestMailHost host;
    private Application app;

    @Before
    public void signIn() throws Exception {
        host = TestMailHost.start();
        app = host.app;
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                // the mail list's plain rows (the appearance settings), so the list has less to draw
                .putBoolean("prefs_key_appearance_avatar", false)
                .putBoolean("prefs_key_appearance_snippets", false)
                .commit();
        host.awaitDataManager();
        if (test.getMethodName().contains("OwnDomain")) {
            host.signIn("erin@pelraro.ru", "erin-pass");
        } else {
            host.signIn();
        }
    }

    @After
    public void stopServer() {
        if (mailbox != null) {
            mailbox.pause().stop().destroy();
            mailbox = null;
        }
        host.stop();
    }

    @Test
    public void theFoldersButtonListsTheAccountsFolders() throws Exception {
        SlideStackActivity activity = openMailbox();
        RecyclerView folders = openFolders(activity);
        List<String> shown = new ArrayList<>();
        collectTexts(folders, shown);
        assertTrue(shown + " of " + ((ListAdapter<?, ?>) folders.getAdapter()).getCurrentList(), shown.containsAll(Arrays.asList("Inbox", "Spam", "Sent", "Drafts", "Trash")));
        // the drawer lies over the bottom bar: a tap on the folder row that lies where the bar does opens that folder
        TestMailHost.idleAndLayout(activity);
        int[] at = new int[2];
        int[] bar = new int[2];
        folders.getLocationInWindow(at);
        activity.findViewById(com.fly.app.mail.R.id.bottom_app_bar_container).getLocationInWindow(bar);
        float x = at[0] + folders.getWidth() / 2f;
        float y = (bar[1] + activity.getWindow().getDecorView().getHeight()) / 2f;
        assertNotNull(folders.findChildViewUnder(x - at[0], y - at[1]));
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestMailHost.idle();
        assertNotEquals(0L, CommonDataManager.from(app).getMailboxContext().getFolderId());
    }

    @Test
    public void theAccountHeaderLeadsToTheCalendarRowWhichOpensTheCalendarInThePortal() throws Exception {
        // the settings' configuration turns the calendar and the portal's entry in the accounts menu on, with the calendar's page
        String page = "http://127.0.0.1/calendar/";
        TestMailHost.overrideSettings(app, "{\"calendar_todo\": {\"calendar_enabled\": true, "
                + "\"portal_calendar_url\": \"" + page + "\"}, \"portal\": {\"portal_mode_enabled\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().getCalendarConfig().isEnabled());
        ListView options = openAccountsDrawer(openMailbox());
        View row = tapOption(options, com.fly.app.mail.R.string.calendar);
        // the row is shown: the calendar feature and the portal's accounts menu entry are on
        assertEquals(View.VISIBLE, row.findViewById(com.fly.app.mail.R.id.folder_list_item).getVisibility());

        // the calendar app's screen stays open and shows the configured page
        ActivityController<SingleMailAppActivity> calendarApp = openPortalApp("Calendar");
        View web = calendarApp.get().getSupportFragmentManager().findFragmentByTag("Calendar").requireView();
        assertEquals(page, shadowOf((WebView) web).getLastLoadedUrl());
        calendarApp.pause().stop().destroy();
    }

    @Test
    public void theTaskCenterRowOpensTheTasksAppInThePortal() throws Exception {
        // the settings' configuration turns the tasks and the portal on, with the tasks' page
        String page = "http://127.0.0.1/tasks/";
        TestMailHost.overrideSettings(app, "{\"calendar_todo\": {\"tasks_enabled\": true, "
                + "\"portal_tasks_url\": \"" + page + "\"}, \"portal\": {\"portal_mode_enabled\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().getCalendarConfig().isTodoEnabled());
        tapOption(openAccountsDrawer(openMailbox()), com.fly.app.mail.R.string.task_center);
        // the tasks app's screen stays open and shows the configured page
        ActivityController<SingleMailAppActivity> tasksApp = openPortalApp("Todo");
        View web = tasksApp.get().getSupportFragmentManager().findFragmentByTag("Todo").requireView();
        assertEquals(page, shadowOf((WebView) web).getLastLoadedUrl());
        tasksApp.pause().stop().destroy();
    }

    @Test
    public void thePortalRowOpensThePortalOnTheMailAppWithTheInbox() throws Exception {
        TestMailHost.overrideSettings(app, "{\"portal\": {\"portal_mode_enabled\": true}}");
        TestMailHost.idle();
        tapOption(openAccountsDrawer(openMailbox()), com.fly.app.mail.R.string.portal_option_title);
        // the portal mode is switched on and the app starts again from the launcher, on the portal
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        Intent next = startedBy(restart);
        assertEquals(MailPortalActivity.class.getName(), next.getComponent().getClassName());
        // the portal's home, the mail app, shows the inbox
        ActivityController<MailPortalActivity> portal = Robolectric.buildActivity(MailPortalActivity.class, next).setup();
        View screen = portal.get().getWindow().getDecorView();
        TestMailHost.idleUntil(() -> TestMailHost.findRow(screen, com.fly.app.mail.R.id.subject, "Report attached") != null);
        // the list starts below the toolbar the mail app gives the portal
        TestMailHost.idleAndLayout(portal.get());
        int[] row = new int[2];
        int[] toolbar = new int[2];
        TestMailHost.findRow(screen, com.fly.app.mail.R.id.subject, "Report attached").getLocationInWindow(row);
        View toolbarContainer = screen.findViewById(com.fly.app.mail.R.id.C);
        toolbarContainer.getLocationInWindow(toolbar);
        assertTrue(toolbarContainer.getHeight() > 0 && row[1] >= toolbar[1] + toolbarContainer.getHeight());
        portal.pause().stop().destroy();
    }

    /**
     * Follows a portal row's tap: the portal mode is switched on and the app starts again from the launcher, towards
     * the app, which the portal screen opens on its own screen; returns that screen, open.
     */
    private ActivityController<SingleMailAppActivity> openPortalApp(String appId) throws InterruptedException {
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(appId, restart.getStringExtra("open_app_id_extra"));
        Intent next = startedBy(restart);
        assertEquals(MailPortalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(appId, next.getStringExtra("open_app_id_extra"));
        ActivityController<MailPortalActivity> portal = Robolectric.buildActivity(MailPortalActivity.class, next).setup();
        TestMailHost.idle();
        Intent single = shadowOf(portal.get()).getNextStartedActivity();
        assertEquals(SingleMailAppActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(appId, single.getStringExtra(SingleMailAppActivity.EXTRA_APP_ID));
        portal.pause().stop().destroy();
        ActivityController<SingleMailAppActivity> screen = Robolectric.buildActivity(SingleMailAppActivity.class, single).setup();
        TestMailHost.idle();
        assertFalse(screen.get().isFinishing());
        return screen;
    }

    @Test
    public void theAccountsDrawersSettingsRowsOpenScreensTheAppDeclares() throws Exception {
        SlideStackActivity activity = openMailbox();
        ListView options = openAccountsDrawer(activity);
        for (int label : new int[] {com.fly.app.mail.R.string.login_and_security, com.fly.app.mail.R.string.contactlistmenu_personal_data,
                com.fly.app.mail.R.string.app_settings_title, com.fly.app.mail.R.string.contactlistmenu_mailbox_settings,
                com.fly.app.mail.R.string.cloud_settings_title, com.fly.app.mail.R.string.prefs_appearance_title,
                com.fly.app.mail.R.string.mapp_settings_information}) {
            tapOption(options, label);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(app.getString(label) + " started nothing", started);
            // the screen is one the app declares (the package manager knows no other)
            assertNotNull(app.getPackageManager().getActivityInfo(started.getComponent(), 0));
        }
    }

    @Test
    public void theAccountsDrawerOfAnOwnDomainAccountShowsItsCloudAsTheServerCountsIt() throws Exception {
        // the configuration turns the drawer's cloud section on; erin's mailbox is on the app's own domain, with a cloud
        TestMailHost.overrideSettings(app, "{\"mail_cloud_section_enabled\": true}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().getCloudConfig().isMailCloudSectionEnabled());
        ListView options = openAccountsDrawer(openMailbox());
        Account erin = new Account("erin@pelraro.ru", "com.fly.app.mail");
        TestMailHost.idleUntil(() -> AccountManager.get(app).getUserData(erin, "account_key_cloud_used_mail_bytes") != null);
        // the stand-in counts the mail's bytes (its one message's texts) into the cloud's used bytes
        assertEquals("1048639", AccountManager.get(app).getUserData(erin, "account_key_cloud_used_bytes"));
        // the drawer's cloud row, hidden until the cloud's state is known, is shown
        assertEquals(View.VISIBLE, optionRow(options, com.fly.app.mail.R.string.contactlistmenu_cloud)
                .findViewById(com.fly.app.mail.R.id.folder_list_item).getVisibility());
    }

    @Test
    // a sandbox of its own: the SDK, set up by the configuration, keeps its API manager in statics
    @Config(instrumentedPackages = {"ru.pelraro.setup", "ru.pelraro.ui.vk"})
    public void theAccountsDrawersVkRowShowsTheNewMessagesOfTheSdksAccount() throws Exception {
        // the SDK's API (host "vk_api") is answered by the stand-in; the configuration sets the SDK up
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_scheme_vk_api", "http")
                .putString("ru.pelraro.preference_host_vk_api", "127.0.0.1:" + host.server.getPort()).commit();
        TestMailHost.overrideSettings(app, "{\"social_login\": {\"vkconnect_login_enabled\": true, \"super_app_kit_enabled\": true}}");
        TestMailHost.idleUntil(SuperappKit::isInitialized);
        ListView options = openAccountsDrawer(openMailbox());
        // the new messages the stand-in counts for the SDK's account (its seed's vk_account)
        TestMailHost.idleUntil(() -> {
            List<String> shown = new ArrayList<>();
            layOut(options);
            collectTexts(optionRow(options, com.fly.app.mail.R.string.contact_card_title_vk), shown);
            return shown.contains("3");
        });
    }

    @Test
    public void theMyDocumentsAndVkRowsOpenTheirPagesInTheBrowser() throws Exception {
        TestMailHost.installBrowser(app);
        SlideStackActivity activity = openMailbox();
        ListView options = openAccountsDrawer(activity);
        tapOption(options, com.fly.app.mail.R.string.my_documents);
        Intent documents = shadowOf(activity).getNextStartedActivity();
        assertNotNull("my documents started nothing", documents);
        assertEquals(app.getString(com.fly.app.mail.R.string.add_documents_url), documents.getDataString());
        // no VK app is installed: the row opens VK's mobile site
        tapOption(options, com.fly.app.mail.R.string.contact_card_title_vk);
        Intent vk = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the VK row started nothing", vk);
        assertEquals("https://m.vk.com/im", vk.getDataString());
    }

    @Test
    public void theBonusRowOfAnOwnDomainAccountOpensTheWelcomeWhichStartsTheMailboxAgainFromItsInbox() throws Exception {
        // the configuration turns the bonus program on; erin's mailbox is on the app's own domain
        TestMailHost.overrideSettings(app, "{\"bonus_offline\": {\"enabled\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().getBonusOfflineConfig().isEnabled());
        SlideStackActivity activity = openMailbox();
        TestMailHost.folderRow(activity, "Sent").performClick();
        TestMailHost.idle();
        assertEquals(500000L, CommonDataManager.from(app).getMailboxContext().getFolderId());
        Intent bonus = TestMailHost.tapOption(activity, app.getString(com.fly.app.mail.R.string.contactlistmenu_bonus));
        assertEquals(BonusActivity.class.getName(), bonus.getComponent().getClassName());
        // the terms are not accepted yet: the program's welcome shows, and the mailbox starts again from its inbox
        BonusActivity screen = Robolectric.buildActivity(BonusActivity.class, bonus).setup().get();
        TestMailHost.idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("bonus_welcome"));
        assertEquals(0L, CommonDataManager.from(app).getMailboxContext().getFolderId());
    }

    @Test
    public void theAccountsDrawerShowsTheAntivirusPromoPlateTheConfigurationNames() throws Exception {
        // the configuration offers the antivirus promo in the accounts drawer (a plate with one brand button)
        TestMailHost.overrideSettings(app, "{\"kaspersky_config\": {\"promo_type\": \"in_account_drawer\"}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().getKasperskyConfig().getPromoType()
                == PromoType.IN_ACCOUNT_DRAWER);
        ListView options = openAccountsDrawer(openMailbox());
        // the plate's enable button, shown on the drawer
        String enable = app.getString(ru.pelraro.kaspersky.R.string.d);
        TestMailHost.idleUntil(() -> findButton(layOut(options), enable) != null);
        assertTrue(findButton(options, enable).isShown());
    }

    /** The button with the text under the view, or null. */
    private static FontButton findButton(View view, String text) {
        if (view instanceof FontButton && text.equals(((FontButton) view).getText().toString())) {
            return (FontButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FontButton found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the folder list's first row, the account's header; returns the accounts drawer's list of options, laid out. */
    private static ListView openAccountsDrawer(SlideStackActivity activity) throws InterruptedException {
        openFolders(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestMailHost.idle();
        Fragment accounts = activity.getSupportFragmentManager().findFragmentByTag("account_drawer");
        assertNotNull(accounts);
        return layOut(accounts.requireView().findViewById(com.fly.app.mail.R.id.account_settings_list));
    }

    private static ListView layOut(ListView options) {
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        return options;
    }

    /** Taps the option row with the label; returns the row. */
    private View tapOption(ListView options, int label) throws InterruptedException {
        View row = optionRow(options, label);
        int position = options.getPositionForView(row);
        options.performItemClick(row, position, options.getItemIdAtPosition(position));
        TestMailHost.idle();
        return row;
    }

    /** The option row with the label. */
    private View optionRow(ListView options, int label) {
        int position = -1;
        for (int i = 0; i < options.getCount(); i++) {
            Object item = options.getItemAtPosition(i);
            if (item instanceof OptionsAdapter.OptionItemInfo
                    && app.getString(label).equals(((OptionsAdapter.OptionItemInfo) item).getLabel())) {
                position = i;
            }
        }
        assertTrue("no row " + app.getString(label), position >= 0);
        return options.getChildAt(position - options.getFirstVisiblePosition());
    }

    /** Taps the mailbox's home button; returns the folders drawer's list once it holds the folders, laid out. */
    private static RecyclerView openFolders(SlideStackActivity activity) throws InterruptedException {
        activity.handleHomePressed();
        TestMailHost.idle();
        Fragment drawer = activity.getSupportFragmentManager().findFragmentByTag("folders_drawer");
        assertNotNull(drawer);
        RecyclerView folders = drawer.requireView().findViewById(com.fly.app.mail.R.id.folder_list);
        for (int i = 0; i < 20 && folders.getAdapter().getItemCount() <= 2; i++) {
            TestMailHost.idle();
        }
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        folders.layout(0, 0, 1080, folders.getMeasuredHeight());
        return folders;
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Taps the launcher and opens the screen it starts, the mailbox of the signed-in account. */
    private SlideStackActivity openMailbox() throws InterruptedException {
        Intent next = startedBy(new Intent(app, SplashScreenActivity.class));
        assertEquals(SlideStackActivity.class.getName(), next.getComponent().getClassName());
        mailbox = Robolectric.buildActivity(SlideStackActivity.class, next).setup();
        SlideStackActivity activity = mailbox.get();
        TestMailHost.idle();
        return activity;
    }

    /** Launches the launcher with the intent; returns the screen it opens. */
    private static Intent startedBy(Intent intent) throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        return TestMailHost.awaitStartedActivity(splash);
    }
}
