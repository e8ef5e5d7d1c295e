/*
 * Builds the mail list prefetcher delay configuration: one default delay plus per-folder
 * overrides. The folder overrides arrive as strings, and parseFolderDelays keeps only entries with
 * a numeric key and a positive numeric delay.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.PrefetcherDelayConfig
import ru.pelraro.mailapp.DTOConfiguration.Config
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "DTOPrefetcherDelayMapper")
class DTOPrefetcherDelayMapper : DTOMapper<Config, PrefetcherDelayConfig> {

    companion object {
        private val log = Log.getLog(DTOPrefetcherDelayMapper::class.java)
    }

    /**
     * For example, {"5":"300","7":"0","9":"x"} yields {5:300}: folder 7 is warned about as
     * non-positive and folder 9 is logged as unparsable. A non-numeric folder key also throws
     * inside the try, so that entry is dropped the same way.
     */
    private fun parseFolderDelays(from: Config.MailsListPrefetcherDelay): Map<Long, Long> {
        return mutableMapOf<Long, Long>().apply {
            from.customFolders.entries.forEach { entry ->
                val folderId = entry.key
                val delayStr = entry.value
                try {
                    val delay = delayStr.toLong()
                    if (delay <= 0) {
                        log.w("Delay must be positive value!")
                    } else {
                        put(folderId.toLong(), delay)
                    }
                } catch (ex: NumberFormatException) {
                    log.e("Invalid long value", ex)
                }
            }
        }
    }

    /**
     * The default delay is converted with toLong and does not get the positive-value check that
     * folder delays get.
     */
    fun toConfiguration(from: Config): PrefetcherDelayConfig {
        return PrefetcherDelayConfig(
            from.mailsListPrefetcherDelay.defaultDelay.toLong(),
            parseFolderDelays(from.mailsListPrefetcherDelay)
        )
    }
}
