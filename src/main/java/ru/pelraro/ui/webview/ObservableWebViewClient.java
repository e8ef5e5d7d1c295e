/*
 * Forwards the WebView's page-finished and load-error callbacks to registered observers, in the
 * order they were added. Observers are kept in a plain list, so the same one added twice hears
 * each event twice.
 */
package ru.pelraro.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class ObservableWebViewClient extends WebViewClient {

    public interface PageVisibleObserver {

    }

    public interface Observer {

        void onPageFinished3(String url);

        void onReceivedError3(String url);
    }

    private final List<Observer> observers = new ArrayList<>();

    @Override
    public void onPageFinished(WebView view, String url) {
        for(Observer observer : observers) {
            observer.onPageFinished3(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The base class's error handling runs first. Observers then receive only the failing URL,
        // not the code or the description.
        super.onReceivedError(view, errorCode, description, failingUrl);
        for(Observer observer : observers) {
            observer.onReceivedError3(failingUrl);
        }
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }
}
