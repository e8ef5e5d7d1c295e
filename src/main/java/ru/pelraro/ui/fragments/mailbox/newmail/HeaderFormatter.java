/*
 * Formats header fields for two kinds of output. EDIT_TEXT returns addresses and subjects
 * unchanged and uses "\n" line breaks. HTML_VIEW HTML-escapes text, renders each parsed address as
 * a mailto link and uses "<br/>" line breaks.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.TextUtils;

import java.util.ArrayList;

import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

public enum HeaderFormatter {
    EDIT_TEXT {
        @Override
        public String formatAddress(String address) {
            return address;
        }

        @Override
        public String formatSubject(String subject) {
            return subject;
        }

        @Override
        public String newLineSequence() {
            return "\n";
        }

    },
    HTML_VIEW {
        private String formatEmailLink(Rfc822Token token) {
            // A token with an empty address renders as an empty string, though formatTokens still
            // joins its empty slot with ", ".
            return !TextUtils.isEmpty(token.getAddress()) ?
                    "<a href=\"mailto:" + escape(token.getAddress()) + "\">" + escape(token.getAddress()) + "</a>" : "";
        }

        private Rfc822Token[] parseTokens(String address) {
            Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(address);
            // Null signals that tokenizing found nothing, which formatAddress handles by escaping
            // the raw string instead.
            return tokens.length > 0 ? tokens : null;
        }

        private String formatToken(Rfc822Token token) {
            if (!TextUtils.isEmpty(token.getName()) && !TextUtils.equals(token.getName(), token.getAddress())) {
                return escape(token.getName()) + " " + formatEmailLink(token);
            }
            return formatEmailLink(token);
        }

        private String formatTokens(Rfc822Token[] tokens) {
            ArrayList<String> formattedTokens = new ArrayList<>();
            for (Rfc822Token token : tokens) {
                formattedTokens.add(formatToken(token));
            }
            return TextUtils.join(", ", formattedTokens);
        }

        @Override
        public String formatAddress(String address) {
            Rfc822Token[] tokens = parseTokens(address);
            return tokens == null ? escape(address) : formatTokens(tokens);
        }

        @Override
        public String formatSubject(String subject) {
            return escape(subject);
        }

        @Override
        public String newLineSequence() {
            return "<br/>";
        }
    };

    public abstract String formatAddress(String address);

    public abstract String formatSubject(String subject);

    public abstract String newLineSequence();

    private static String escape(String string) {
        return TextUtils.htmlEncode(string);
    }
}
