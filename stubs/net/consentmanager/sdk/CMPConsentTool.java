// Stand-in for the consentmanager CMP SDK (net.consentmanager), an outside consent SDK that is not served.
package net.consentmanager.sdk;

import android.content.Context;

import net.consentmanager.sdk.common.callbacks.OnCMPNotOpenedCallback;
import net.consentmanager.sdk.common.callbacks.OnCloseCallback;
import net.consentmanager.sdk.common.callbacks.OnOpenCallback;

/**
 * Consent tool without its consent server: the consent screen never opens and no purpose has
 * consent.
 */
public class CMPConsentTool {

    public interface ErrorDialogListener {
        void onErrorOccur(String message);
    }

    public interface NetworkExceptionListener {
        void onErrorOccur(String message);
    }

    public interface CustomViewAction {
        void onOpenCmpConsentToolActionRequested(String url, Object settings);
    }

    private final OnCMPNotOpenedCallback notOpenedCallback;

    private CMPConsentTool(OnCMPNotOpenedCallback notOpenedCallback) {
        this.notOpenedCallback = notOpenedCallback;
    }

    public static void setLogMode(boolean enabled) {
    }

    public static CMPConsentTool createInstance(Context context, int siteId, String domain, String appName, String language,
                                                int timeout, OnOpenCallback openCallback, OnCloseCallback closeCallback,
                                                OnCMPNotOpenedCallback notOpenedCallback) {
        return new CMPConsentTool(notOpenedCallback);
    }

    public static CMPConsentTool createInstance(Context context, String siteId, String domain, String appName, String language,
                                                int timeout, OnOpenCallback openCallback, OnCloseCallback closeCallback,
                                                OnCMPNotOpenedCallback notOpenedCallback) {
        return new CMPConsentTool(notOpenedCallback);
    }

    public void setErrorDialogCmpConsentToolViewListener(ErrorDialogListener listener) {
    }

    public void setNetworkExceptionListener(NetworkExceptionListener listener) {
    }

    public void setCustomCmpConsentToolViewAction(CustomViewAction action) {
    }

    public void openCmpConsentToolView(Context context) {
        if (notOpenedCallback != null) {
            notOpenedCallback.onCMPNotOpened();
        }
    }

    public boolean hasPurposeConsent(Context context, String purposeId, boolean isIABPurpose) {
        return false;
    }

    public void checkAndProceedConsentUpdate(Context context) {
    }
}
