/*
 * Tracks whether a custom user agent has been set on a WebView. When service workers are enabled,
 * it hooks into page loads to unregister the page's service workers and reload once. onLoadUrl
 * must run before a load: it subscribes this object to the client's page events and exposes a
 * JavaScript bridge. onPageFinished3 then runs a script that reports the unregistered scopes back
 * through that bridge. If a refresh is pending and a reported scope matches the inbox prefix, the
 * pending flag is cleared and saved, and the page is reloaded after a delay. Cookies are restored
 * before each load and saved after each finished page.
 */
package ru.pelraro.ui.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import org.json.JSONArray;
import org.json.JSONException;

import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieSetter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UserAgentConfigurator")
public class UserAgentConfigurator implements ObservableWebViewClient.Observer {

    @Keep
    public class JavaScriptInterface {

        @JavascriptInterface
        public void onServiceWorkerUnregistered(final String url, final String serviceWorkerScopes) {
            if (refreshPending) {
                try {
                    // Expects a JSON array of scope strings. Malformed input goes to the catch
                    // below and changes nothing.
                    JSONArray serviceWorkersJson = new JSONArray(serviceWorkerScopes);
                    boolean serviceWorkersUnregistered = false;
                    // The loop stops at the first scope with the inbox prefix. For example, with
                    // three scopes where index 1 matches, index 2 is never read.
                    for (int i = 0; i < serviceWorkersJson.length() && !serviceWorkersUnregistered; i++) {
                        String workerUrl = serviceWorkersJson.getString(i);
                        if (workerUrl.startsWith("https://inbox.example")) {
                            serviceWorkersUnregistered = true;
                        }
                    }

                    if (serviceWorkersUnregistered) {
                        refreshPending = false;
                        // The flag is cleared in memory and in preferences, so the refresh happens
                        // once; later instances read false from the constructor.
                        preferences.edit().putBoolean("key_refresh_page", false).apply();

                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Loads the URL the page reported by calling webView directly, so
                                // the cookie and bridge setup in onLoadUrl is not repeated for
                                // this reload.
                                webView.loadUrl(url);
                            }
                        }, 500L);
                    }
                } catch (JSONException e) {
                    LOG.e("Unable to parse worker scopes", e);
                }
            }
        }
    }

    private static final Log LOG = Log.getLog(UserAgentConfigurator.class);

    private final WebView webView;
    private final SharedPreferences preferences;
    /**
     * Bound to the main looper because the WebView may only be used on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean serviceWorkerEnabled;

    /**
     * Read from preferences at construction; after that it is only ever cleared, never set to
     * true.
     */
    private boolean refreshPending;
    /**
     * Set to true by the first setUserAgent call and never reset. It gates both the bridge setup
     * and the service-worker script.
     */
    private boolean userAgentSet;
    @Nullable
    private ObservableWebViewClient webViewClient;

    protected final CookieSetter cookieSetter;


    public UserAgentConfigurator(final WebView webView, final SharedPreferences preferences, final boolean serviceWorkerEnabled, final CookieSetter cookieSetter) {
        this.webView = webView;
        this.preferences = preferences;
        this.serviceWorkerEnabled = serviceWorkerEnabled;
        // The default of false means no refresh happens when the key was never written.
        this.refreshPending = preferences.getBoolean("key_refresh_page", false);
        this.cookieSetter = cookieSetter;
    }

    @Override
    public void onPageFinished3(final String url) {
        // The script calls back only when at least one registration exists, using the bridge name
        // registered in onLoadUrl.
        if (userAgentSet) {
            // Unregisters all service workers and reports their scopes back to the page interface
            webView.evaluateJavascript("navigator.serviceWorker.getRegistrations().then(function(registrations) {\n" +
                    "    var serviceWorkerScopes = [];\n" +
                    "    for (let registration of registrations) {\n" +
                    "        registration.unregister();\n" +
                    "        serviceWorkerScopes.push(registration.scope);\n" +
                    "    }\n" +
                    "    if (serviceWorkerScopes.length > 0) {\n" +
                    "        AndroidMailAppInterface.onServiceWorkerUnregistered(window.location.href, JSON.stringify(serviceWorkerScopes));\n" +
                    "    }\n" +
                    "});", null);
        }

        // Null or empty URLs are skipped, both here and in onLoadUrl.
        if(!TextUtils.isEmpty(url)) {
            cookieSetter.saveCookies(url);
        }
    }

    public void onLoadUrl(final String url) {
        if (serviceWorkerEnabled && userAgentSet) {
            // A client is created and installed only if none was given through setWebViewClient; a
            // client given there is reused.
            if (webViewClient == null) {
                webViewClient = new ObservableWebViewClient();
                webView.setWebViewClient(webViewClient);
            }
            // Subscribes this object so that onPageFinished3 runs the service-worker script.
            webViewClient.addObserver(this);
            // Added before the caller's load, because a bridge becomes visible to pages only from
            // the next load. The name must match the one the script calls.
            webView.addJavascriptInterface(new JavaScriptInterface(), "AndroidMailAppInterface");
        }

        if(!TextUtils.isEmpty(url)) {
            cookieSetter.setCookies(url);
        }
    }

    public void setUserAgent(final String userAgentString) {
        webView.getSettings().setUserAgentString(userAgentString);
        // Only loads started after this call see the flag, so a load begun earlier gets no bridge.
        userAgentSet = true;
    }

    public void setWebViewClient(@NonNull ObservableWebViewClient client) {
        // Only stores the client; the caller is responsible for installing it on the WebView.
        this.webViewClient = client;
    }

    public static String appendAppUserAgent(final String userAgent, final Context context) {
        // For example, a base agent "Base" with an app_version of "1.2" gives "Base
        // MRMAILAPP/android/1.2".
        return userAgent + " MRMAILAPP/android/" + context.getString(R.string.app_version);
    }

    @Override
    public void onReceivedError3(final String url) {
    }
}
