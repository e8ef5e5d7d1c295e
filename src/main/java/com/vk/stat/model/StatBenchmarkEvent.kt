/*
 * Holds one benchmark payload and the storeImmediately flag. The checks below test which scheme
 * class the payload is, so callers can branch without casting. As a data class, equality and
 * hashing compare the payload and the flag.
 */
package com.vk.stat.model

import com.vk.stat.scheme.MobileOfficialAppsCoreAccessibilityStat
import com.vk.stat.scheme.MobileOfficialAppsCoreEncodingStat
import com.vk.stat.scheme.MobileOfficialAppsMiniappsStat
import com.vk.stat.scheme.SchemeStat

/**
 * Событие, которое отслеживается в раздел "Benchmark"
 */
data class StatBenchmarkEvent(
    val event: SchemeStat.EventBenchmarkMain.Payload,
    override val storeImmediately: Boolean = false
) : VKStatEvent() {

    /**
     * Each check is a plain type test on event. A payload of any other class makes every check
     * return false.
     */
    fun isAccessibilityItem() = event is MobileOfficialAppsCoreAccessibilityStat.TypeAccessibilityItem
    fun isAppStarts() = event is SchemeStat.TypeAppStarts
    fun isAudioMessageTranscriptLoadingItem() = event is SchemeStat.TypeAudioMessageTranscriptLoadingItem
    fun isAudioNetworkItem() = event is SchemeStat.TypeNetworkAudioItem
    fun isImageNetworkItem() = event is SchemeStat.TypeNetworkImagesItem
    fun isInstallReferrer() = event is SchemeStat.TypeInstallReferrer
    /**
     * True for the TypeAppLoadingApi payload that LoadingApiStatListener creates for failed
     * requests.
     */
    fun isLoadingApi() = event is SchemeStat.TypeAppLoadingApi
    fun isMiniAppPerformance() = event is MobileOfficialAppsMiniappsStat.TypeMiniAppsPerformance
    fun isMiniAppStart() = event is SchemeStat.TypeMiniAppStart
    fun isNetworkCommon() = event is SchemeStat.TypeNetworkCommon
    fun isOpenWithUrl() = event is SchemeStat.TypeOpenWithUrl
    fun isPerfPowerConsumption() = event is SchemeStat.TypePerfPowerConsumption
    fun isStoryOrVideoLoading() = event is MobileOfficialAppsCoreEncodingStat.TypeStoryVideoItem
    fun isSuperAppStatWidgetLoading() = event is SchemeStat.TypeSuperAppWidgetLoading
}
