package ru.pelraro.auth.request;

import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;

/**
 * Captcha request of the auth server; the log hides the captcha id.
 */
public final class GetCaptchaRequest {

    private GetCaptchaRequest() {
    }

    public static FilteringStrategy.Constraint getConstraint() {
        return Constraints.newParamNamedConstraint(Formats.newJsonFormat("captcha_id"));
    }
}
