package ru.pelraro.logic.markdown;

/**
 * Plate text that does not follow the markup; names the token found and the ones expected.
 */
public class ParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public Token currentToken;
    public int[][] expectedTokenSequences;
    public String[] tokenImage;

    public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        super(describe(currentToken, expectedTokenSequences, tokenImage));
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    public ParseException() {
        super();
    }

    public ParseException(String message) {
        super(message);
    }

    private static String describe(Token current, int[][] expected, String[] images) {
        StringBuilder builder = new StringBuilder("Encountered \"");
        Token found = current == null ? null : current.next;
        builder.append(found == null ? "" : found.image).append("\". Was expecting one of:");
        for (int[] sequence : expected) {
            for (int kind : sequence) {
                builder.append(' ').append(images[kind]);
            }
        }
        return builder.toString();
    }
}
