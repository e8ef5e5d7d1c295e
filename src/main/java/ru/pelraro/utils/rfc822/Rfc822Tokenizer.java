/*
 * Splits a string of mail addresses into Rfc822Token objects holding a display name and an
 * address, with the third field always passed as an empty string. tokenize scans the characters
 * once to cut the input at ',' or ';', then hands each trimmed piece to parseToken. parseToken
 * tries the regular expressions in a fixed order: a name with an angle-bracketed address, with or
 * without a trailing parenthesised comment; then text followed by a parenthesised name; then an
 * angle address alone; then any word containing '@'. Names are passed through escapeString.
 */
package ru.pelraro.utils.rfc822;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.utils.StringEscapeUtils;

public class Rfc822Tokenizer {

    private static final Pattern NAME_ANGLE_PATTERN = Pattern.compile("^\\s*(.*)<(.+)>\\s*$");

    private static final Pattern NAME_ANGLE_COMMENT_PATTERN = Pattern.compile("^\\s*(.+)<(.+)>\\s*\\(.*\\)\\s*$");

    private static final Pattern ANGLE_COMMENT_PATTERN = Pattern.compile("^\\s*<([^>]+)>\\s*\\((.*)\\)\\s*$");

    private static final Pattern NAME_COMMENT_PATTERN = Pattern.compile("^\\s*(.*)\\((.*)\\)\\s*$");

    private static final Pattern ANGLE_PATTERN = Pattern.compile("<(.+)>.*");

    /**
     * Used with find() as the last pattern: it takes the first run of characters other than space
     * and '<', then an '@', then characters other than space and '>'.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[^ <]+@[^ >]+");

    /**
     * In either branch, tokenParts ends up as [whole match, name, address], so any piece with more
     * than two parts yields a name and an address. Otherwise the angle, bare-email and
     * whole-string fallbacks are tried in turn.
     */
    private static Rfc822Token parseToken(String curTokenSource) {
        List<String> tokenParts = new ArrayList<>();

        Matcher nameAngleMatcher = NAME_ANGLE_PATTERN.matcher(curTokenSource);
        Matcher nameAngleCommentMatcher = NAME_ANGLE_COMMENT_PATTERN.matcher(curTokenSource);
        MatchResult foundResult = null;
        if (nameAngleMatcher.matches()) {
            foundResult = nameAngleMatcher.toMatchResult();
        }
        MatchResult resultWithComment = null;
        if (nameAngleCommentMatcher.matches()) {
            resultWithComment = nameAngleCommentMatcher.toMatchResult();
        }
        if (foundResult == null || foundResult.groupCount() < 2) {
            foundResult = resultWithComment;
        }

        if (foundResult != null && foundResult.groupCount() > 0) {
            for (int groupIndex = 0; groupIndex <= foundResult.groupCount(); groupIndex++) {
                int tokenStart = foundResult.start(groupIndex);
                int tokenEnd = foundResult.end(groupIndex);

                tokenParts.add(curTokenSource.substring(tokenStart, tokenEnd));
            }
        } else {
            Matcher angleCommentMatcher = ANGLE_COMMENT_PATTERN.matcher(curTokenSource);
            Matcher nameCommentMatcher = NAME_COMMENT_PATTERN.matcher(curTokenSource);
            resultWithComment = null;
            if (angleCommentMatcher.matches()) {
                resultWithComment = angleCommentMatcher.toMatchResult();
            }
            MatchResult nameCommentResult = null;
            if (nameCommentMatcher.matches()) {
                nameCommentResult = nameCommentMatcher.toMatchResult();
            }
            if (resultWithComment == null || resultWithComment.groupCount() < 2) {
                resultWithComment = nameCommentResult;
            }
            if (resultWithComment != null && resultWithComment.groupCount() >= 2) {
                tokenParts.add(curTokenSource.substring(resultWithComment.start(0), resultWithComment.end(0)));
                tokenParts.add(curTokenSource.substring(resultWithComment.start(2), resultWithComment.end(2)));
                tokenParts.add(curTokenSource.substring(resultWithComment.start(1), resultWithComment.end(1)));
            }
        }

        if (tokenParts.size() > 2) {
            String tokenName = tokenParts.get(1).trim();
            // Strips at most one leading and one trailing quote, double or single, each side
            // checked on its own. So "Bob" and 'Bob" both become Bob.
            if (tokenName.indexOf('\"') == 0 || tokenName.indexOf('\'') == 0) {
                tokenName = tokenName.substring(1);
            }
            // The length check matters when the name was a lone quote. After the first strip it is
            // empty, lastIndexOf returns -1, which equals length - 1, and substring(0, -1) would
            // throw.
            if (tokenName.length() > 0 && (tokenName.lastIndexOf('\"') == tokenName.length() - 1
                    || tokenName.lastIndexOf('\'') == tokenName.length() - 1)) {
                tokenName = tokenName.substring(0, tokenName.length() - 1);
            }

            tokenName = escapeString(tokenName.trim());
            String tokenEmail = tokenParts.get(2).trim();
            return new Rfc822Token(tokenName, tokenEmail, "");
        }

        Matcher angleMatcher = ANGLE_PATTERN.matcher(curTokenSource);
        if (angleMatcher.matches() && angleMatcher.groupCount() >= 1) {
            String tokenEmail = curTokenSource.substring(angleMatcher.start(1), angleMatcher.end(1));
            return new Rfc822Token("", tokenEmail, "");
        }

        Matcher emailMatcher = EMAIL_PATTERN.matcher(curTokenSource);
        if (emailMatcher.find() && emailMatcher.groupCount() >= 0) {
            String tokenEmail = curTokenSource.substring(emailMatcher.start(0), emailMatcher.end(0));
            return new Rfc822Token("", tokenEmail, "");
        }

        return new Rfc822Token("", curTokenSource, "");
    }

    public static Rfc822Token[] tokenize(CharSequence source) {
        if (source == null) {
            return new Rfc822Token[0];
        }

        List<Rfc822Token> tokens = new ArrayList<>();
        List<String> tokenizedSource = new ArrayList<String>();

        int tokenStart = 0;
        boolean insideQuotes = false;
        boolean atChar = false;
        boolean dotAllowed = false;
        int atIndex = 0;
        for (int chIndex = 0; chIndex < source.length(); chIndex++) {
            char curCh = source.charAt(chIndex);

            // Inside double quotes every character is skipped, so a comma in a quoted name such as
            // "Doe, J" never splits. A quote preceded by a backslash does not end the quoted part.
            if (insideQuotes) {
                if (curCh == '"' && source.charAt(chIndex - 1) != '\\') {
                    insideQuotes = false;
                }

                continue;
            }

            if (curCh == '"') {
                insideQuotes = true;
            }

            // если не нашли @, считаем, что нашли только имя
            if (curCh == '@') {
                atIndex = chIndex;
                atChar = true;
            }

            // в имени нет пробельных символов
            if (curCh == '.' && atChar && chIndex - atIndex > 1) {
                // skip positions beyond the end of the sequence
                if (source.length() < tokenStart || source.length() < chIndex) {
                    continue;
                }
                String namePart = String.valueOf(source).substring(tokenStart, chIndex).trim();
                boolean containsSpace = namePart.indexOf(' ') >= 0 || namePart.indexOf('\t') >= 0;
                boolean containsBracket = namePart.indexOf('<') >= 0;
                // если есть пробелы и нет <, считаем что это тема письма и
                // делить нельзя, например Hi. Hello.
                if (containsBracket || !containsSpace) {
                    dotAllowed = true;
                }
            }

            if ((curCh == ',' || curCh == ';') && dotAllowed) {
                // skip positions beyond the end of the sequence
                if (source.length() < tokenStart || source.length() < chIndex) {
                    continue;
                }

                String curTokenSource = String.valueOf(source).substring(tokenStart, chIndex);
                if (curTokenSource.length() > 0) {
                    tokenizedSource.add(curTokenSource.trim());
                    tokenStart = chIndex + 1;
                    atChar = false;
                    dotAllowed = false;
                }
            }
        }

        if (source.length() >= tokenStart) {
            String curTokenSource = String.valueOf(source).substring(tokenStart).trim();
            // The trimmed remainder must be longer than one character. A single leftover
            // character, or nothing after a trailing separator, adds no token.
            if (curTokenSource.length() > 1) {
                tokenizedSource.add(curTokenSource);
            }
        }

        for (String curTokenSource : tokenizedSource) {
            tokens.add(parseToken(curTokenSource));
        }

        return tokens.toArray(new Rfc822Token[tokens.size()]);
    }

    /**
     * Writes the output of StringEscapeUtils.unescapeJava for the name into a StringWriter and
     * returns it; on IOException the input is returned unchanged.
     */
    private static String escapeString(String str) {
        StringWriter origin = new StringWriter(str.length());
        String unescaped;

        try {
            StringEscapeUtils.unescapeJava(origin, str);
            unescaped = origin.toString();
        } catch (IOException ignore) {
            return str;
        }
        return unescaped;
    }

}
