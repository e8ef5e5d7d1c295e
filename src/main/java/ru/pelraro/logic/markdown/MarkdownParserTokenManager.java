package ru.pelraro.logic.markdown;

/**
 * Splits plate text into the tokens of MarkdownParserConstants: the marks, words (VAR), the ':' of
 * an address before "//" (URL_TEXT) and runs of any other text (PLAIN_TEXT).
 */
public class MarkdownParserTokenManager implements MarkdownParserConstants {

    private SimpleCharStream input;

    public MarkdownParserTokenManager(SimpleCharStream input) {
        this.input = input;
    }

    public void reInit(SimpleCharStream input) {
        this.input = input;
    }

    public Token getNextToken() {
        if (input.atEnd()) {
            return new Token(EOF, "");
        }
        char c = input.peek(0);
        if (c == '$' && input.peek(1) == '{') {
            return new Token(VARMARK, input.take(2));
        }
        if (c == '/' && input.peek(1) == '/') {
            return new Token(BACKSLASH, input.take(2));
        }
        if (c == ':' && input.peek(1) == '/' && input.peek(2) == '/') {
            return new Token(URL_TEXT, input.take(1));
        }
        switch (c) {
            case '}':
                return new Token(EOV, input.take(1));
            case '"':
                return new Token(QUOTE, input.take(1));
            case '_':
                return new Token(UNDERLINEMARK, input.take(1));
            case '*':
                return new Token(BOLDMARK, input.take(1));
            case '~':
                return new Token(ITALICMARK, input.take(1));
            case '/':
                return new Token(SEPARATOR, input.take(1));
            default:
                break;
        }
        int length = 0;
        if (Character.isLetterOrDigit(c)) {
            while (Character.isLetterOrDigit(input.peek(length))) {
                length++;
            }
            return new Token(VAR, input.take(length));
        }
        while (!input.atEnd() && length < Integer.MAX_VALUE) {
            char next = input.peek(length);
            if (next == '\0' || Character.isLetterOrDigit(next) || "}\"_*~/".indexOf(next) >= 0
                    || (next == '$' && input.peek(length + 1) == '{')
                    || (next == ':' && input.peek(length + 1) == '/' && input.peek(length + 2) == '/')) {
                break;
            }
            length++;
        }
        return new Token(PLAIN_TEXT, input.take(Math.max(length, 1)));
    }
}
