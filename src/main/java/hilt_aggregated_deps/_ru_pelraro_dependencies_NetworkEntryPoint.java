/*
 * Marker read by Hilt that adds NetworkEntryPoint as an entry point of the singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "ru.pelraro.dependencies.NetworkEntryPoint"
)
public class _ru_pelraro_dependencies_NetworkEntryPoint {
}
