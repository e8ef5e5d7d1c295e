package ru.pelraro.logic.markdown;

import java.io.IOException;
import java.io.Reader;

/**
 * The whole text to lex, read at once, with a read position.
 */
public class SimpleCharStream {

    private String text = "";
    private int position;

    public SimpleCharStream(Reader stream, int startLine, int startColumn) {
        reInit(stream, startLine, startColumn);
    }

    public void reInit(Reader stream, int startLine, int startColumn) {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[512];
        try {
            int read;
            while ((read = stream.read(buffer)) > 0) {
                builder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new TokenMgrError("Unable to read text: " + e.getMessage());
        }
        text = builder.toString();
        position = 0;
    }

    boolean atEnd() {
        return position >= text.length();
    }

    char peek(int offset) {
        int index = position + offset;
        return index < text.length() ? text.charAt(index) : '\0';
    }

    String take(int count) {
        String taken = text.substring(position, position + count);
        position += count;
        return taken;
    }
}
