/*
 * Gathers the WebView operations that screens use into one interface: settings toggles,
 * navigation, loading, script evaluation, client and bridge wiring, and downloads.
 */
package ru.pelraro.ui.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import ru.pelraro.config.MailWebViewEventsConfig;

public interface WebViewInteractor {

    void applyForceDark();

    boolean goBack();

    void setWebViewClient(ObservableWebViewClient webViewClient);

    void setEventsConfig(MailWebViewEventsConfig eventsConfig);

    WebEventsInterface getEventsInterface();

    void setMultipleWindowsEnabled(boolean enableMultipleWindowSupport);

    void setUserAgent(String userAgent);

    void enableDomStorage();

    void enableJavaScript();

    void setAcceptThirdPartyCookies2(boolean acceptThirdPartyCookies);

    String getTitle();

    String getUserAgent();

    void setMixedContentMode2(MixedContentMode mixedContentMode);

    void evaluateJavascript(String javascript);

    void loadUrl(String url);

    /**
     * Hands the underlying WebView to a transport, for a window the page asked to open.
     */
    void setWebViewTransport(@NonNull WebView.WebViewTransport webViewTransport);

    void setDownloadListener();

    void setWebChromeClient(WebChromeClient webChromeClient);

    /**
     * Lists the mixed-content policies under neutral names; the implementation maps each one to a
     * WebSettings constant.
     */
    public enum MixedContentMode
    {
        ALWAYS_ALLOW,
        NEVER_ALLOW,
        COMPATIBILITY_MODE
    }

}
