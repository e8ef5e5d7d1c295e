/*
 * Builds an expression tree from Lexer tokens by recursive descent with one token of lookahead.
 * Comparison tokens bind tighter than And and Or, both fold to the left, and a parenthesis
 * restarts at the lowest level, so ${a} == 1 && ${b} > 2 gives And(Equal(a, 1), Greater(b, 2)).
 */
package ru.pelraro.logic.markdown.expression

@SuppressWarnings("NestedDoWhileLoopDepth")
class ExpressionParser(private val lexer: Lexer) {

    /**
     * The first token is read as soon as the parser is built, so the Lexer starts being consumed
     * here.
     */
    private var currentToken: LexerToken = lexer.nextToken()

    private fun consume(expected: LexerToken) {
        // Only the token class is compared, so a freshly made LParen() matches the current one
        // regardless of its text.
        if (currentToken::class != expected::class) throw IllegalArgumentException("wrong token ${expected::class}")
        currentToken = lexer.nextToken()
    }

    private fun parsePrimary(): ASTNode {
        return when {
            currentToken is Variable -> {
                val node = Terminal(currentToken)
                consume(currentToken)
                node
            }
            currentToken is LexerToken.LParen -> {
                consume(LexerToken.LParen())
                val node = parseBooleanExpression()
                consume(LexerToken.RParen())
                node
            }
            else -> throw IllegalStateException("wrong type $currentToken")
        }
    }

    private fun parseClause(): ASTNode {
        var node = parsePrimary()
        while (currentToken is ClauseExp) {
            val tempToken = currentToken
            consume(tempToken)
            node = NonTerminal(node, parsePrimary(), tempToken)
        }
        return node
    }

    private fun parseBooleanExpression(): ASTNode {
        var node = parseClause()
        while (currentToken is BooleanExp) {
            val tempToken = currentToken
            consume(tempToken)
            node = NonTerminal(node, parseClause(), tempToken)
        }
        return node
    }

    /**
     * Returns once no rule continues with the current token; any tokens after that point are left
     * unread.
     */
    fun parse(): ASTNode {
        return parseBooleanExpression()
    }
}
