/*
 * Records mail view failures through Asserter: each report method gets an asserter for its own tag
 * constant, then records a message, an exception and a description. Two methods take a nullable
 * Context and do nothing when it is null, while the header update method requires one. Lifecycle
 * log entries are attached as a constant description next to the context's log description.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import kotlin.jvm.JvmStatic
import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

object MailViewFragmentErrorTracker {

    @JvmStatic
    fun reportAddPaymentPlateError(e: Exception, context: Context?, lifecycleLog: List<String>) {
        if (context != null) {
            val asserter: Asserter = Assertions.forTag(context, AddPaymentPlateError)
            asserter.recordError("Add payment plate error", e,
                Descriptions.composite(Descriptions.logDescription(context), Descriptions.constant(lifecycleLog)))
        }
    }

    @JvmStatic
    fun reportNullLetterViewAfterInit(context: Context?, description: Asserter.Description) {
        if (context != null) {
            val asserter: Asserter = Assertions.forTag(context, InitAddressesNullLetterView)
            // No exception was caught here, so one is built with the same message as the record,
            // to give it something to carry.
            asserter.recordError("Null view for LetterViewType item after init",
                IllegalStateException("Null view for LetterViewType item after init"), description)
        }
    }

    @JvmStatic
    fun reportHeaderUpdateError(e: Exception, context: Context, lifecycleLog: List<String>) {
        val asserter: Asserter = Assertions.forTag(context, HeaderUpdateError)
        asserter.recordError("Mail view header update error", e,
            Descriptions.composite(Descriptions.logDescription(context), Descriptions.constant(lifecycleLog)))
    }

    private const val AddPaymentPlateError = "AddPaymentPlateError"
    private const val InitAddressesNullLetterView = "InitAddressesNullLetterView"
    private const val HeaderUpdateError = "HeaderUpdateError"
}
