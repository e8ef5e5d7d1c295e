/*
 * Marker read by Hilt that adds the BaseSdkAuthActivity injector as an entry point of the activity
 * component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "ru.pelraro.auth.BaseSdkAuthActivity_GeneratedInjector"
)
public class _ru_pelraro_auth_BaseSdkAuthActivity_GeneratedInjector {
}
