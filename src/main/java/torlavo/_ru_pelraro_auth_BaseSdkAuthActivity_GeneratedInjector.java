package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the SDK auth activity injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_BaseSdkAuthActivity_GeneratedInjector {
}
