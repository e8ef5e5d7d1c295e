/*
 * Binary AST node holding a left and a right child and the token that joins them; accept sends it
 * to the visitor's non-terminal case, and equality and hashing compare the whole subtree through
 * the children's own equals and hashCode.
 */
package ru.pelraro.logic.markdown.expression

class NonTerminal(val left: ASTNode, val right: ASTNode, val token: LexerToken) : ASTNode {
    override fun <T> accept(visitor: ASTNode.ASTNodeVisitor<T>): T {
        return visitor.visitNonTerminal(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonTerminal) return false

        if (left != other.left) return false
        if (right != other.right) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    /**
     * Prints only the joining token, never the children.
     */
    override fun toString(): String {
        return token.representation
    }
}
