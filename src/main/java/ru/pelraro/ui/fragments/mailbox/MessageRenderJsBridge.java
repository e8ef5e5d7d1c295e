/*
 * Builds the JavaScript and CSS that a message WebView injects around mail HTML, and receives the
 * page's callbacks from that JavaScript. The static helpers list the script assets. They also
 * format the inline script and the link style from a MailPalette and a ScriptConfig. The inline
 * script registers DOMContentLoaded handlers that collapse quotes, report the page height and
 * apply the Darkosha dark theme. The instance methods are the JavaScript entry points: each one
 * runs off the main thread and posts its event to the MessageRenderStatusListener on the main
 * looper.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.DarkoshaConfig;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MessageRenderJsBridge", logLevel = Level.V)
public class MessageRenderJsBridge {


    /**
     * The injected scripts reach this object through the global name MessageRenderJsBridge, so
     * this constant and the name inside those strings have to stay the same.
     */
    public static final String JS_CLASS_NAME = "MessageRenderJsBridge";
    /**
     * Format it with one boolean: it sets window.isDark and reruns window.applyDarkosha, which
     * exists only after the INIT_DARKOSHA script has run in the page.
     */
    public final static String JS_ROLLBACK = "javascript:window.isDark = %s; window.applyDarkosha(); console.log('darkosha toggled to isDark = ' + window.isDark); ";

    private static final String JS_DARKOSHA = "darkosha.min.js";
    private static final String JS_PURIFY = "purify.min.js";
    private static final String JS_SQUASH_QUOTES = "squash-quotes-button_compressed.js";
    private static final String JS_RENDERER_FILE_NAME = "renderer_compressed.js";
    /**
     * Heights sent to Java are the document height times devicePixelRatio, that is, physical
     * pixels: 800 CSS pixels at a ratio of 2.5 arrive as 2000.
     */
    private static final String ADD_LISTENERS_SCRIPT = "" +
            "window.addEventListener('DOMContentLoaded', (function() { return MessageRenderJsBridge.messageHeightComputed(document.documentElement.offsetHeight* window.devicePixelRatio);})); ";
    private static final String ADD_SQUASH_QUOTES_LISTENER = "window.addEventListener('DOMContentLoaded', (function() { window.configureQuoteCollapsing(); })); ";
    private static final String ADD_DARKOSHA_LISTENER = "window.addEventListener('DOMContentLoaded', (function() { window.applyDarkosha(); })); ";
    private static final String CALL_SQUASH_QUOTES = "(function() { window.configureQuoteCollapsing(); })";
    private static final String CALL_DARKOSHA = "(function() { window.applyDarkosha(); })";
    /**
     * Only defines a global contentLoaded function; nothing in this script calls it.
     */
    private static final String ON_LOADED_CALLBACK = "function contentLoaded() {" +
            "MessageRenderJsBridge.messageLoaded(document.documentElement.offsetHeight*window.devicePixelRatio);}";
    private static final String ON_HEIGHT_COMPUTED_CALLBACK = "" +
            "(function() { return MessageRenderJsBridge.messageHeightComputed(document.documentElement.offsetHeight* window.devicePixelRatio);})";
    /**
     * Takes six integers, the red, green and blue of the link color twice, once for normal and
     * once for visited links; %n becomes the platform line separator.
     */
    private static final String CSS_LINK_COLOR = "a {color: rgb(%d, %d, %d); text-decoration: none} %n a:hover {text-decoration: underline} %n a:visited {color: rgb(%d, %d, %d);}";

    /**
     * The placeholders, in order, are isDark, then the background red, green and blue, then the
     * async value (inserted unquoted as raw JavaScript), then the async threshold, then the frame
     * duration, then sneaky, then a boolean that the JavaScript ternary turns into the 'combined'
     * or 'color-contrast' transformer set. The applyDarkosha function defined here creates the
     * Darkosha instance on its first call only. On every call it then transforms to dark or rolls
     * back to light, according to window.isDark.
     */
    private static final String INIT_DARKOSHA = "window.isDark = %s; " +
            "%nwindow.applyDarkosha = (function() {" +
            "%n if (!window.darkoshaInstance) { " +
            "%n  window.darkoshaInstance = window.darkosha.createDarkosha({%n" +
            "       target: document.body," +
            "       baseColor: {r: %d, g: %d, b: %d},%n" +
            "       async: %s,%n" +
            "       asyncAutoThreshold: %d,%n" +
            "       asyncMaxFrameDuration: %d,%n" +
            "       sneaky: %s,%n" +
            "       transformers: %s" +
            "%n       ?" +
            "%n       { 'combined': [\"to_dark\", \"to_light\"] }" +
            "%n       :" +
            "%n       { 'color-contrast': [\"to_dark\", \"to_light\"] }" +
            "%n   });%n" +
            "  console.log('darkoshaInstance created');%n" +
            " }%n" +
            " console.log('darkoshaInstance start applying'); %n" +
            " if (window.isDark) {%n" +
            "    window.darkoshaInstance.transform(); %n" +
            "    console.log('darkoshaInstance apply dark mode'); %n" +
            " } else {%n" +
            "    window.darkoshaInstance.rollback(); %n" +
            "    console.log('darkoshaInstance apply light mode'); %n" +
            " } %n" +
            "});";
    /**
     * These two values are inserted into INIT_DARKOSHA as asyncAutoThreshold and
     * asyncMaxFrameDuration respectively.
     */
    private final static int DARK_MODE_ASYNC_THRESHOLD = 100;
    private final static int DARK_MODE_FRAME_BUDGET = 20;
    private static final Log LOG = Log.getLog(MessageRenderJsBridge.class);
    /**
     * JavaScript interface methods run on a WebView background thread, so every callback is posted
     * through this main-looper handler to keep the listener on the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final MessageRenderStatusListener mRenderStatusListener;

    public MessageRenderJsBridge(MessageRenderStatusListener mRenderStatusListener) {
        this.mRenderStatusListener = mRenderStatusListener;
    }

    @NonNull
    public static List<String> getAssetsNamesWithScripts() {
        // Returns a new list on each call, in the order renderer, quote squashing, purify,
        // Darkosha.
        List<String> assets = new ArrayList<>();
        assets.add(JS_RENDERER_FILE_NAME);
        assets.add(JS_SQUASH_QUOTES);
        assets.add(JS_PURIFY);
        assets.add(JS_DARKOSHA);
        return assets;
    }

    @NonNull
    public static List<String> getPreparedScripts(MailPalette mailPalette, ScriptConfig scriptConfig) {
        List<String> scripts = new ArrayList<>();

        // Color.red, green and blue take the 0 to 255 channels of an ARGB int and drop alpha:
        // 0xFF202124 gives 32, 33 and 36.
        LOG.d("red = " + Color.red(mailPalette.getColorBg()) +
                        " green = " + Color.green(mailPalette.getColorBg()) +
                        " blue = " + Color.blue(mailPalette.getColorBg())
        );

        // This is one script string, and its order matters. DOMContentLoaded handlers run in the
        // order they were added, so quotes are collapsed first, then the height is reported, then
        // Darkosha is applied. applyDarkosha is defined before the page reaches that event.
        scripts.add(ADD_SQUASH_QUOTES_LISTENER +
                ADD_LISTENERS_SCRIPT +
                String.format(INIT_DARKOSHA,
                        mailPalette.getDarkThemeEnabled(),
                        Color.red(mailPalette.getColorBg()),
                        Color.green(mailPalette.getColorBg()),
                        Color.blue(mailPalette.getColorBg()),
                        scriptConfig.getAsyncJsRepresentation(),
                        DARK_MODE_ASYNC_THRESHOLD,
                        DARK_MODE_FRAME_BUDGET,
                        scriptConfig.isSneaky(),
                        scriptConfig.isCombinedTransformers()) +
                ADD_DARKOSHA_LISTENER + ON_LOADED_CALLBACK
        );
        return scripts;
    }

    @NonNull
    public static List<String> getPreparedStyles(MailPalette mailPalette) {
        List<String> styles = new ArrayList<>();
        // Normal and visited links get the same color, so visiting a link does not change how it
        // looks.
        styles.add(String.format(CSS_LINK_COLOR,
                Color.red(mailPalette.getColorLink()),
                Color.green(mailPalette.getColorLink()),
                Color.blue(mailPalette.getColorLink()),
                Color.red(mailPalette.getColorLink()),
                Color.green(mailPalette.getColorLink()),
                Color.blue(mailPalette.getColorLink())));

        return styles;
    }

    @JavascriptInterface
    public void messageHeightComputed(final int height) {
        LOG.d("onMessageHeightComputed. height=" + height);
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                mRenderStatusListener.onMessageHeightComputed(height);
            }
        });
    }

    @JavascriptInterface
    public void onQuotesStateChanged(final boolean isExpanded) {
        LOG.d("is quote expanded: " + isExpanded);
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                mRenderStatusListener.onQuotesExpandedChanged(isExpanded);
            }
        });

    }

    @JavascriptInterface
    public void messageLoaded(final int height) {
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                mRenderStatusListener.onMessageLoaded(height);
            }
        });
    }

    @JavascriptInterface
    public void onDOMContentLoaded() {
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                mRenderStatusListener.onDomContentLoaded();
            }
        });
    }

    /**
     * Fixes whether combined transformers are used when it is constructed; the async and sneaky
     * values are read from DarkoshaConfig on each call.
     */
    public static class ScriptConfig {
        private final DarkoshaConfig darkoshaConfig;
        private final boolean combinedTransformers;

        public ScriptConfig(DataManager dataManager, DarkoshaConfig darkoshaConfig) {
            this.darkoshaConfig = darkoshaConfig;
            // The hasWebViewVersion feature flag decides which transformer set INIT_DARKOSHA
            // selects.
            combinedTransformers = dataManager.isFeatureAvailable(MailFeature.hasWebViewVersion, dataManager.getApplicationContext());
        }

        public String getAsyncJsRepresentation() {
            return darkoshaConfig.getDarkModeAsync().getJsRepresentation();
        }

        public boolean isCombinedTransformers() {
            return combinedTransformers;
        }

        public boolean isSneaky() {
            return darkoshaConfig.getDarkModeSneaky();
        }
    }


}
