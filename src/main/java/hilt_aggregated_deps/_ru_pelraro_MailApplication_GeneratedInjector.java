/*
 * Marker read by Hilt that adds MailApplication_GeneratedInjector as an entry point of the
 * singleton component.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "ru.pelraro.MailApplication_GeneratedInjector"
)
public class _ru_pelraro_MailApplication_GeneratedInjector {
}
