package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Maps OkTracer settings; probabilities and sizes are widened to Long and durations narrowed to
 * Int, which wraps if out of range.
 */
class DTOOkTracerMapper : DTOMapper<DTOConfiguration.Config.OkTracer, Configuration.OkTracerConfig> {
    override fun map(from: DTOConfiguration.Config.OkTracer): Configuration.OkTracerConfig {
        return Configuration.OkTracerConfig(
            Configuration.OkTracerDiskUsageConfig(
                from.diskUsage.isEnabled,
                from.diskUsage.probability.toLong(),
                from.diskUsage.interestingSize.toLong(),
                from.diskUsage.excludePath
            ),
            Configuration.OkTracerHeapDumpConfig(
                from.heapDump.isEnabled,
                from.heapDump.probability.toLong()
            ),
            Configuration.OkTracerSystraceProfiling(
                from.systraceProfiling.isEnabled,
                from.systraceProfiling.duration.toInt(),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.appBeforeStartup.probability.toLong(),
                    from.systraceProfiling.appBeforeStartup.interestingDuration.toLong()
                ),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.appAfterStartup.probability.toLong(),
                    from.systraceProfiling.appAfterStartup.interestingDuration.toLong()
                ),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.userDidSignIn.probability.toLong(),
                    from.systraceProfiling.userDidSignIn.interestingDuration.toLong()
                ),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.userHasEmails.probability.toLong(),
                    from.systraceProfiling.userHasEmails.interestingDuration.toLong()
                )
            ),
            Configuration.OkTracerSamplingProfiling(
                from.samplingProfiling.isEnabled,
                from.samplingProfiling.duration.toInt(),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.appBeforeStartup.probability.toLong(),
                    from.samplingProfiling.appBeforeStartup.interestingDuration.toLong()
                ),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.appAfterStartup.probability.toLong(),
                    from.samplingProfiling.appAfterStartup.interestingDuration.toLong()
                ),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.userDidSignIn.probability.toLong(),
                    from.samplingProfiling.userDidSignIn.interestingDuration.toLong()
                ),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.userHasEmails.probability.toLong(),
                    from.samplingProfiling.userHasEmails.interestingDuration.toLong()
                )
            ),
            from.isCrashReportsEnabled,
            from.isAsserterEnabled,
            from.isDebugUploadEnabled,
            from.isSendLogsEnabled
        )
    }
}
