/*
 * Marker read by Hilt that adds AdEntryPoint as an entry point of the singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "ru.pelraro.ads.di.AdEntryPoint"
)
public class _ru_pelraro_ads_di_AdEntryPoint {
}
