/*
 * Folds an expression tree into a Boolean. Comparison nodes pass both terminal texts and the
 * operator text to the ConditionResolver, And and Or combine their subtrees, and a bare terminal
 * is true when its text is non-empty.
 */
package ru.pelraro.logic.markdown.expression

import ru.pelraro.logic.markdown.variable.VariableFormatException

class ExpressionVisitor(private val conditionResolver: ExpressionEvaluator.ConditionResolver) : ASTNode.ASTNodeVisitor<Boolean> {

    override fun visitNonTerminal(node: NonTerminal): Boolean {
        return when {
            node.token is ClauseExp -> {
                val leftNode = node.left
                val rightNode = node.right
                // A comparison nested inside a comparison, such as (${a} == 1) == 2, fails here.
                if (leftNode !is Terminal || rightNode !is Terminal) {
                    throw VariableFormatException("nodes must be terminal in clauses ${node.token}")
                }
                conditionResolver.resolve(
                        leftNode.accept(ValueExtractorVisitor()),
                        node.token.representation,
                        rightNode.accept(ValueExtractorVisitor())
                )
            }
            // Kotlin's || and && short-circuit, so the right subtree is skipped once the left
            // decides.
            node.token is LexerToken.Or -> node.left.accept(this) || node.right.accept(this)
            node.token is LexerToken.And -> node.left.accept(this) && node.right.accept(this)
            else -> throw VariableFormatException("wrong type ${node.token}")
        }
    }

    override fun visitTerminal(node: Terminal): Boolean {
        return node.token.representation.isNotEmpty()
    }
}
