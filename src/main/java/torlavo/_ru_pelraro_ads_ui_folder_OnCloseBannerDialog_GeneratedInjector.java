package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Hilt marker for the banner close dialog injector.
 */
@AggregatedDeps
public class _ru_pelraro_ads_ui_folder_OnCloseBannerDialog_GeneratedInjector {
}
