/*
 * Evaluates promo conditions against one mail view. The view-aware parsers resolve each
 * condition's variable, and a PlateConditionResolver built from the condition's value and clause
 * tests it.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import ru.pelraro.logic.markdown.Condition
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.ui.fragments.adapter.PlateConditionResolver

class PromoConditionChecker(mailView: DialogPromoManager.MailView) {
    private val variableParsers = arrayOf(
        MerchantVariableParser(mailView)
    )

    /**
     * Takes the first parser that returns a non-null variable; the lazy sequence stops at that
     * point.
     */
    private fun findVariable(condition: Condition): Variable? = variableParsers
        .asSequence()
        .map { it.parse(condition.variable) }
        .mapNotNull { it }
        .firstOrNull()

    private fun evaluateCondition(condition: Condition): Boolean {
        // A condition whose variable no parser recognizes counts as failed.
        val variable = findVariable(condition) ?: return false
        return variable.accept(PlateConditionResolver(condition.value, condition.clause))
    }

    /**
     * An empty list gives true.
     */
    fun allSatisfied(conditions: List<Condition>): Boolean = conditions.all(::evaluateCondition)

}
