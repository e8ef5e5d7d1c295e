package com.vk.superapp.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vk.superapp.SuperappKit;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.Configuration;
import ru.pelraro.setup.SetUpSuperAppKit;
import ru.pelraro.utils.Locator;

/**
 * A mini app opens as the app's kit router opens one (the SDK's browser activity with its browser
 * fragment), its page is loaded in the fragment's web view, and a call the page makes on the bridge
 * object the SDK added to that web view reaches the command it is routed to and is answered to the page.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (another instrumentation set): the kit, once set up, keeps its API manager in
// statics, which the API request test builds with its own endpoint in the shared sandbox
@Config(application = VkBrowserMiniAppTest.Host.class, instrumentedPackages = "ru.pelraro.setup")
public class VkBrowserMiniAppTest {

    /** The app's set-up step looks its analytics up in the application's registry; nothing else of the app. */
    public static class Host extends Application implements Locator.Host {
        private final Locator locator = new Locator();

        @Override
        public void onCreate() {
            super.onCreate();
            locator.register(MailAppAnalytics.class, (MailAppAnalytics) Proxy.newProxyInstance(
                    getClassLoader(), new Class<?>[]{MailAppAnalytics.class}, (proxy, method, args) -> null));
        }

        @Override
        public Locator getLocator() {
            return locator;
        }
    }

    private static final String VIEW_URL = "https://miniapp.example/app7?vk_app_id=7";

    /** The kit is set up as the app's set-up step does it (its config listener fired, VK login on). */
    private static void initKitAsTheApp() throws Exception {
        if (SuperappKit.isInitialized()) return;
        Configuration.SocialLoginConfig social = new Configuration.SocialLoginConfig("", false, true, "",
                true, false, false, false, false, Collections.emptyList(), false);
        Method init = SetUpSuperAppKit.class.getDeclaredMethod("initSuperappKit",
                Application.class, Configuration.SocialLoginConfig.class);
        init.setAccessible(true);
        init.invoke(new SetUpSuperAppKit(), RuntimeEnvironment.getApplication(), social);
        assertTrue("kit initialised", SuperappKit.isInitialized());
    }

    @Test
    public void miniAppPageOpensInBrowserFragmentAndBridgeCallReachesItsCommand() throws Exception {
        initKitAsTheApp();
        Application app = RuntimeEnvironment.getApplication();
        WebApiApplication miniApp = WebApiApplication.parse(new JSONObject()
                .put("id", 7).put("title", "Mini").put("type", "vk_app").put("webview_url", VIEW_URL));
        Intent intent = VkBrowserActivity.getIntentWithApp(app, miniApp, VIEW_URL);

        VkBrowserActivity activity = Robolectric.buildActivity(VkBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        VkBrowserFragment fragment = (VkBrowserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        WebView webView = findWebView(fragment.requireView());
        assertNotNull("the fragment shows a web view", webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(VIEW_URL, shadow.getLastLoadedUrl());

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

        // the page closes the mini app: the browser screen finishes
        bridge.VKWebAppClose("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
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
