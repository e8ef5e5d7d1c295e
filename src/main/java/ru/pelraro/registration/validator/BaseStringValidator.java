/*
 * Shared base for string field validators: it finds the parts of an input that a regex marks as
 * forbidden and builds an error that lists them. Subclasses pass a pattern for disallowed text to
 * getInvalidChars and wrap a non-empty list in InvalidCharsResult. That result's message is the
 * base resource string followed by the listed entries.
 */
package ru.pelraro.registration.validator;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.Authenticator.R;
import ru.pelraro.registration.Token;
import ru.pelraro.registration.utils.TokenParser;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.ResourceProvider;

public abstract class BaseStringValidator extends UserDataValidator<String>{

    private static final String space = " ";
    /**
     * Read once in the constructor and used in place of a match that is exactly one space, so a
     * space shows as readable text in error messages.
     */
    protected final String mSpaceLabel;

    protected BaseStringValidator(ResourceProvider resourceProvider) {
        mSpaceLabel = resourceProvider.getString(R.string.y2);
    }

    /**
     * Returns each distinct match of regex across the token texts, in the order first found. A
     * match of several characters counts as one entry, so with pattern [^a-zA-Z0-9]+ a token text
     * a#$b#c yields [#$, #].
     */
    protected List<String> getInvalidChars(String regex, String data) {
        List<Token> forValidation = TokenParser.parse(data);

        List<String> invalidChars = new ArrayList<String>();
        Pattern p = Pattern.compile(regex);

        Matcher m;
        for (final Token each : forValidation) {
            m = p.matcher(each.get());
            while (m.find()) {
                final String value = m.group(0);
                final String s = value.equals(space) ? getSpaceLabel() : value;
                if (!invalidChars.contains(s)) {
                    invalidChars.add(s);
                }
            }
        }

        return invalidChars;
    }

    public String getSpaceLabel() {
        return mSpaceLabel;
    }

    public static class InvalidCharsResult extends ResStrResult {

        private final Log LOG = Log.getLog(InvalidCharsResult.class);

        List<String> charsList;

        InvalidCharsResult(int stringResId, List<String> chars) {
            super(stringResId);
            // Rejects an empty list, so getErrorMessage can always read a last entry.
            if( chars.isEmpty() )
                throw new IllegalArgumentException("charsList must be not empty");
            charsList = chars;
        }

        /**
         * Appends the invalid characters to the base message.
         */
        @Override
        public String getErrorMessage(ResourceProvider resourceProvider) {
            if( charsList.size() == 1 )
                return super.getErrorMessage(resourceProvider) + " " +
                        charsList.get(0);

            String formattedString = super.getErrorMessage(resourceProvider);
            // For [#, $, %] the message is the base text, then '#, $', then the R.string.p text,
            // then '%'.
            List<String> part = charsList.subList(0, charsList.size() - 1);
            String invalidChars = TextUtils.join(", ", part);
            invalidChars = formattedString + " " + invalidChars;
            invalidChars = invalidChars
                    + " "
                    + resourceProvider.getString(R.string.p)
                    + " "
                    + charsList.get(charsList.size() - 1);
            return invalidChars;
        }

        public List<String> getCharsList() {
            return charsList;
        }
    }
}
