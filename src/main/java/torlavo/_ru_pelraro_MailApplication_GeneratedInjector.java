package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the application's generated injector.
 */
@AggregatedDeps
public class _ru_pelraro_MailApplication_GeneratedInjector {
}
