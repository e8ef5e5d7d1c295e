package com.vk.superapp.core.perf

import android.os.Parcelable
import android.os.SystemClock
import kotlinx.parcelize.Parcelize

/** When each step of opening a mini app happened (elapsed-realtime ms, 0 = not yet). */
@Parcelize
data class BrowserPerfState(
    var screenOpenMs: Long = 0L,
    var dnsLookUpMs: Long = 0L,
    var renderMs: Long = 0L,
    var endLoadMs: Long = 0L,
    var appInitMs: Long = 0L
) : Parcelable {

    fun noteScreenOpen() {
        screenOpenMs = SystemClock.elapsedRealtime()
    }

    fun noteWebViewDnsLookUp() {
        if (dnsLookUpMs == 0L) dnsLookUpMs = SystemClock.elapsedRealtime()
    }

    fun noteWebViewRender() {
        if (renderMs == 0L) renderMs = SystemClock.elapsedRealtime()
    }

    fun noteWebViewEndLoad() {
        endLoadMs = SystemClock.elapsedRealtime()
    }

    fun noteAppInit() {
        if (appInitMs == 0L) appInitMs = SystemClock.elapsedRealtime()
    }

    /** Ms from the screen's opening to [stepMs], or -1 when either is unknown. */
    fun sinceOpen(stepMs: Long): Long = if (screenOpenMs == 0L || stepMs == 0L) -1L else stepMs - screenOpenMs
}
