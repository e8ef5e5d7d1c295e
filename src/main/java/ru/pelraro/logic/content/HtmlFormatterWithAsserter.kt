/*
 * Wraps HtmlFormatter so that a failed format gets one retry with the top email section turned on,
 * and each failure is reported through Assertions before the exception is rethrown. format and
 * formatDocument both go through executeWithFallback, which builds a new HtmlFormatter for each
 * attempt from the stored params and topEmailSection. The params given at construction are never
 * changed; the retry uses a copy that differs only in the flag.
 */
package ru.pelraro.logic.content

import android.content.Context
import org.jsoup.nodes.Document
import ru.pelraro.logic.content.HtmlFormatter.FormatResult
import ru.pelraro.logic.content.HtmlFormatter.FormatterParams
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "HtmlFormatterWithAsserter")
class HtmlFormatterWithAsserter @JvmOverloads constructor(
    private val context: Context,
    originalParams: FormatterParams,
    private val topEmailSection: String = ""
) {

    companion object {
        private val logger = Log.getLog(HtmlFormatterWithAsserter::class.java)
    }

    private val formatterParams = originalParams

    /**
     * Runs action on a new formatter and, on an exception, reports it and retries once with
     * isNeedTopEmailSection set to true, unless it already was. For example, params with the flag
     * false whose retry also throws produce two reports, and the retry's exception is the one
     * thrown.
     */
    private fun <T> executeWithFallback(action: (HtmlFormatter) -> T): T {
        val formatterFirstAttempt = HtmlFormatter(context, formatterParams, topEmailSection)
        try {
            return action(formatterFirstAttempt)
        } catch (e: Exception) {
            logger.w("Exception thrown while executing main action", e)
            reportFailure(e, "First attempt has failed", formatterParams)

            // A retry here would repeat the same params, so the first exception propagates after a
            // single report.
            if (formatterParams.isNeedTopEmailSection) {
                logger.w("No need in second attempt because isNeedTopEmailSection is already true, giving up")
                throw e
            }

            // Copies the other five fields by position and passes true last, so the argument order
            // has to match the FormatterParams constructor.
            val formatterParamsWithNeedTopSectionSetToTrue = FormatterParams(
                formatterParams.deviceWidth,
                formatterParams.deviceHeight,
                formatterParams.contentHorizontalPadding,
                formatterParams.contentVerticalPadding,
                formatterParams.isShouldSanitizeHtml,
                true
            );

            return try {
                logger.i("Setting isNeedTopEmailSection = true and trying to format again")
                val formatterSecondAttempt = HtmlFormatter(context, formatterParamsWithNeedTopSectionSetToTrue, topEmailSection)
                val result = action(formatterSecondAttempt)
                logger.i("Fallback action is successful")
                result
            } catch (e: Exception) {
                logger.e("Second attempt also failed")

                reportFailure(
                    e,
                    "Second attempt has failed too, giving up",
                    formatterParamsWithNeedTopSectionSetToTrue
                )

                throw e
            }
        }
    }

    /**
     * Sends the exception to Assertions with a composite description built from the log, the given
     * message and the params' string form.
     */
    private fun reportFailure(e: Exception, message: String, params: FormatterParams) {
        Assertions.forContext(context).reportException(
            "HtmlFormatter error",
            e,
            Descriptions.composite(
                Descriptions.logDescription(context),
                Descriptions.constant(message),
                Descriptions.constant("params=$params")
            )
        )
    }

    fun format(src: String?): FormatResult {
        logger.i("Calling format, is need top email section: ${formatterParams.isNeedTopEmailSection}")
        return executeWithFallback { it.format(src) }
    }

    fun formatDocument(document: Document?, size: Int): FormatResult {
        logger.i("Calling format document, is need top email section: ${formatterParams.isNeedTopEmailSection}")
        return executeWithFallback { it.formatDocument(document, size) }
    }
}
