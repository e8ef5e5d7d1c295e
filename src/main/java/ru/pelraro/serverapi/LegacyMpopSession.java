package ru.pelraro.serverapi;

import java.util.Collection;
import java.util.Collections;

import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;

/**
 * The session of the legacy API: its "Mpop" cookie value is hidden in logs.
 */
public final class LegacyMpopSession {

    private LegacyMpopSession() {
    }

    public static Collection<FilteringStrategy.Constraint> getConstraints() {
        return Collections.singletonList(Constraints.newParamNamedConstraint(Formats.newUrlFormat("Mpop")));
    }
}
