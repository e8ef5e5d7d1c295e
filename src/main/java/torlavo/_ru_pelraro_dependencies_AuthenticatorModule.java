package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the authenticator module.
 */
@AggregatedDeps
public class _ru_pelraro_dependencies_AuthenticatorModule {
}
