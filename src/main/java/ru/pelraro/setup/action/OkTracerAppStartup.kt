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

/**
 * Configures the Tracer library from the remote configuration: disk usage, heap dumps, the
 * systrace and sampling profilers, crash reports and core upload. It then attaches the account
 * logins to crash reports.
 */
class OkTracerAppStartup @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val dataManager: DataManager
) : AppStartup {

    /**
     * The flag controls whether debug builds upload tracer data.
     */
    private fun createCoreTracerConfiguration(
        debugUploadEnabled: Boolean
    ): CoreTracerConfiguration {
        return CoreTracerConfiguration.Builder()
            .h(debugUploadEnabled)
            .a()
    }

    /**
     * Crash reporting and log sending are separate switches, both taken from the configuration.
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
     * Disk usage tracking takes its on/off flag, watched paths, threshold and size limit from the
     * configuration. The path list is passed as varargs, so an empty list passes no paths.
     */
    private fun createDiskUsageConfiguration(
        config: Configuration.OkTracerDiskUsageConfig
    ): DiskUsageConfiguration {
        val enabled = config.enabled
        val sizeLimit = config.sizeLimit
        val threshold = config.threshold
        val paths = config.paths
        return DiskUsageConfiguration.Builder()
            .g(enabled)
            .i(*paths.toTypedArray())
            .k(threshold)
            .m(sizeLimit)
            .a()
    }

    /**
     * Heap dumps are taken only when enabled, and then with the configured probability.
     */
    private fun createHeapDumpConfiguration(
        config: Configuration.OkTracerHeapDumpConfig
    ): HeapDumpConfiguration {
        return HeapDumpConfiguration.Builder()
            .e(config.enabled)
            .g(config.probability)
            .a()
    }

    /**
     * The four configured name and value pairs become the four profiling conditions, in fixed
     * order: first, second, third, fourth.
     */
    private fun createSamplingProfilerConfiguration(
        config: Configuration.OkTracerSamplingProfiling
    ): SamplingProfilerConfiguration {
        val enabled = config.enabled
        val interval = config.interval
        val first = config.first
        val second = config.second
        val third = config.third
        val fourth = config.fourth
        // Each pair uses its own Condition factory, so swapping the pairs changes which condition
        // each value sets.
        val connectivityStacks = listOf(
            Condition.b(first.name, first.value),
            Condition.d(second.name, second.value),
            Condition.f(third.name, third.value),
            Condition.h(fourth.name, fourth.value)
        )
        return SamplingProfilerConfiguration
            .Builder()
            .l(enabled)
            .j(interval)
            .a(connectivityStacks)
            .b()
    }

    /**
     * Built the same way as the sampling profiler configuration, but from the systrace profiling
     * section of the configuration.
     */
    private fun createSystraceProfilerConfiguration(
        config: Configuration.OkTracerSystraceProfiling
    ): SystraceProfilerConfiguration {
        val enabled = config.enabled
        val interval = config.interval
        val first = config.first
        val second = config.second
        val third = config.third
        val fourth = config.fourth
        val connectivityStacks = listOf(
            Condition.b(first.name, first.value),
            Condition.d(second.name, second.value),
            Condition.f(third.name, third.value),
            Condition.h(fourth.name, fourth.value)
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
        // All tracer parts are handed over in a single call, so every part is configured at the
        // same moment.
        Tracer.d(
            createDiskUsageConfiguration(okTracerConfig.diskUsage),
            createHeapDumpConfiguration(okTracerConfig.heapDump),
            createSystraceProfilerConfiguration(okTracerConfig.systraceProfiling),
            createSamplingProfilerConfiguration(okTracerConfig.samplingProfiling),
            createCrashReportConfiguration(
                okTracerConfig.crashReportsEnabled,
                okTracerConfig.sendLogsEnabled
            ),
            createCoreTracerConfiguration(okTracerConfig.debugUploadEnabled)
        )


        // Logins are joined with ", ", so two accounts a and b give "a, b"; with no accounts the
        // value is an empty string.
        val profiles = dataManager.accounts
        TracerCrashReport.i("logins", profiles.joinToString { it.login })
    }
}
