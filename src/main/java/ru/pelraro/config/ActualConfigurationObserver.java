/*
 * Stops the performance monitor's config-loading trace on every outcome of a configuration load
 * (loaded, cancelled or failed), then passes a loaded configuration on to the subclass's
 * handleConfiguration.
 */
package ru.pelraro.config;

import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;

abstract class ActualConfigurationObserver extends ConfigurationObserver {
    private final PerformanceMonitor performanceMonitor;

    ActualConfigurationObserver(PerformanceMonitor performanceMonitor) {
        this.performanceMonitor = performanceMonitor;
    }

    @Override
    public void onConfigurationLoaded(Configuration configuration) {
        // The trace stops before handleConfiguration runs, so the subclass's own work is left
        // outside the measured span.
        performanceMonitor.getConfigLoadingTrace().stop();
        handleConfiguration(configuration);
    }

    abstract void handleConfiguration(Configuration configuration);

    @Override
    public void onCancelled() {
        performanceMonitor.getConfigLoadingTrace().stop();
    }

    @Override
    public void onError(Exception e) {
        performanceMonitor.getConfigLoadingTrace().stop();
    }
}
