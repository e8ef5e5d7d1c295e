package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the login activity injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_LoginActivity_GeneratedInjector {
}
