/*
 * Marker read by Hilt that installs RestoreAuthViewModel_HiltModules.BindsModule into the
 * view-model component rather than the singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "ru.pelraro.auth.consumer.RestoreAuthViewModel_HiltModules.BindsModule"
)
public class _ru_pelraro_auth_consumer_RestoreAuthViewModel_HiltModules_BindsModule {
}
