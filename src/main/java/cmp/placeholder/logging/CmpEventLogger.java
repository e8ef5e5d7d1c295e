/*
 * Writes debug-level entries to the Android log under the tag CMP:Event: a fixed message for a
 * vendor acceptance, a fixed message for a consent update, and a formatted message for errors.
 */
package cmp.placeholder.logging;

import android.util.Log;
import android.webkit.WebView;

import net.consentmanager.sdk.common.eventListener.CmpPlaceholderEventListener;

public final class CmpEventLogger {

    public static void logVendorAccepted(CmpPlaceholderEventListener listener, WebView webView) {
        String log = "Vendor Accepted";
        Log.d("CMP:Event", log);
    }

    public static void logErrorOccurred(CmpPlaceholderEventListener listener, String errorMsg) {
        // A null errorMsg is formatted as the text null.
        String log = String.format("Error Occurred: %s", errorMsg);
        Log.d("CMP:Event", log);
    }

    public static void logConsentUpdated(CmpPlaceholderEventListener listener) {
        String log = "Consent Updated: Vendor may be needed to accept again.";
        Log.d("CMP:Event", log);
    }
}
