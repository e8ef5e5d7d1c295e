/*
 * Marker read by Hilt that installs the androidx.hilt.work worker factory wrapper module into the
 * singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "androidx.hilt.work.HiltWrapper_WorkerFactoryModule"
)
public class _androidx_hilt_work_HiltWrapper_WorkerFactoryModule {
}
