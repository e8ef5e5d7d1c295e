package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the app module.
 */
@AggregatedDeps
public class _ru_pelraro_dependencies_AppModule {
}
