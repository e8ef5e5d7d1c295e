package ru.ok.tracer.crash.report

import ru.ok.tracer.TracerConfiguration
import ru.ok.tracer.TracerFeature

object FeatureCrashReport : TracerFeature("CRASH_REPORT")

class CrashReportConfiguration private constructor(
    val isEnabled: Boolean,
    val isSendLogsEnabled: Boolean
) : TracerConfiguration {

    override val feature: TracerFeature get() = FeatureCrashReport

    override val configMap: Map<String, Any?>
        get() = mapOf("enabled" to isEnabled, "send_logs" to isSendLogsEnabled)

    class Builder {
        private var enabled = false
        private var sendLogs = false

        /** Whether crashes are reported. */
        fun k(enabled: Boolean) = apply { this.enabled = enabled }

        /** Whether logs go with the reports. */
        fun q(sendLogs: Boolean) = apply { this.sendLogs = sendLogs }

        fun a() = CrashReportConfiguration(enabled, sendLogs)
    }
}
