/*
 * Exposes two methods to JavaScript in a WebView under the name in JS_CLASS_NAME. One reports
 * whether form submission is enabled in the app configuration. The other tells the listener that a
 * form submit was prevented, relaying the call onto the main thread.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.Locator;

public class SubmitHandlerJsBridge {

    public static final String JS_CLASS_NAME = "SubmitHandlerJsBridge";

    private final SubmitHandlerListener mSubmitHandlerListener;

    private final Context mAppContext;

    /**
     * Bound to the main looper because JavascriptInterface methods run on a WebView background
     * thread, while the listener expects the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    public SubmitHandlerJsBridge(SubmitHandlerListener submitHandlerListener, Context appContext) {
        mSubmitHandlerListener = submitHandlerListener;
        mAppContext = appContext;
    }

    @JavascriptInterface
    public boolean isSubmitFormEnabled() {
        // Looks up the configuration on every call, so JavaScript sees the current value rather
        // than one cached at construction.
        return Locator.from(mAppContext)
                .locate(ConfigurationRepository.class)
                .getConfiguration()
                .isSubmitFormEnabled();
    }

    @JavascriptInterface
    public void onFormSubmitPrevented() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mSubmitHandlerListener.onSubmitPrevented();
            }
        });
    }

}
