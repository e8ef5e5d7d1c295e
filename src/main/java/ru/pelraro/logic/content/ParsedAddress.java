/*
 * Parses an RFC 822 address string into a display name, the list of parsed addresses, and a
 * comma-joined concise form for list views. The constructor does all the parsing once, and the
 * getters only return the stored results. The concise form falls back to a localized placeholder
 * when it is empty.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

public class ParsedAddress implements Serializable {
    final String mName;
    final List<String> mEmails;
    final String mAddressConcise;

    public ParsedAddress(String email) {
        // Null or empty input becomes "" so the tokenizer always receives a string.
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(email);
        // When the tokenizer yields no tokens, the raw input itself is kept as the name.
        if (tokens.length != 0) {
            String name = tokens[0].getName();
            if (name == null) {
                name = "";
            }
            this.mName = name;
        } else {
            this.mName = email;
        }
        mEmails = new ArrayList<>();
        List<String> addrs = new ArrayList<>();
        for (Rfc822Token token : tokens) {
            String name = token.getName();
            String address = token.getAddress();
            // Every token's address goes into mEmails, even when it is empty.
            mEmails.add(address);
            // Each token adds its name if it has one, otherwise its address, and adds nothing if
            // it has neither. For example, a token named Ann plus a token with only the address
            // b@y gives "Ann, b@y".
            if (!TextUtils.isEmpty(name)) {
                addrs.add(name);
            } else if (!TextUtils.isEmpty(address)) {
                addrs.add(address);
            }
        }
        mAddressConcise = TextUtils.join(", ", addrs);
    }

    public String getAddrsConcise(Context context) {
        return TextUtils.isEmpty(mAddressConcise)
                ? context.getString(R.string.from_is_empty_in_list)
                : mAddressConcise;
    }

    public String getEmail() {
        List<String> emails = getEmails();
        // Returns the first parsed address, or "" when nothing was parsed.
        return emails.isEmpty() ? "" : emails.get(0);
    }

    public List<String> getEmails() {
        return mEmails;
    }

    public String getName() {
        return mName;
    }
}
