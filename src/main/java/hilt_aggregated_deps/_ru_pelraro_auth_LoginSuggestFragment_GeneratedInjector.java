/*
 * Marker read by Hilt that adds the LoginSuggestFragment injector as an entry point of the
 * fragment component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "ru.pelraro.auth.LoginSuggestFragment_GeneratedInjector"
)
public class _ru_pelraro_auth_LoginSuggestFragment_GeneratedInjector {
}
