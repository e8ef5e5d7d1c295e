package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the base module entry point.
 */
@AggregatedDeps
public class _ru_pelraro_dependencies_BaseModuleEntryPoint {
}
