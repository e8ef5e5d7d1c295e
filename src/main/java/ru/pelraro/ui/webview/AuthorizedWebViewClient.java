package ru.pelraro.ui.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.List;

import ru.pelraro.logic.tls.TlsManager;

/**
 * Web view client of the authorized web views: a url that one of the handlers claims is handled by
 * it instead of being loaded, and an SSL error is passed only for a certificate the app trusts.
 */
public class AuthorizedWebViewClient extends ObservableWebViewClient {

    private final List<UrlHandler> urlHandlers;
    private final TlsManager tlsManager;

    public AuthorizedWebViewClient(List<UrlHandler> urlHandlers, TlsManager tlsManager) {
        this.urlHandlers = urlHandlers;
        this.tlsManager = tlsManager;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(url);
    }

    private boolean handle(String url) {
        for (UrlHandler handler : urlHandlers) {
            if (handler.shouldOverrideUrl(url)) {
                handler.handleUrl(url);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (error.getCertificate() != null && tlsManager.isTrusted(error.getCertificate())) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
