/*
 * Each time an activity saves its instance state, the outgoing bundle is passed to the analyzer.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle

class BundleAnalyzerActivityCallback(private val bundleAnalyzer: BundleAnalyzer) : DefaultActivityLifecycleCallback {
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        bundleAnalyzer.analyze(activity, outState)
    }
}
