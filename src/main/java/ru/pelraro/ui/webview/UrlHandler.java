/*
 * Decides whether a URL should be taken over, and handles it when it is.
 */
package ru.pelraro.ui.webview;

public interface UrlHandler {
    boolean shouldOverrideUrl(String url);

    void handleUrl(String url);
}
