package ru.pelraro.logic.markdown;

/**
 * The lexer met text it cannot split into tokens.
 */
public class TokenMgrError extends Error {

    private static final long serialVersionUID = 1L;

    public TokenMgrError(String message) {
        super(message);
    }
}
