/*
 * Marker read by Hilt that installs MiniappFeatureModule into the singleton component for the
 * whole app.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "ru.pelraro.dependencies.MiniappFeatureModule"
)
public class _ru_pelraro_dependencies_MiniappFeatureModule {
}
