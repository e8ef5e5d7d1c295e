package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the service chooser fragment injector.
 */
@AggregatedDeps
public class _ru_pelraro_auth_ServiceChooserFragment_GeneratedInjector {
}
