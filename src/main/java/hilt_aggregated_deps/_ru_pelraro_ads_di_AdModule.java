/*
 * Marker read by Hilt that installs AdModule into the singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "ru.pelraro.ads.di.AdModule"
)
public class _ru_pelraro_ads_di_AdModule {
}
