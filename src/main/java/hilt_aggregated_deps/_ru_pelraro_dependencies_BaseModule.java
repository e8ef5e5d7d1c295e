/*
 * Marker read by Hilt that installs BaseModule into the singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "ru.pelraro.dependencies.BaseModule"
)
public class _ru_pelraro_dependencies_BaseModule {
}
