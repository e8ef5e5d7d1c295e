/*
 * Sealed base for VK statistics events, which report as non-product events unless a subclass
 * overrides the flag, plus a check for benchmarks that count as important.
 */
package com.vk.stat.model

sealed class VKStatEvent : StatEvent {
    override val isProductStatEvent: Boolean
        get() = false
}

/**
 * True only for a StatBenchmarkEvent that matches at least one of the listed benchmark kinds; any
 * other event type returns false.
 */
fun isImportantBenchmark(event: VKStatEvent): Boolean {
    return event is StatBenchmarkEvent &&
        (event.isAppStarts() ||
            event.isMiniAppStart() ||
            event.isMiniAppPerformance() ||
            event.isSuperAppStatWidgetLoading() ||
            event.isPerfPowerConsumption() ||
            event.isAudioMessageTranscriptLoadingItem() ||
            event.isInstallReferrer() ||
            event.isOpenWithUrl() ||
            event.isLoadingApi() ||
            event.isAccessibilityItem() ||
            event.isStoryOrVideoLoading())
}
