/*
 * Turns an expression string into a `ShowRule`. The constructor lexes and parses the string once
 * into an AST, and each `shouldShow` call evaluates that tree with a `ConditionChecker` built from
 * the given context. If parsing fails, the error is logged and the rule always answers false.
 * Events passed to `accept` are ignored.
 */
package ru.pelraro.logic.plates

import android.content.Context
import ru.pelraro.logic.markdown.ConditionChecker
import ru.pelraro.logic.markdown.expression.ASTNode
import ru.pelraro.logic.markdown.expression.ExpressionEvaluator
import ru.pelraro.logic.markdown.expression.ExpressionParser
import ru.pelraro.logic.markdown.expression.Lexer
import ru.pelraro.ui.presentation.EventsAcceptor
import ru.pelraro.util.log.Log

class ExpressionRule(private val expression: String) : ShowRule {

    /**
     * Stays null when parsing failed.
     */
    private var ast: ASTNode? = null

    init {
        try {
            ast = ExpressionParser(Lexer(expression)).parse()
        } catch (ex: Exception) {
            Log.getLog(this).e("Failed to parse expression", ex)
        }
    }

    override fun accept(event: EventsAcceptor.Event?) {
        // NOOP
    }

    override fun shouldShow(context: Context): Boolean {
        ast?.let {
            // A new checker and evaluator are built on every call, so conditions are judged
            // against the context passed in each time.
            val conditionChecker = ConditionChecker(context)
            val evaluator = ExpressionEvaluator(conditionChecker)

            return evaluator.evaluate(it)
        }

        return false
    }
}
