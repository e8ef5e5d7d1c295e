/*
 * Holds the address and display name of one mail party, built either from a contact or by parsing
 * a raw address string. Parsing keeps only the first RFC 822 token and uses its address as the
 * name when the token has no name.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

public class MailInfo {
    private final String address;
    private final String displayName;

    private MailInfo(String address, String displayName) {
        this.address = address;
        this.displayName = displayName;
    }

    public static MailInfo parse(String source) {
        Rfc822Token first = firstToken(source);
        return new MailInfo(first.getAddress(), nameOrAddress(first));
    }

    // Falls back to the address when the token has no name
    private static String nameOrAddress(Rfc822Token token) {
        String name = token.getName();
        return TextUtils.isEmpty(name) ? token.getAddress() : name;
    }

    /**
     * Null or empty input, or input that yields no tokens, falls back to a token built from three
     * nulls, so parse always has a token to read.
     */
    private static Rfc822Token firstToken(String from) {
        if (!TextUtils.isEmpty(from)) {
            Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(from);
            if(tokens.length > 0) {
                return tokens[0];
            }
        }
        return new Rfc822Token(null, null, null);
    }

    public static MailInfo fromContact(@NonNull MetaContact contact) {
        return new MailInfo(contact.getEmail(), contact.getName());
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }
}
