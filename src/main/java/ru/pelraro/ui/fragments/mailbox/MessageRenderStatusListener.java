/*
 * Receives render events from the message WebView; implementations are called on the main thread,
 * because MessageRenderJsBridge posts the events there.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.MainThread;

public interface MessageRenderStatusListener {

    @MainThread
    void onMessageHeightComputed(int height);

    @MainThread
    void onQuotesExpandedChanged(boolean isExpanded);

    @MainThread
    void onMessageLoaded(int height);

    @MainThread
    void onDomContentLoaded();
}
