package ru.pelraro.auth.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;

/**
 * Session-token request of the auth server; the log hides its tokens.
 */
public final class MpopTokenRequest {

    private MpopTokenRequest() {
    }

    public static List<FilteringStrategy.Constraint> getConstraints() {
        List<FilteringStrategy.Constraint> constraints = new ArrayList<>();
        for (String name : Arrays.asList("mpop", "token", "Mpop")) {
            constraints.add(Constraints.newParamNamedConstraint(Formats.newJsonFormat(name)));
        }
        return constraints;
    }
}
