package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the OAuth token fragment injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_webview_OAuthAccessTokenFragment_GeneratedInjector {
}
