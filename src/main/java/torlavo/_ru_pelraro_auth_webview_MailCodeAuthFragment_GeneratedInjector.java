package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the code auth fragment injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_webview_MailCodeAuthFragment_GeneratedInjector {
}
