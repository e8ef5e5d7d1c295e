// Stand-in for the consentmanager CMP SDK (net.consentmanager), an outside consent SDK that is not served.
package net.consentmanager.sdk.common.callbacks;

public interface OnCloseCallback {
    void onWebViewClosed();
}
