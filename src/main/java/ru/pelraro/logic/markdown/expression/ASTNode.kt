/*
 * Visitor contract for expression tree nodes; accept returns what the visitor computes.
 */
package ru.pelraro.logic.markdown.expression

interface ASTNode {

    fun <T> accept(visitor: ASTNodeVisitor<T>): T

    interface ASTNodeVisitor<T> {

        fun visitNonTerminal(node: NonTerminal): T

        fun visitTerminal(node: Terminal): T
    }
}
