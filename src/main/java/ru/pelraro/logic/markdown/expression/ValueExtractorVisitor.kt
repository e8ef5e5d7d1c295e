/*
 * Visitor that reads the text of a leaf token; calling it on a non-terminal node throws
 * IllegalStateException.
 */
package ru.pelraro.logic.markdown.expression

class ValueExtractorVisitor : ASTNode.ASTNodeVisitor<String> {
    override fun visitNonTerminal(node: NonTerminal): String {
        throw IllegalStateException("wrong call")
    }

    override fun visitTerminal(node: Terminal): String {
        return node.token.representation
    }
}
