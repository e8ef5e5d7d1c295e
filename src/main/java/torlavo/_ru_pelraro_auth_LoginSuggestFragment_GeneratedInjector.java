package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the login suggest fragment injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_LoginSuggestFragment_GeneratedInjector {
}
