/*
 * Turns an expression string into tokens on demand, one per nextToken call, keeping a cursor and
 * the character under it. Whitespace is skipped; ${name} yields a variable, quoted text a string,
 * a digit run an integer, and true or false a boolean, while operators and parentheses map to
 * fixed tokens. At end of input each call returns Eof, and malformed input throws
 * VariableFormatException.
 */
package ru.pelraro.logic.markdown.expression

import ru.pelraro.logic.markdown.variable.VariableFormatException

@SuppressWarnings("CyclomaticComplexMethod")
class Lexer(private val source: String) {

    /**
     * Starts before the first character; init advances once to load index 0.
     */
    private var position = -1

    private var currentChar: Char? = null

    init {
        advance(1)
    }

    private fun advance(count: Int) {
        position += count
        // A null currentChar marks the end; moving further keeps it null.
        currentChar = if (position >= source.length) null else source[position]
    }

    private fun peekNext(): Char {
        // No bound check: an operator in last place, such as a trailing >, throws
        // StringIndexOutOfBoundsException.
        return source[position + 1]
    }

    fun nextToken(): LexerToken {
        while (currentChar != null && currentChar!!.isWhitespace()) {
            advance(1)
        }

        if (currentChar == null) return LexerToken.Eof()

        val tempChar = currentChar!!

        when {
            tempChar == '$' -> {
                // Skips the dollar and the character after it, whatever it is, so ${box} yields a
                // Var with text box.
                advance(2)
                val builder = StringBuilder()
                while (currentChar != null && currentChar != '}') {
                    builder.append(currentChar)
                    advance(1)
                }
                if (currentChar == null || currentChar != '}') {
                    throw VariableFormatException("Except '}' at pos $position")
                }
                advance(1)
                return LexerToken.Var().apply {
                    representation = builder.toString()
                }
            }
            // Without a closing quote the loop reads to the end and returns what it collected; the
            // final advance past the end keeps currentChar null.
            tempChar == '\'' -> {
                advance(1)
                val builder = StringBuilder()
                while (currentChar != null && currentChar != '\'') {
                    builder.append(currentChar)
                    advance(1)
                }
                advance(1)
                return LexerToken.Str().apply {
                    representation = builder.toString()
                }
            }
            tempChar.isLetter() -> {
                val builder = StringBuilder()
                // Only letters are taken, so true1 lexes as Bool true followed by Int 1.
                while (currentChar != null && currentChar!!.isLetter()) {
                    builder.append(currentChar)
                    advance(1)
                }
                val value = builder.toString()
                if (listOf("true", "false").contains(value)) {
                    return LexerToken.Bool().apply {
                        representation = value
                    }
                } else {
                    // Subtracting the length gives the word's start: for abc at index 0 the cursor
                    // ends at 3, and 3 - 3 = 0.
                    throw VariableFormatException("Unknown keyword $value at pos ${position - value.length}")
                }
            }
            tempChar.isDigit() -> {
                var value = 0
                while (currentChar != null && currentChar!!.isDigit()) {
                    // Builds the number digit by digit: 42 goes 0*10+4 = 4, then 4*10+2 = 42;
                    // leading zeros vanish, so 007 becomes 7, and runs past Int.MAX_VALUE wrap.
                    value = value * 10 + (currentChar!! - '0')
                    advance(1)
                }
                return LexerToken.Int().apply {
                    representation = value.toString()
                }
            }
            tempChar == '>' -> {
                return if (peekNext() == '=') {
                    advance(2)
                    LexerToken.GreaterOrEqual()
                } else {
                    advance(1)
                    LexerToken.Greater()
                }
            }
            tempChar == '<' -> {
                return if (peekNext() == '=') {
                    advance(2)
                    LexerToken.LessOrEqual()
                } else {
                    advance(1)
                    LexerToken.Less()
                }
            }
            // A lone &, |, = or ! falls through to the illegal character branch.
            tempChar == '&' && peekNext() == '&' -> {
                advance(2)
                return LexerToken.And()
            }
            tempChar == '|' && peekNext() == '|' -> {
                advance(2)
                return LexerToken.Or()
            }
            tempChar == '=' && peekNext() == '=' -> {
                advance(2)
                return LexerToken.Equal()
            }
            tempChar == '!' && peekNext() == '=' -> {
                advance(2)
                return LexerToken.NotEqual()
            }
            tempChar == '~' -> {
                advance(1)
                return LexerToken.Match()
            }
            tempChar == '(' -> {
                advance(1)
                return LexerToken.LParen()
            }
            tempChar == ')' -> {
                advance(1)
                return LexerToken.RParen()
            }
            else -> {
                throw VariableFormatException("Illegal character $tempChar at pos $position")
            }
        }
    }
}
