/*
 * Sets up the Tracer library at startup from ConfigurationRepository. perform reads okTracerConfig
 * and uses the private helpers to build the disk usage, heap dump, systrace, sampling profiler,
 * crash report and core configurations, then passes all six to Tracer.d in one call. It then
 * passes "logins" and the joined logins of every profile from DataManager to TracerCrashReport.i.
 * The helpers share no state, and each one only maps configuration fields into a library builder.
 */
package ru.pelraro.setup.action

import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.ok.tracer.Condition
import ru.ok.tracer.CoreTracerConfiguration
import ru.ok.tracer.Tracer
import ru.ok.tracer.crash.report.CrashReportConfiguration
import ru.ok.tracer.crash.report.TracerCrashReport
import ru.ok.tracer.disk.usage.DiskUsageConfiguration
import ru.ok.tracer.heap.dumps.HeapDumpConfiguration
import ru.ok.tracer.profiler.sampling.SamplingProfilerConfiguration
import ru.ok.tracer.profiler.systrace.SystraceProfilerConfiguration
import javax.inject.Inject

class OkTracerAppStartup @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val dataManager: DataManager
) : AppStartup {

    /**
     * Only the debug upload flag is set here, and other core options keep whatever the builder
     * sets by default.
     */
    private fun createCoreTracerConfiguration(
        debugUploadEnabled: Boolean
    ): CoreTracerConfiguration {
        return CoreTracerConfiguration.Builder()
            .withDebugUpload(debugUploadEnabled)
            .build()
    }

    /**
     * Both flags go to the builder in argument order, the crash flag first and the logs flag
     * second, before the builder is finished.
     */
    private fun createCrashReportConfiguration(
        crashReportsEnabled: Boolean,
        sendLogsEnabled: Boolean
    ): CrashReportConfiguration {
        return CrashReportConfiguration.Builder()
            .k(crashReportsEnabled)
            .q(sendLogsEnabled)
            .a()
    }

    /**
     * Passes the config's isEnabled, exclude list, probability and interestingSizes to the builder
     * in that order. The exclude list is copied into an array and spread as varargs, so an empty
     * list passes no values.
     */
    private fun createDiskUsageConfiguration(
        config: Configuration.OkTracerDiskUsageConfig
    ): DiskUsageConfiguration {
        val enabled = config.isEnabled
        val sizeLimit = config.interestingSizes
        val threshold = config.probability
        val paths = config.exclude
        return DiskUsageConfiguration.Builder()
            .g(enabled)
            .i(*paths.toTypedArray())
            .k(threshold)
            .m(sizeLimit)
            .a()
    }

    private fun createHeapDumpConfiguration(
        config: Configuration.OkTracerHeapDumpConfig
    ): HeapDumpConfiguration {
        return HeapDumpConfiguration.Builder()
            .setEnabled(config.isEnabled)
            .setProbability(config.probability)
            .build()
    }

    /**
     * Builds four Condition values from the config's four condition entries, pairing them by
     * position. conditionBeforeStartup goes to the app start condition, conditionAfterStartup to
     * app start UI, conditionDidSignIn to UI start ANR and conditionHasEmails to UI start freeze,
     * and each takes that entry's probability and threshold. isEnabled, duration and the list then
     * go to the builder.
     */
    private fun createSamplingProfilerConfiguration(
        config: Configuration.OkTracerSamplingProfiling
    ): SamplingProfilerConfiguration {
        val enabled = config.isEnabled
        val interval = config.duration
        val first = config.conditionBeforeStartup
        val second = config.conditionAfterStartup
        val third = config.conditionDidSignIn
        val fourth = config.conditionHasEmails
        val connectivityStacks = listOf(
            Condition.createAppStartCondition(first.probability, first.threshold),
            Condition.createAppStartUiCondition(second.probability, second.threshold),
            Condition.createUiStartAnrCondition(third.probability, third.threshold),
            Condition.createUiStartFreezeCondition(fourth.probability, fourth.threshold)
        )
        return SamplingProfilerConfiguration
            .Builder()
            .l(enabled)
            .j(interval)
            .a(connectivityStacks)
            .b()
    }

    /**
     * Builds the same four-condition list as the sampling helper, but from the systrace config's
     * own entries and through the systrace builder.
     */
    private fun createSystraceProfilerConfiguration(
        config: Configuration.OkTracerSystraceProfiling
    ): SystraceProfilerConfiguration {
        val enabled = config.isEnabled
        val interval = config.duration
        val first = config.conditionBeforeStartup
        val second = config.conditionAfterStartup
        val third = config.conditionDidSignIn
        val fourth = config.conditionHasEmails
        val connectivityStacks = listOf(
            Condition.createAppStartCondition(first.probability, first.threshold),
            Condition.createAppStartUiCondition(second.probability, second.threshold),
            Condition.createUiStartAnrCondition(third.probability, third.threshold),
            Condition.createUiStartFreezeCondition(fourth.probability, fourth.threshold)
        )
        return SystraceProfilerConfiguration
            .Builder()
            .i(enabled)
            .g(interval)
            .a(connectivityStacks)
            .b()
    }

    override fun perform() {
        val config = configurationRepository.configuration
        val okTracerConfig = config.okTracerConfig
        Tracer.d(
            createDiskUsageConfiguration(okTracerConfig.diskUsage),
            createHeapDumpConfiguration(okTracerConfig.heapDump),
            createSystraceProfilerConfiguration(okTracerConfig.systrace),
            createSamplingProfilerConfiguration(okTracerConfig.sampling),
            createCrashReportConfiguration(
                okTracerConfig.isReportCrashes,
                okTracerConfig.isSendLogs
            ),
            createCoreTracerConfiguration(okTracerConfig.isUploadingInDebugEnabled)
        )


        // joinToString uses its default separator, so profiles with logins a and b give "a, b",
        // and no profiles give an empty string. This runs only after Tracer.d has returned.
        val profiles = dataManager.listProfiles()
        TracerCrashReport.i("logins", profiles.joinToString { it.login })
    }
}
