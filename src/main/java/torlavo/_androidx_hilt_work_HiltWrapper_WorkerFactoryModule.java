package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker so the worker factory module joins the component graph.
 */
@AggregatedDeps
public class _androidx_hilt_work_HiltWrapper_WorkerFactoryModule {
}
