/*
 * Answers expression comparisons by parsing the left side with a VariableParser, then letting the
 * parsed variable accept a PlateConditionResolver built from the right-hand value and clause. The
 * same path serves ExpressionEvaluator through resolve and ready-made Condition objects through
 * matches. A null variable or a VariableFormatException yields false, the latter logged, so no
 * VariableFormatException escapes these methods.
 */
package ru.pelraro.logic.markdown

import android.content.Context
import ru.pelraro.logic.markdown.expression.ExpressionEvaluator
import ru.pelraro.logic.markdown.parser.VariableParser
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.logic.markdown.variable.VariableFormatException
import ru.pelraro.ui.fragments.adapter.PlateConditionResolver
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "ConditionChecker", logLevel = Level.D)
class ConditionChecker(context: Context) : ExpressionEvaluator.ConditionResolver {

    /**
     * Located through the context on first use, not at construction.
     */
    private val variableParser: VariableParser by lazy {
        Locator.from(context).locate(VariableParser::class.java)
    }

    private fun resolveVariable(variable: Variable?, value: String, clause: Condition.Clause): Boolean {
        return try {
            variable?.accept(PlateConditionResolver(value, clause)) ?: false
        } catch (exc: VariableFormatException) {
            log.e("Unable to resolve condition", exc)
            false
        }
    }

    override fun resolve(v1: String, clause: String, v2: String): Boolean {
        return resolveVariable(variableParser.parse(v1), v2, Condition.mapClause(clause))
    }

    fun matches(condition: Condition): Boolean {
        return resolveVariable(variableParser.parse(condition.variable), condition.value, condition.clause)
    }

    /**
     * Stops at the first failing condition; an empty iterable gives true.
     */
    fun matchesAll(conditions: Iterable<Condition>) = conditions.all(this::matches)

    companion object {
        private val log = Log.getLog(ConditionChecker::class.java)
    }
}
