/*
 * Reports taxi plate events to analytics with two coarse buckets computed at call time: days since
 * the mail was sent, and hours until the taxi date in the message metadata. Both buckets read the
 * current message from the content provider on every call, so a message must be loaded before any
 * track method runs. Plate impressions also send the metadata locale and the message id.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.sequences.Sequence
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.MetaTaxi
import ru.pelraro.ui.fragments.mailbox.MailMessageContentProvider
import ru.pelraro.utils.TimeProvider

class TaxiAnalyticDelegateImpl(
        private val timeProvider: TimeProvider,
        private val provider: MailMessageContentProvider,
        private val analytics: MailAppAnalytics
) : TaxiAnalyticDelegate {
    /**
     * Bounds are 0 to 30 in steps of one, then 60; for example, 45 days gives "[30, 60]" and 75
     * days gives "60+". Day conversion truncates, so "FUTURE_MAIL" appears only when the send date
     * is at least a full day ahead.
     */
    private val mailAgeBucket: String
        get() {
            val diff = timeProvider.currentTimeMillis - sendDate
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            val bucket = (0 until 30 step 1).asSequence() + (30 until 60 step 30).asSequence() + 60
            return if (days < 0) "FUTURE_MAIL" else findBucketLabel(bucket, days.toInt())
        }

    /**
     * Hours from now until the taxi date. Bounds run hourly from 0 to 48, then 72 to 216 in steps
     * of 24, so 100 hours gives "[96, 120]" and 230 hours gives "216+".
     */
    private val hoursBucket: String
        get() {
            parseIso8601(taxiMeta.dateStr)?.let {
                val diffDate = (TimeUnit.HOURS.convert(it.time - timeProvider.currentTimeMillis, TimeUnit.MILLISECONDS))
                val bucket = (0 until 48 step 1).asSequence() + (48 until 240 step 24).asSequence()
                return if (diffDate < 0) "PASSED" else findBucketLabel(bucket, diffDate.toInt())
            }
            return "WRONG_DATE_FORMAT"
        }

    // Labels the pair of neighbouring bounds that contains the value, or "<last bound>+" past the end
    private fun findBucketLabel(sequence: Sequence<Int>, actual: Int): String {
        // Pairs each bound with the next, so bounds 0,1,2 give (0,1) and (1,2); the match uses a
        // half-open range.
        return sequence.zip(sequence.drop(1)).find { (start, end) -> actual in start until end }
                ?.let { (start, end) -> "[$start, $end]" }
                ?: (sequence.last().toString() + "+")
    }

    /**
     * Throws if no message content is loaded.
     */
    private val sendDate: Long
        get() = provider.mailMessageContent!!.sendDate

    private val taxiMeta: MetaTaxi
        get() = provider.mailMessageContent!!.taxiMeta

    private val locale: String
        get() = taxiMeta.locale

    private val messageId: String
        get() = provider.messageId

    override fun trackMapOpened() {
        analytics.onTaxiPlateMapOpened(mailAgeBucket, hoursBucket)
    }

    override fun trackMarketOpened() {
        analytics.onTaxiPlateMarketOpened(mailAgeBucket, hoursBucket)
    }

    override fun trackTaxiRequested() {
        analytics.onTaxiPlateTaxiRequested(mailAgeBucket, hoursBucket)
    }

    override fun trackButtonShown() {
        analytics.onTaxiPlateButtonShown(mailAgeBucket, hoursBucket)
    }

    override fun trackPlateShown() {
        analytics.onTaxiPlateShown(mailAgeBucket, hoursBucket, locale, messageId)
    }

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        /**
         * Any parse failure returns null, which hoursBucket reports as "WRONG_DATE_FORMAT".
         */
        fun parseIso8601(iso8601string: String): Date? {
            try {
                val s = iso8601string.replace("Z", "+00:00")
                return dateFormat.parse(s)
            } catch (ignored: Exception) {
            }
            return null
        }

    }

}
