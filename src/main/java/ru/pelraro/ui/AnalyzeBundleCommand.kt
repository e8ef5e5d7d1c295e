/*
 * Measures the saved-state bundle of an activity and its fragment states, and reports to analytics
 * the ones whose size reaches the configured thresholds. onExecute picks the path from the
 * tech-stat flags. The activity path measures the activity bundle, runs every fragment through
 * analyzeFragmentBundle and combines the totals. The fragment-only path just measures each
 * fragment. The work runs on the single executor named COMPUTATION.
 */
package ru.pelraro.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentBundle
import androidx.fragment.app.getFragmentsStateList
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.utils.BundleSize
import ru.pelraro.utils.toReadableSize

class AnalyzeBundleCommand(
    private val context: Context,
    params: Params
) : Command<AnalyzeBundleCommand.Params, Void?>(params) {

    /**
     * The activity flag wins when both flags are on. Fragment events can still be sent in that
     * case, because the activity path runs each fragment through analyzeFragmentBundle. With
     * neither flag on, nothing is measured.
     */
    override fun onExecute(executorSelector: ExecutorSelector?): Void? {
        when {
            params.techStat.isActivityStatEnabled -> analyzeActivityBundle(params.bundle)
            params.techStat.isFragmentStatEnabled -> {
                params.bundle.getFragmentsStateList().forEach {
                    analyzeFragmentBundle(it)
                }
            }
        }
        return null
    }

    private fun analyzeActivityBundle(bundle: Bundle) {
        val activityBundle = BundleSize.measureBundle(bundle, params.techStat.value2)
        val fragmentsBundle = bundle.getFragmentsStateList()
        val fragmentsBundleSizeInfo = fragmentsBundle
            .map { it to analyzeFragmentBundle(it) }

        val totalFragmentsBundleSize = fragmentsBundleSizeInfo
            .sumBy { it.second.totalSize }

        // With no fragment states, this falls back to the pair none and 0, which is what gets
        // reported as the largest fragment.
        val largestFragmentBundleSizeInfo = fragmentsBundleSizeInfo
            .maxByOrNull { it.second.totalSize }
            ?.let { (fragmentBundle, bundleSize) ->
                fragmentBundle.readableName to bundleSize.totalSize
            }
            ?: ("none" to 0)

        // The fragment candidate replaces the activity's largest entry only when all fragments
        // together outweigh that entry. For example, a largest key of 3000 against fragments
        // totalling 4000 reports the largest single fragment instead.
        val largestBundleSize = when {
            totalFragmentsBundleSize > activityBundle.largestSize -> largestFragmentBundleSizeInfo
            else -> activityBundle.largestKey to activityBundle.largestSize
        }

        // The check is inclusive and uses activity plus fragment totals together. The fragment
        // count sent is capped, so 120 fragment states are reported as 99.
        if (isActivityThresholdReached(activityBundle.totalSize + totalFragmentsBundleSize)) {
            MailAppDependencies.analytics(context)
                .sendActivityAnalytic(
                    params.activityName,
                    (activityBundle.totalSize + totalFragmentsBundleSize).toReadableSize(),
                    largestBundleSize.first, largestBundleSize.second.toReadableSize(),
                    fragmentsBundleSizeInfo.size.run { if (this < 99) this else 99 },
                    largestFragmentBundleSizeInfo.first, largestFragmentBundleSizeInfo.second.toReadableSize()
                )
        }
    }

    /**
     * Sends a fragment event when this bundle alone reaches the fragment threshold. It always
     * returns the measurement, so the activity path can sum and rank it.
     */
    private fun analyzeFragmentBundle(fragmentBundle: FragmentBundle): BundleSize {
        val fragmentBundleSize = BundleSize.measureBundle(fragmentBundle.bundle, params.techStat.value2)
        if (isFragmentThresholdReached(fragmentBundleSize.totalSize)) {
            MailAppDependencies.analytics(context)
                .sendFragmentAnalytic(
                    fragmentBundle.readableName, params.activityName,
                    fragmentBundleSize.totalSize.toReadableSize(),
                    fragmentBundleSize.largestKey, fragmentBundleSize.largestSize.toReadableSize()
                )
        }
        return fragmentBundleSize
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor =
        executorSelector.getSingleCommandExecutor("COMPUTATION")

    private fun isActivityThresholdReached(size: Int): Boolean =
        size >= params.techStat.activityBundleConsiderableSize

    private fun isFragmentThresholdReached(size: Int): Boolean =
        size >= params.techStat.fragmentBundleConsiderableSize

    data class Params(
        val activityName: String,
        val bundle: Bundle,
        val techStat: Configuration.TechStatConfig
    )
}
