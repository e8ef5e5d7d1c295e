package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the auth view model module.
 */
@AggregatedDeps
public class _ru_pelraro_dependencies_AuthViewModelModule {
}
