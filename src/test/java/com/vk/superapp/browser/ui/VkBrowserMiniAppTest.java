package com.vk.superapp.browser.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.SuperappKit;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ru.pelraro.MailApplication;
import ru.pelraro.TestMailHost;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.miniapp.MiniappConfigurationKt;
import ru.pelraro.miniapp.repo.BindInfo;
import ru.pelraro.miniapp.repo.LocalBindsRepository;
import ru.pelraro.miniapp.view.MiniappActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.adapter.OptionsAdapter;
import ru.pelraro.util.DirectoryRepository;

/**
 * From the app's start: signed in at the mail server stand-in and bound to a VK account, the
 * accounts drawer's mini app entry opens the app's mini-app screen, which resolves the configured app through
 * the SDK's API (answered on 127.0.0.1), shows its page in the SDK's browser fragment, and a call the page
 * makes on the bridge reaches its command and is answered to the page.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (another instrumentation set): the kit, set up by the app's start, keeps its API
// manager and the application it was set up with in statics
@Config(shadows = {ShadowFirebaseInstanceId.class}, instrumentedPackages = "ru.pelraro.setup")
public class VkBrowserMiniAppTest {

    private static final String LOGIN = TestMailHost.LOGIN;

    @Test
    public void theMiniAppScreenShowsTheResolvedAppAndItsBridgeAnswersThePage() throws Exception {
        TestMailHost host = TestMailHost.start();
        Application app = host.app;
        // the SDK's API: apps.resolveByUrl answers the app and the page to load for the configured URL
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        String viewUrl = base + "/app7?vk_app_id=7";
        AtomicReference<String> resolved = new AtomicReference<>("{\"response\":{\"app\":{\"id\":7,\"title\":\"Mini\","
                + "\"type\":\"vk_app\",\"webview_url\":\"" + viewUrl + "\"},\"embedded_url\":{\"view_url\":\"" + viewUrl + "\"}}}");
        AtomicReference<String> sent = new AtomicReference<>();
        api.createContext("/method/apps.resolveByUrl", exchange -> {
            sent.set(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = resolved.get().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        try {
            assertTrue(app instanceof MailApplication);
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("ru.pelraro.preference_scheme_vk_api", "http")
                    .putString("ru.pelraro.preference_host_vk_api", "127.0.0.1:" + api.getAddress().getPort())
                    .commit();
            // the device has a WebView: the mini apps need one
            PackageInfo webViewPackage = new PackageInfo();
            webViewPackage.packageName = "com.android.webview";
            ShadowWebView.setCurrentWebViewPackage(webViewPackage);

            // the configuration as the developer settings override it (VK login, the kit and the mini app on), read
            // when the app loads its configuration again; the kit is set up once VK login is on
            InitConfigurationRepoManager configs = InitConfigurationRepoManager.getInstance(app);
            AtomicBoolean loaded = new AtomicBoolean();
            configs.addListener(() -> loaded.set(true));
            TestMailHost.idleUntil(loaded::get);
            Files.write(Paths.get(DirectoryRepository.from(app).getPathForName(ConfigurationType.SETTINGS.getFileName())),
                    ("{\"config\": {\"social_login\": {\"vkconnect_login_enabled\": true, \"super_app_kit_enabled\": true},"
                            + " \"miniapps\": {\"usage\": \"auth\", \"app_url\": \"" + base + "/app7\", \"url_type\": \"indirect\"}}}").getBytes(UTF_8));
            configs.scheduleLoad();
            TestMailHost.idleUntil(SuperappKit::isInitialized);

            // signed in at the mail server stand-in, which answers the account's user data to the sign-in
            host.signIn();
            CommonDataManager dataManager = host.awaitDataManager();

            // the launcher opens the mailbox of the signed-in account
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent mailbox = TestMailHost.awaitStartedActivity(splash.get());
            assertEquals(SlideStackActivity.class.getName(), mailbox.getComponent().getClassName());
            ActivityController<SlideStackActivity> mailboxScreen = Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup();

            // the mini app of the config, for an account bound to a signed-in VK user
            assertEquals(base + "/app7", MiniappConfigurationKt.getCurrentConfig().getAppUrl());
            VkClientAuthLib.INSTANCE.saveAccessToken(new UserId(7), "vk-token", null);
            new LocalBindsRepository(app).saveBindInfo(new BindInfo(LOGIN, "7", "vk-token"));

            // the user data kept from an earlier load says two-factor is on, which hides the mini app row until the
            // app loads the user data again, as it does when it goes to the background
            Authenticator.getAccountManagerWrapper(app).setUserData(new Account(LOGIN, "com.fly.app.mail"), "account_key_two_factor_enabled", "true");
            // the user opens the folders drawer, taps the account's header and, in the accounts drawer, the mini app
            Intent intent = tapMiniappEntry(mailboxScreen, splash, app);
            assertEquals(MiniappActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(dataManager.getLastSyncToken(), intent.getStringExtra("account_login"));
            MiniappActivity activity = Robolectric.buildActivity(MiniappActivity.class, intent).setup().get();
            TestMailHost.idleUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());

            VkBrowserFragment fragment = (VkBrowserFragment) activity.getSupportFragmentManager().getFragments().get(0);
            WebView webView = findWebView(fragment.requireView());
            assertNotNull("the fragment shows a web view", webView);
            ShadowWebView shadow = shadowOf(webView);
            assertEquals(viewUrl, shadow.getLastLoadedUrl());
            // asked for the configured URL, signed with the VK user's token
            assertTrue(sent.get(), sent.get().contains("access_token=vk-token") && sent.get().contains("url=http%3A%2F%2F127.0.0.1"));

            // the page's script: AndroidBridge.VKWebAppCopyText(JSON.stringify({text: ..., request_id: ...}))
            JsVkBrowserBridge bridge = (JsVkBrowserBridge) shadow.getJavascriptInterface("AndroidBridge");
            assertNotNull("the bridge is added to the page", bridge);
            bridge.VKWebAppCopyText(new JSONObject().put("text", "from the page").put("request_id", "r1").toString());
            shadowOf(Looper.getMainLooper()).idle();

            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("from the page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            String answer = shadow.getLastEvaluatedJavascript();
            // the page matches the answer to its call by the request id it sent
            JSONObject event = new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1)).getJSONObject("detail");
            assertEquals("VKWebAppCopyTextResult", event.getString("type"));
            assertEquals("r1", event.getJSONObject("data").getString("request_id"));

            // the page closes the mini app: the screen finishes
            bridge.VKWebAppClose("{}");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());

            // the API refuses the app: the screen says it could not load it and closes
            resolved.set("{\"error\":{\"error_code\":15,\"error_msg\":\"Access denied\"}}");
            MiniappActivity refused = Robolectric.buildActivity(MiniappActivity.class, intent).setup().get();
            TestMailHost.idleUntil(refused::isFinishing);
            assertEquals(app.getString(ru.pelraro.miniapp.R.string.miniapp_load_error), ShadowToast.getTextOfLatestToast());
            assertTrue(refused.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            api.stop(0);
            host.stop();
        }
    }

    /**
     * The user's way to the mini app: the mailbox's home button opens the folders drawer, a tap on its first row
     * (the account's header) the accounts drawer, whose mini app row is shown and tapped; returns the screen it starts.
     */
    private static Intent tapMiniappEntry(ActivityController<SlideStackActivity> screen, ActivityController<?> splash,
                                          Application app) throws InterruptedException {
        SlideStackActivity mailbox = screen.get();
        mailbox.handleHomePressed();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment drawer = mailbox.getSupportFragmentManager().findFragmentByTag("folders_drawer");
        assertNotNull(drawer);
        RecyclerView folders = drawer.requireView().findViewById(com.fly.app.mail.R.id.folder_list);
        TestMailHost.idleUntil(() -> folders.getAdapter().getItemCount() > 2);
        layOut(folders);
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment accounts = mailbox.getSupportFragmentManager().findFragmentByTag("account_drawer");
        assertNotNull(accounts);
        ListView options = accounts.requireView().findViewById(com.fly.app.mail.R.id.account_settings_list);
        String label = app.getString(com.fly.app.mail.R.string.mapp_miniapp_vkcombo);
        int miniapp = -1;
        for (int i = 0; i < options.getCount(); i++) {
            Object item = options.getItemAtPosition(i);
            if (item instanceof OptionsAdapter.OptionItemInfo && label.equals(((OptionsAdapter.OptionItemInfo) item).getLabel())) {
                miniapp = i;
            }
        }
        assertTrue("no mini app row", miniapp >= 0);
        layOut(options);
        assertEquals(View.GONE, options.getChildAt(miniapp).findViewById(com.fly.app.mail.R.id.folder_list_item).getVisibility());
        // the app goes to the background and back with the drawer open: the user data it loads meanwhile shows the row
        splash.pause().stop();
        screen.pause().stop();
        int index = miniapp;
        TestMailHost.idleUntil(() -> {
            layOut(options);
            return options.getChildAt(index).findViewById(com.fly.app.mail.R.id.folder_list_item).getVisibility() == View.VISIBLE;
        });
        screen.start().resume();
        View row = options.getChildAt(miniapp - options.getFirstVisiblePosition());
        // shown: the mini apps feature holds for the account (its user type and two-factor flag as the server gave them)
        assertEquals(View.VISIBLE, row.findViewById(com.fly.app.mail.R.id.folder_list_item).getVisibility());
        options.performItemClick(row, miniapp, options.getItemIdAtPosition(miniapp));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(mailbox).getNextStartedActivity();
        assertNotNull("the mini app row started no screen", next);
        return next;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
