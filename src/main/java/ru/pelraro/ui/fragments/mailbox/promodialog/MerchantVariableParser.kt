/*
 * Resolves the condition variable named merchantId to the mail view's merchant id, wrapped as a
 * string variable.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import ru.pelraro.logic.markdown.parser.VariableParser
import ru.pelraro.logic.markdown.variable.StringVariable
import ru.pelraro.logic.markdown.variable.Variable

class MerchantVariableParser(private val mailView: DialogPromoManager.MailView) : VariableParser {

    override fun parse(uri: String?): Variable? {
        if (uri == VARIABLE) {
            // Any other uri, or a view with no merchant id, gives null, which leaves the condition
            // unresolved for this parser.
            mailView.merchantId?.also {
                return StringVariable(it)
            }
        }
        return null
    }

    companion object {
        private const val VARIABLE = "merchantId"
    }
}
