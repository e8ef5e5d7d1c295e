package ru.pelraro.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.superapp.SuperappKit;
import com.vk.superapp.apps.redesignv2.categories.VKAppsCatalogCategoriesFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.pelraro.TestMailHost;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.moretab.MoreTabFragment;
import ru.pelraro.utils.Locator;

/**
 * From the app's start: with the catalog on in the configuration, the More tab's mini apps row opens
 * MiniAppsCatalogActivity, whose SDK catalog lists the apps the catalog request gets from the stand-in; its categories'
 * header opens the list of all categories.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (another instrumentation set): the kit, set up by the app's start, keeps its API manager
// and the application it was set up with in statics
@Config(shadows = {ShadowFirebaseInstanceId.class}, instrumentedPackages = {"ru.pelraro.setup", "ru.pelraro.miniapp"})
public class MiniAppsCatalogTest {

    @Test
    public void theMoreTabsRowOpensTheCatalogListingTheStandInsApps() throws Exception {
        TestMailHost host = TestMailHost.start();
        try {
            Application app = host.app;
            // the SDK's API (host "vk_api") is answered by the stand-in too
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("ru.pelraro.preference_scheme_vk_api", "http")
                    .putString("ru.pelraro.preference_host_vk_api", "127.0.0.1:" + host.server.getPort())
                    .commit();
            // the configuration turns the kit and the More tab's catalog on, once the start's own load is done
            AtomicBoolean loaded = new AtomicBoolean();
            Locator.from(app).locate(InitConfigurationRepoManager.class).addListener(() -> loaded.set(true));
            TestMailHost.idleUntil(loaded::get);
            TestMailHost.overrideSettings(app, "{\"social_login\": {\"vkconnect_login_enabled\": true,"
                    + " \"super_app_kit_enabled\": true}, \"miniapps\": {\"miniapps_catalog_in_more_tab_usage\": \"enabled_for_all_users\"}}");
            TestMailHost.idleUntil(() -> SuperappKit.isInitialized()
                    && MiniAppsCatalogConfigurationKt.getCurrentConfiguration().getMiniAppsCatalogUsage() == MiniAppsCatalogUsage.ENABLED_FOR_ALL_USERS);
            host.signIn();
            host.awaitDataManager();

            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = TestMailHost.awaitStartedActivity(splash.get());
            SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, next).setup().get();

            // the More tab, as the portal shows a tab app's fragment, with its mini apps catalog row
            mailbox.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreTabFragment()).commitNow();
            String rowTitle = app.getString(com.fly.app.mail.R.string.more_tab_miniapps_catalog_title);
            RecyclerView moreList = mailbox.findViewById(com.fly.app.mail.R.id.recycler);
            TestMailHost.idleUntil(() -> {
                try {
                    // the catalog's row is the list's last
                    moreList.scrollToPosition(moreList.getAdapter().getItemCount() - 1);
                    TestMailHost.idleAndLayout(mailbox);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return TestMailHost.findRow(moreList, com.fly.app.mail.R.id.title, rowTitle) != null;
            });
            View row = TestMailHost.findRow(moreList, com.fly.app.mail.R.id.title, rowTitle);
            row.performClick();
            Intent catalog = TestMailHost.awaitStartedActivity(mailbox);
            assertEquals(MiniAppsCatalogActivity.class.getName(), catalog.getComponent().getClassName());

            MiniAppsCatalogActivity screen = Robolectric.buildActivity(MiniAppsCatalogActivity.class, catalog).setup().get();
            View root = screen.getWindow().getDecorView();
            TestMailHost.idleUntil(() -> {
                try {
                    TestMailHost.idleAndLayout(screen);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return TestMailHost.findText(root, "Taxi");
            });
            // the section's header and both of its apps, with their descriptions, as the stand-in's catalog holds them
            String shown = TestMailHost.texts(root);
            assertTrue(shown, shown.contains("Popular") && shown.contains("Weather") && shown.contains("Forecast for your city")
                    && shown.contains("Taxi"));
            assertNotNull(screen.getSupportFragmentManager().findFragmentById(com.fly.app.mail.R.id.fragment_container));

            // the categories' header opens the list of all categories, which the stand-in's categories request fills
            TestMailHost.findRow(root, android.R.id.text1, "Categories").performClick();
            TestMailHost.idleUntil(() -> {
                try {
                    TestMailHost.idleAndLayout(screen);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                Fragment opened = screen.getSupportFragmentManager().findFragmentById(com.fly.app.mail.R.id.fragment_container);
                return opened instanceof VKAppsCatalogCategoriesFragment && opened.getView() != null
                        && TestMailHost.findRow(opened.getView(), com.fly.app.mail.R.id.category_title, "Maps") != null;
            });
            View categories = screen.getSupportFragmentManager().findFragmentById(com.fly.app.mail.R.id.fragment_container).getView();
            assertNotNull(TestMailHost.findRow(categories, com.fly.app.mail.R.id.category_title, "Travel"));
        } finally {
            host.stop();
        }
    }
}
