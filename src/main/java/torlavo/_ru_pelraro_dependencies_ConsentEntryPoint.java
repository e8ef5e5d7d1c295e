package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the consent entry point.
 */
@AggregatedDeps
public class _ru_pelraro_dependencies_ConsentEntryPoint {
}
