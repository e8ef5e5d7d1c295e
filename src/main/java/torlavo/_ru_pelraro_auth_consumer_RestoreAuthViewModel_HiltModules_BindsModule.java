package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the restore auth view model bindings.
 */
@AggregatedDeps
public class _ru_pelraro_auth_consumer_RestoreAuthViewModel_HiltModules_BindsModule {
}
