/*
 * Accepts a code only when it is non-empty and made entirely of ASCII digits, returning B1 for
 * empty input and A1 otherwise.
 */
package ru.pelraro.registration.validator;

import android.text.TextUtils;

import java.util.regex.Pattern;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;

@LogConfig(logLevel = Level.V, logTag = "PhoneCodeValidator")
public class PhoneCodeValidator extends BaseStringValidator {

    private static final Log LOG = Log.getLog(PhoneCodeValidator.class);
    private static final String PATTERN = "[0-9]+";

    @Override
    public Result getValidationResult(String data) {
        if (TextUtils.isEmpty(data)) {
            return new ResStrResult(R.string.B1);
        }
        // matches() requires the whole string to be digits, so 12a or a leading space gives A1;
        // the pattern is compiled on every call.
        if(Pattern.compile(PATTERN).matcher(data).matches()) {
            return new OkResult();
        }
        return new ResStrResult(R.string.A1);
    }

    public PhoneCodeValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
    }

}
