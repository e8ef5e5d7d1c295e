/*
 * Leaf AST node wrapping one lexer token; accept sends it to the visitor's terminal case, and
 * equality, hashing and printing all defer to that token.
 */
package ru.pelraro.logic.markdown.expression

class Terminal(val token: LexerToken) : ASTNode {
    override fun <T> accept(visitor: ASTNode.ASTNodeVisitor<T>): T {
        return visitor.visitTerminal(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Terminal) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return token.representation
    }
}
