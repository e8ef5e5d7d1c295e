/*
 * Marker read by Hilt that adds the LoginScreenFragment injector as an entry point of the fragment
 * component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "ru.pelraro.auth.LoginScreenFragment_GeneratedInjector"
)
public class _ru_pelraro_auth_LoginScreenFragment_GeneratedInjector {
}
