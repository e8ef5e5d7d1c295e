/*
 * Collects app start network figures through chained setters and writes them into a dev-null item
 * keyed APP_START_PERF_NET. The figures cover traffic totals, request and error counts, VPN state
 * and a proxy address. build reads updatedVersion from the base class and always returns an event,
 * leaving unset nullable values as null.
 */
package com.vk.stat.model.builders.performance

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.StatDevNullEvent
import com.vk.stat.scheme.SchemeStat

class AppStartPerformanceNetworkEventBuilder(updatedVersion: Boolean) : BaseAppStartPerformanceEventBuilder(updatedVersion) {

    private var netUsage: Long? = null
    private var netUsageStart: Long? = null
    private var netLoadApiCount: Int? = null
    private var netErrorCount: Int? = null
    private var net4xxErrorCount: Int? = null
    private var netBackgroundTraffic: Long? = null
    private var vpnEnabled: Boolean? = null
    private var proxyIp: String? = null

    override fun build(): StatDevNullEvent {
        // The three Long traffic values go into text positions as decimal strings; for example, a
        // netUsage of 5000000000 becomes "5000000000", and null stays null through ?.toString().
        // vpnEnabled true gives 1, while false or unset gives 0.
        val item = SchemeStat.TypeDevNullItem(
            DevNullEventKey.APP_START_PERF_NET.eventName,
            null,
            proxyIp,
            if (vpnEnabled == true) 1 else 0,
            netUsage?.toString(),
            netLoadApiCount,
            netUsageStart?.toString(),
            if (updatedVersion) 1 else 0,
            netBackgroundTraffic?.toString(),
            netErrorCount,
            null,
            net4xxErrorCount
        )

        return StatDevNullEvent(item)
    }

    fun isVpnEnabled(enabled: Boolean): AppStartPerformanceNetworkEventBuilder = apply {
        this.vpnEnabled = enabled
    }

    fun net4xxErrorCount(count: Int?): AppStartPerformanceNetworkEventBuilder = apply {
        this.net4xxErrorCount = count
    }

    fun netBackgroundTraffic(traffic: Long?): AppStartPerformanceNetworkEventBuilder = apply {
        this.netBackgroundTraffic = traffic
    }

    fun netErrorCount(count: Int?): AppStartPerformanceNetworkEventBuilder = apply {
        this.netErrorCount = count
    }

    fun netLoadApiCount(count: Int?): AppStartPerformanceNetworkEventBuilder = apply {
        this.netLoadApiCount = count
    }

    fun netUsage(usage: Long?): AppStartPerformanceNetworkEventBuilder = apply {
        this.netUsage = usage
    }

    fun netUsageStart(usage: Long?): AppStartPerformanceNetworkEventBuilder = apply {
        this.netUsageStart = usage
    }

    /**
     * Takes a non-null String, yet proxyIp stays null if this is never called.
     */
    fun networkProxyIp(proxyIp: String): AppStartPerformanceNetworkEventBuilder = apply {
        this.proxyIp = proxyIp
    }
}
