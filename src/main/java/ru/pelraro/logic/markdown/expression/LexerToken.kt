/*
 * Token kinds produced by Lexer; the marker interfaces they implement tell ExpressionParser which
 * grammar level each one belongs to.
 */
package ru.pelraro.logic.markdown.expression

@SuppressWarnings("EmptyClass", "EmptyDefaultConstructor")
sealed class LexerToken(var representation: String) {

    class LParen : LexerToken("(")

    class RParen : LexerToken(")")

    class And : LexerToken("&&"), BooleanExp

    class Or : LexerToken("||"), BooleanExp

    /**
     * Value tokens start with empty text, which Lexer replaces with the scanned value.
     */
    class Var : LexerToken(""), Variable

    class Int : LexerToken(""), Variable

    class Str : LexerToken(""), Variable

    class Bool : LexerToken(""), Variable

    class Equal : LexerToken("=="), ClauseExp

    class Greater : LexerToken(">"), ClauseExp

    class Less : LexerToken("<"), ClauseExp

    class NotEqual : LexerToken("!="), ClauseExp

    class GreaterOrEqual : LexerToken(">="), ClauseExp

    class LessOrEqual : LexerToken("<="), ClauseExp

    /**
     * ExpressionVisitor passes this text, not ~, to the condition resolver.
     */
    class Match : LexerToken("match"), ClauseExp

    class Eof : LexerToken("")
}
