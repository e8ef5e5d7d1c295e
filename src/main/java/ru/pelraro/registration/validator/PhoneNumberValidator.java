/*
 * Accepts a non-empty phone number whose characters are only digits, hyphen, plus and space;
 * otherwise it lists the offending runs.
 */
package ru.pelraro.registration.validator;

import android.text.TextUtils;

import java.util.List;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;

@LogConfig(logLevel = Level.V, logTag = "PhoneNumberValidator")
public class PhoneNumberValidator extends BaseStringValidator {

    private static final Log LOG = Log.getLog(PhoneNumberValidator.class);
    private static final String PHONE_PATTERN = "[^0-9\\-+ ]+";

    @Override
    public Result getValidationResult(String data) {
        // The empty check comes first, so an empty string gets l2 rather than OK.
        if (TextUtils.isEmpty(data))
            return new ResStrResult(R.string.l2);

        // Each run of other characters in a token text is one entry: 8(900)1 gives [(, )], while
        // 8abc9 gives [abc].
        final List<String> invalidChars = getInvalidChars(PHONE_PATTERN, data);
        if (invalidChars.isEmpty())
            return new OkResult();
        return new InvalidCharsResult(R.string.k2, invalidChars);
    }

    public PhoneNumberValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
    }

}
