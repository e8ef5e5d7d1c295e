/*
 * Sends an activity's saved-state bundle for analysis. It builds command parameters from a name
 * for the activity, the bundle and the tech-stat configuration, then runs the command through the
 * given executor selector.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Log

class BundleAnalyzer(private val executor: ExecutorSelector, private val configRepo: ConfigurationRepository) {

    fun analyze(activity: Activity, bundle: Bundle) {
        // If Log yields no log name, the full class name is used instead.
        val name = Log.getLogName(activity::class.java.name) ?: activity::class.java.name
        val params = AnalyzeBundleCommand.Params(name, bundle, configRepo.configuration.techStatConfig)
        AnalyzeBundleCommand(activity.applicationContext, params).execute(executor)
    }
}
