/*
 * Rebuilds the DTO tracer settings as nested Configuration objects. These are disk usage, heap
 * dump, systrace profiling and sampling profiling, followed by four top-level flags. Both
 * profiling sections share one shape: an enable flag, a duration, and four
 * OkTracerProfilingCondition values for before startup, after startup, user sign-in and user
 * having emails. Each condition holds a probability and an interesting duration.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Maps OkTracer settings.
 */
class DTOOkTracerMapper : DTOMapper<DTOConfiguration.Config.OkTracer, Configuration.OkTracerConfig> {
    /**
     * The mapping is purely structural, with no validation, clamping or defaults, so out-of-range
     * probabilities or durations from the DTO reach the configuration unchanged.
     */
    override fun map(from: DTOConfiguration.Config.OkTracer): Configuration.OkTracerConfig {
        // Every constructor here takes positional arguments. The four profiling conditions share a
        // type in each section, so reordering them would silently move, say, the sign-in condition
        // into the after-startup slot without a compile error. The systrace and sampling blocks
        // list their conditions in the same order, and any edit should keep them aligned.
        return Configuration.OkTracerConfig(
            Configuration.OkTracerDiskUsageConfig(
                from.diskUsage.isEnabled,
                from.diskUsage.probability,
                from.diskUsage.interestingSize,
                from.diskUsage.excludePath
            ),
            Configuration.OkTracerHeapDumpConfig(
                from.heapDump.isEnabled,
                from.heapDump.probability
            ),
            Configuration.OkTracerSystraceProfiling(
                from.systraceProfiling.isEnabled,
                from.systraceProfiling.duration,
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.appBeforeStartup.probability,
                    from.systraceProfiling.appBeforeStartup.interestingDuration
                ),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.appAfterStartup.probability,
                    from.systraceProfiling.appAfterStartup.interestingDuration
                ),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.userDidSignIn.probability,
                    from.systraceProfiling.userDidSignIn.interestingDuration
                ),
                Configuration.OkTracerProfilingCondition(
                    from.systraceProfiling.userHasEmails.probability,
                    from.systraceProfiling.userHasEmails.interestingDuration
                )
            ),
            Configuration.OkTracerSamplingProfiling(
                from.samplingProfiling.isEnabled,
                from.samplingProfiling.duration,
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.appBeforeStartup.probability,
                    from.samplingProfiling.appBeforeStartup.interestingDuration
                ),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.appAfterStartup.probability,
                    from.samplingProfiling.appAfterStartup.interestingDuration
                ),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.userDidSignIn.probability,
                    from.samplingProfiling.userDidSignIn.interestingDuration
                ),
                Configuration.OkTracerProfilingCondition(
                    from.samplingProfiling.userHasEmails.probability,
                    from.samplingProfiling.userHasEmails.interestingDuration
                )
            ),
            from.isCrashReportsEnabled,
            from.isAsserterEnabled,
            from.isDebugUploadEnabled,
            from.isSendLogsEnabled
        )
    }
}
