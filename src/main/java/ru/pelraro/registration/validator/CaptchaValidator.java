/*
 * Accepts a captcha answer only if it is non-empty and made of ASCII letters and digits. Otherwise
 * it returns an empty-input error or a list of the offending character runs.
 */
package ru.pelraro.registration.validator;

import android.text.TextUtils;

import java.util.List;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;

@LogConfig(logLevel = Level.V, logTag = "CaptchaValidator")
public class CaptchaValidator extends BaseStringValidator {

    private static final Log LOG = Log.getLog(CaptchaValidator.class);
    private static final String PATTERN = "[^a-zA-Z0-9]+";

    public CaptchaValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
    }

    @Override
    public Result getValidationResult(String data) {
        if (TextUtils.isEmpty(data))
            return new ResStrResult(R.string.y1);

        // Any run outside a-z, A-Z and 0-9 is reported, e.g. ab-c! gives [-, !].
        List<String> invalidChars = getInvalidChars(PATTERN, data);
        if (!invalidChars.isEmpty())
            return new InvalidCharsResult(R.string.x1, invalidChars);

        return new OkResult();
    }
}
