/*
 * Carries out WebViewInteractor operations on one WebView, mostly by changing its settings or
 * forwarding calls. A UserAgentConfigurator built at construction is shared by setUserAgent,
 * setWebViewClient and loadUrl. Both the user agent and the client should be in place before
 * loadUrl, which restores cookies and attaches the service-worker bridge, then loads. The events
 * bridge is created once, on the first setEventsConfig call. Downloads started by a page are
 * queued with the system DownloadManager; failures are logged and reported to the user.
 */
package ru.pelraro.ui.webview;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.fly.app.mail.R;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.MailWebViewEventsConfig;
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory;
import ru.pelraro.portal.app.adapter.web.configurator.cookie.EmptyCookieKitFactory;
import ru.pelraro.ui.utils.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.DownloadManagerUtils;

@LogConfig(logLevel = Level.D, logTag = "WebViewInteractorImpl")
public class WebViewInteractorImpl implements WebViewInteractor {

    private static final Log LOG = Log.getLog(WebViewInteractorImpl.class);

    /**
     * Stays null until setEventsConfig is called.
     */
    private WebEventsInterface eventsInterface;

    protected final WebView webView;

    private final UserAgentConfigurator userAgentConfigurator;

    public WebViewInteractorImpl(WebView webView) {
        // Without a cookie factory, an EmptyCookieKitFactory supplies the cookie setter used
        // around loads.
        this(webView, new EmptyCookieKitFactory());
    }

    public WebViewInteractorImpl(WebView webView, CookieKitFactory cookieKitFactory) {
        this.webView = webView;
        Context appContext = webView.getContext().getApplicationContext();
        // The service-worker setting is read once here, so a later change only affects interactors
        // built after it.
        userAgentConfigurator = new UserAgentConfigurator(webView,
                PreferenceManager.getDefaultSharedPreferences(appContext),
                ConfigurationRepository.from(appContext).getConfiguration().getServiceWorkerConfig().isEnabled(), cookieKitFactory.create());
    }

    /**
     * Maps each mode to its WebSettings constant; for example, COMPATIBILITY_MODE gives
     * MIXED_CONTENT_COMPATIBILITY_MODE.
     */
    private int toMixedContentSetting(MixedContentMode mixedContentMode) {
        switch (mixedContentMode) {
            case ALWAYS_ALLOW:
                return WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
            case COMPATIBILITY_MODE:
                return WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
            case NEVER_ALLOW:
            // Any other value falls back to the strictest policy. A null mode throws
            // NullPointerException at the switch.
            default:
                return WebSettings.MIXED_CONTENT_NEVER_ALLOW;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void enableJavaScript() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setAcceptThirdPartyCookies2(boolean acceptThirdPartyCookies) {
        // Applies to this WebView only, through the process-wide CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, acceptThirdPartyCookies);
    }

    @Override
    public WebEventsInterface getEventsInterface() {
        return eventsInterface;
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public String getUserAgent() {
        return webView.getSettings().getUserAgentString();
    }

    @Override
    public void setMixedContentMode2(MixedContentMode mixedContentMode) {
        webView.getSettings().setMixedContentMode(toMixedContentSetting(mixedContentMode));
    }

    @Override
    public void evaluateJavascript(String javascript) {
        webView.evaluateJavascript(javascript, null);
    }

    @Override
    public void setWebViewTransport(@NonNull WebView.WebViewTransport webViewTransport) {
        webViewTransport.setWebView(webView);
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void setUserAgent(String userAgent) {
        // Goes through the configurator so it records that a user agent was set, which loadUrl
        // later checks.
        userAgentConfigurator.setUserAgent(userAgent);
    }

    @Override
    public void enableDomStorage() {
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void applyForceDark() {
        // On WebViews without this feature, the setting is left as it is and only a log line is
        // written.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Starts from off, so a light theme clears any dark mode that was set earlier.
            int forceDarkMode = WebSettingsCompat.FORCE_DARK_OFF;
            if (DarkThemeUtils.isDarkThemeEnabled(webView.getContext())) {
                LOG.i("Applying force dark on mode in WebView");
                forceDarkMode = WebSettingsCompat.FORCE_DARK_ON;
            }
            WebSettingsCompat.setForceDark(webView.getSettings(), forceDarkMode);
        } else {
            LOG.i("WebView force dark feature is not supported");
        }
    }

    @Override
    public boolean goBack() {
        // Returns false when there is no history, so the caller can tell whether the back press
        // was used.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void setWebViewClient(ObservableWebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
        // The configurator needs the client so that onLoadUrl subscribes to it instead of
        // installing its own.
        userAgentConfigurator.setWebViewClient(webViewClient);
    }

    @Override
    public void setEventsConfig(MailWebViewEventsConfig eventsConfig) {
        // Only the first config takes effect; later calls are ignored, even with a different
        // config.
        if (eventsInterface == null) {
            eventsInterface = new WebEventsInterface(webView.getContext().getApplicationContext(), eventsConfig, null);
            // Visible under this name to pages loaded after this call.
            webView.addJavascriptInterface(eventsInterface, "MailRuWebviewInterface");
        }
    }

    @Override
    public void setMultipleWindowsEnabled(boolean enableMultipleWindowSupport) {
        // Both settings follow the same flag, so they are always on or off together.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enableMultipleWindowSupport);
        webView.getSettings().setSupportMultipleWindows(enableMultipleWindowSupport);
    }

    @Override
    public void loadUrl(String url) {
        // Must come before the load: it restores cookies for the URL and, when enabled, adds the
        // bridge that the page's script calls.
        userAgentConfigurator.onLoadUrl(url);
        webView.loadUrl(url);
    }

    @Override
    public void setDownloadListener() {
        final Context context = webView.getContext().getApplicationContext();
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // The user agent, MIME type and length that WebView supplies are not passed on.
                startDownload(context, url, contentDisposition);
            }
        });
    }

    private void startDownload(Context context, String url, String contentDisposition) {
        LOG.d("Attempt to download file from " + url + " with contentDisposition = " + contentDisposition);
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // getSystemService may return null. The download is then dropped with a warning and no
            // message to the user.
            if (downloadManager == null) {
                LOG.w("downloadManager is null");
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The system notification stays visible after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The prepared request replaces the original; the helper uses the content disposition
            // and the URL.
            request = DownloadManagerUtils.prepareRequest(request, contentDisposition, url);
            downloadManager.enqueue(request);
        } catch (Exception e) {
            // Any failure, such as a non-HTTP URL rejected by the Request constructor, is logged
            // and a generic error message is shown.
            LOG.e("Downloading file failed!", e);
            AppReporter.getInstance(context).createBuilder().withMessage(R.string.error).show();
        }
    }
}
