/*
 * Marker read by Hilt that installs RestoreAuthViewModel_HiltModules.KeyModule into the
 * activity-retained component, unlike its binds module, which goes into the view-model component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "ru.pelraro.auth.consumer.RestoreAuthViewModel_HiltModules.KeyModule"
)
public class _ru_pelraro_auth_consumer_RestoreAuthViewModel_HiltModules_KeyModule {
}
