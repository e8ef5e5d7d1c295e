/*
 * Marker read by Hilt that adds the OnCloseBannerDialog injector as an entry point of the fragment
 * component, not the singleton one.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "ru.pelraro.ads.ui.folder.OnCloseBannerDialog_GeneratedInjector"
)
public class _ru_pelraro_ads_ui_folder_OnCloseBannerDialog_GeneratedInjector {
}
