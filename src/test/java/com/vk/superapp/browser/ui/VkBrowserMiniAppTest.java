package com.vk.superapp.browser.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.SuperappKit;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.miniapp.MiniappConfigurationKt;
import ru.pelraro.miniapp.repo.BindInfo;
import ru.pelraro.miniapp.repo.LocalBindsRepository;
import ru.pelraro.miniapp.view.MiniappActivity;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.stub.server.MailServerStub;
import ru.pelraro.ui.ShadowLibraryAttrIds;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.util.DirectoryRepository;

/**
 * Issue 13, from the app's start: signed in at the mail server stand-in and bound to a VK account, the
 * app's mini-app screen resolves the configured app through the SDK's API (answered on 127.0.0.1), shows
 * its page in the SDK's browser fragment, and a call the page makes on the bridge reaches its command
 * and is answered to the page.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (another instrumentation set): the kit, set up by the app's start, keeps its API
// manager and the application it was set up with in statics
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowLibraryAttrIds.class}, instrumentedPackages = "ru.pelraro.setup")
public class VkBrowserMiniAppTest {

    private static final String LOGIN = "alice@example.test";

    @Test
    public void theMiniAppScreenShowsTheResolvedAppAndItsBridgeAnswersThePage() throws Exception {
        MailServerStub mail = new MailServerStub(Paths.get("stubs/ru/pelraro/stub/server/seed.json"), 3600).start(0);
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
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof MailApplication);
            ReflectionHelpers.setField(Resources.class, app.getResources(), "mClassLoader", app.getClassLoader());
            HostProviderWrapperImpl.dynamicHostsEnabled = true;
            String mailHost = "127.0.0.1:" + mail.getPort();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("ru.pelraro.preference_scheme_swa", "http")
                    .putString("ru.pelraro.preference_host_swa", mailHost)
                    .putString("ru.pelraro.preference_scheme_mail_api", "http")
                    .putString("ru.pelraro.preference_host_mail_api", mailHost)
                    .putString("ru.pelraro.preference_scheme_vk_api", "http")
                    .putString("ru.pelraro.preference_host_vk_api", "127.0.0.1:" + api.getAddress().getPort())
                    .commit();
            Bundle options = new Bundle();
            options.putString(AccountManager.KEY_ACCOUNT_NAME, LOGIN);
            options.putString(AccountManager.KEY_PASSWORD, "alice-pass");
            new Authenticator(app).addAccount(null, Authenticator.ACCOUNT_TYPE, Authenticator.AUTH_TOKEN_TYPE, null, options);
            CommonDataManager dataManager = CommonDataManager.getInstance(app);
            await(dataManager::isInitialized);

            // the configuration as the developer settings override it (VK login and the mini app on), read
            // when the app loads its configuration again; the kit is set up once VK login is on
            InitConfigurationRepoManager configs = InitConfigurationRepoManager.getInstance(app);
            AtomicBoolean loaded = new AtomicBoolean();
            configs.addListener(() -> loaded.set(true));
            await(loaded::get);
            Files.write(Paths.get(DirectoryRepository.from(app).getPathForName(ConfigurationType.SETTINGS.getFileName())),
                    ("{\"config\": {\"social_login\": {\"vkconnect_login_enabled\": true}, \"miniapps\": {\"usage\": \"auth\","
                            + " \"app_url\": \"" + base + "/app7\", \"url_type\": \"indirect\"}}}").getBytes(UTF_8));
            configs.scheduleLoad();
            await(SuperappKit::isInitialized);

            // the launcher opens the mailbox of the signed-in account
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            Intent mailbox = awaitStartedActivity(splash);
            assertEquals(SlideStackActivity.class.getName(), mailbox.getComponent().getClassName());
            SlideStackActivity mailboxScreen = Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup().get();

            // the mini app of the config, for an account bound to a signed-in VK user
            assertEquals(base + "/app7", MiniappConfigurationKt.getCurrentConfig().getAppUrl());
            VkClientAuthLib.INSTANCE.saveAccessToken(new UserId(7), "vk-token", null);
            new LocalBindsRepository(app).saveBindInfo(new BindInfo(LOGIN, "7", "vk-token"));

            // the account menu's mini app entry (LeelooOptionsView.startMiniapp): the screen for the current account
            Intent intent = new Intent(mailboxScreen, MiniappActivity.class).putExtra("account_login", dataManager.getLastSyncToken());
            MiniappActivity activity = Robolectric.buildActivity(MiniappActivity.class, intent).setup().get();
            await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());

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
            await(refused::isFinishing);
            assertEquals(app.getString(ru.pelraro.miniapp.R.string.miniapp_load_error), ShadowToast.getTextOfLatestToast());
            assertTrue(refused.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            HostProviderWrapperImpl.dynamicHostsEnabled = false;
            api.stop(0);
            mail.stop();
        }
    }

    /** Runs the main looper, with the app's background work, until the activity starts another. */
    private static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity + " started no screen");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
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
