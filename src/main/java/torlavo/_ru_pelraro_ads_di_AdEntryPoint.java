package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the ad entry point.
 */
@AggregatedDeps
public class _ru_pelraro_ads_di_AdEntryPoint {
}
