package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the authenticator entry point.
 */
@AggregatedDeps
public class _ru_pelraro_auth_AuthenticatorEntryPoint {
}
