/*
 * Collects app start measurements through chained setters and lays them into a dev-null item keyed
 * APP_START_PERF_COMMON. The measurements cover disk and memory usage, ANR and crash details,
 * installer packages and a start method. Each setter just overwrites one field and returns the
 * builder, so call order does not matter and the last value wins. build reads updatedVersion from
 * the base class and returns a StatDevNullEvent directly, with no null check, so it works even
 * when no setter was called.
 */
package com.vk.stat.model.builders.performance

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.StatDevNullEvent
import com.vk.stat.scheme.SchemeStat

class AppStartPerformanceCommonEventBuilder(updatedVersion: Boolean) : BaseAppStartPerformanceEventBuilder(updatedVersion) {

    private var diskUsagePublic: Int? = null
    private var diskUsagePrivate: Int? = null

    private var memoryUsage: Int? = null
    private var memoryMaxUsage: Int? = null
    private var hasAppAnr: Boolean? = null
    private var hasAppCrash: Boolean? = null
    private var anrScreen: String? = null

    private var crashScreen: String? = null
    private var crashThread: String? = null
    private var crashClass: String? = null
    private var crashInstallerPackage: String? = null
    private var newVersionPackageInstaller: String? = null
    private var startMethod: Int? = null

    /**
     * After the key and a leading null, text and number values alternate, each text field paired
     * with the number beside it. The three flags become 1 or 0: hasAppAnr true gives 1, while
     * false or never set gives 0, so an unset flag reads the same as false. Unset nullable fields
     * stay null.
     */
    override fun build(): StatDevNullEvent {
        val event = SchemeStat.TypeDevNullItem(
            DevNullEventKey.APP_START_PERF_COMMON.eventName,
            null,
            anrScreen,
            diskUsagePublic,
            crashScreen,
            diskUsagePrivate,
            crashClass,
            memoryUsage,
            crashThread,
            if (hasAppAnr == true) 1 else 0,
            crashInstallerPackage,
            if (hasAppCrash == true) 1 else 0,
            newVersionPackageInstaller,
            if (updatedVersion) 1 else 0,
            null,
            memoryMaxUsage,
            null,
            startMethod,
        )

        return StatDevNullEvent(event)
    }

    fun anrScreen(screenName: String?): AppStartPerformanceCommonEventBuilder = apply {
        anrScreen = screenName
    }

    fun crashClass(className: String?): AppStartPerformanceCommonEventBuilder = apply {
        crashClass = className
    }

    fun crashInstallerPackage(packageName: String?): AppStartPerformanceCommonEventBuilder = apply {
        crashInstallerPackage = packageName
    }

    fun crashScreen(screenName: String?): AppStartPerformanceCommonEventBuilder = apply {
        crashScreen = screenName
    }

    fun crashThread(thread: String?): AppStartPerformanceCommonEventBuilder = apply {
        crashThread = thread
    }

    fun diskUsagePrivate(usage: Int?): AppStartPerformanceCommonEventBuilder = apply {
        diskUsagePrivate = usage
    }

    fun diskUsagePublic(usage: Int?): AppStartPerformanceCommonEventBuilder = apply {
        diskUsagePublic = usage
    }

    fun hasAppAnr(anr: Boolean?): AppStartPerformanceCommonEventBuilder = apply {
        this.hasAppAnr = anr
    }

    fun hasAppCrash(crash: Boolean?): AppStartPerformanceCommonEventBuilder = apply {
        this.hasAppCrash = crash
    }

    fun memoryMaxUsage(size: Int?): AppStartPerformanceCommonEventBuilder = apply {
        this.memoryMaxUsage = size
    }

    fun memoryUsage(size: Int?): AppStartPerformanceCommonEventBuilder = apply {
        this.memoryUsage = size
    }

    fun newVersionPackageInstaller(packageName: String?): AppStartPerformanceCommonEventBuilder = apply {
        newVersionPackageInstaller = packageName
    }

    /**
     * Unlike the other setters, this one takes a non-null Int, but startMethod stays null if it is
     * never called.
     */
    fun startMethod(value: Int): AppStartPerformanceCommonEventBuilder = apply {
        startMethod = value
    }
}
