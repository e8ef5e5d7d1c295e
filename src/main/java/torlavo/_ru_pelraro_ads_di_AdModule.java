package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker registering the ad module.
 */
@AggregatedDeps
public class _ru_pelraro_ads_di_AdModule {
}
