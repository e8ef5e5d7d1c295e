/*
 * Marker read by Hilt that installs AuthViewModelModule into the view-model component, not the
 * singleton one.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "ru.pelraro.dependencies.AuthViewModelModule"
)
public class _ru_pelraro_dependencies_AuthViewModelModule {
}
