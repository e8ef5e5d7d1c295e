package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the Google sign-in fragment injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_webview_NativeGoogleSignInFragment_GeneratedInjector {
}
