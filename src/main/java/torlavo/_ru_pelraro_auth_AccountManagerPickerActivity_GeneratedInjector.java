package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the account picker activity injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_AccountManagerPickerActivity_GeneratedInjector {
}
