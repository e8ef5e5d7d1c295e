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
            diskUsage = Configuration.OkTracerDiskUsageConfig(
                isEnabled = from.diskUsage.isEnabled,
                probability = from.diskUsage.probability.toLong(),
                interestingSizes = from.diskUsage.interestingSize.toLong(),
                exclude = from.diskUsage.excludePath
            ),
            heapDump = Configuration.OkTracerHeapDumpConfig(
                isEnabled = from.heapDump.isEnabled,
                probability = from.heapDump.probability.toLong()
            ),
            systrace = Configuration.OkTracerSystraceProfiling(
                isEnabled = from.systraceProfiling.isEnabled,
                duration = from.systraceProfiling.duration.toInt(),
                conditionBeforeStartup = Configuration.OkTracerProfilingCondition(
                    probability = from.systraceProfiling.appBeforeStartup.probability.toLong(),
                    threshold = from.systraceProfiling.appBeforeStartup.interestingDuration.toLong()
                ),
                conditionAfterStartup = Configuration.OkTracerProfilingCondition(
                    probability = from.systraceProfiling.appAfterStartup.probability.toLong(),
                    threshold = from.systraceProfiling.appAfterStartup.interestingDuration.toLong()
                ),
                conditionDidSignIn = Configuration.OkTracerProfilingCondition(
                    probability = from.systraceProfiling.userDidSignIn.probability.toLong(),
                    threshold = from.systraceProfiling.userDidSignIn.interestingDuration.toLong()
                ),
                conditionHasEmails = Configuration.OkTracerProfilingCondition(
                    probability = from.systraceProfiling.userHasEmails.probability.toLong(),
                    threshold = from.systraceProfiling.userHasEmails.interestingDuration.toLong()
                )
            ),
            sampling = Configuration.OkTracerSamplingProfiling(
                isEnabled = from.samplingProfiling.isEnabled,
                duration = from.samplingProfiling.duration.toInt(),
                conditionBeforeStartup = Configuration.OkTracerProfilingCondition(
                    probability = from.samplingProfiling.appBeforeStartup.probability.toLong(),
                    threshold = from.samplingProfiling.appBeforeStartup.interestingDuration.toLong()
                ),
                conditionAfterStartup = Configuration.OkTracerProfilingCondition(
                    probability = from.samplingProfiling.appAfterStartup.probability.toLong(),
                    threshold = from.samplingProfiling.appAfterStartup.interestingDuration.toLong()
                ),
                conditionDidSignIn = Configuration.OkTracerProfilingCondition(
                    probability = from.samplingProfiling.userDidSignIn.probability.toLong(),
                    threshold = from.samplingProfiling.userDidSignIn.interestingDuration.toLong()
                ),
                conditionHasEmails = Configuration.OkTracerProfilingCondition(
                    probability = from.samplingProfiling.userHasEmails.probability.toLong(),
                    threshold = from.samplingProfiling.userHasEmails.interestingDuration.toLong()
                )
            ),
            reportCrashes = from.isCrashReportsEnabled,
            reportAssertEvents = from.isAsserterEnabled,
            isUploadingInDebugEnabled = from.isDebugUploadEnabled,
            sendLogs = from.isSendLogsEnabled
        )
    }
}
