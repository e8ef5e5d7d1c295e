/*
 * Validates a first name: it rejects null or blank input, input over 40 characters, and input
 * containing forbidden characters, which it lists. The message resources come from three
 * overridable methods, so subclasses can reuse the checks with their own texts.
 */
package ru.pelraro.registration.validator;

import java.util.List;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;

@LogConfig(logLevel = Level.V, logTag = "NameValidator")
public class NameValidator extends BaseStringValidator {

    private static final Log LOG = Log.getLog(NameValidator.class);
    /**
     * Matches one character at a time: control codes 0x00 to 0x1F and the characters ", <, >, &
     * and :.
     */
    protected static final String PATTERN_INVALID_CHARSET = "[\\x00-\\x1F\\x22\\x3C\\x3E\\x26\\x3A]";
    private static final int MAX_NAME_LENGTH = 40;

    @Override
    public Result getValidationResult(String data) {
        // Blank means only whitespace after trimming, but the length check below counts the
        // untrimmed string.
        if (data == null || data.trim().length() == 0)
            return new ResStrResult(getSmallNameRes());

        if (data.length() > MAX_NAME_LENGTH)
            return new ResStrResult(getLongNameRes());

        final List<String> charsList = getInvalidChars(PATTERN_INVALID_CHARSET, data);

        if (!charsList.isEmpty())
            return new InvalidCharsResult(getWrongCharsetRes(), charsList);

        return new OkResult();
    }

    protected int getLongNameRes() {
        return R.string.L1;
    }

    protected int getSmallNameRes() {
        return R.string.M1;
    }

    protected int getWrongCharsetRes() {
        return R.string.K1;
    }

    public NameValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
    }

}
