/*
 * Marker read by Hilt that adds the named sign-in fragment's injector as an entry point of the
 * fragment component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "ru.pelraro.auth.webview.NativeGoogleSignInFragment_GeneratedInjector"
)
public class _ru_pelraro_auth_webview_NativeGoogleSignInFragment_GeneratedInjector {
}
