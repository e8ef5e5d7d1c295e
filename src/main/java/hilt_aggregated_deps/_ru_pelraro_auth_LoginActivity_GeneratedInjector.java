/*
 * Marker read by Hilt that adds the LoginActivity injector as an entry point of the activity
 * component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "ru.pelraro.auth.LoginActivity_GeneratedInjector"
)
public class _ru_pelraro_auth_LoginActivity_GeneratedInjector {
}
