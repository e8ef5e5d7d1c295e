package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the mail login fragment injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_MailLoginFragment_GeneratedInjector {
}
