/*
 * Measures the app's installed package at its public source dir and reduces the total to a size
 * bucket. It reports that bucket to analytics on the selector's command group executor.
 */
package ru.pelraro.analytics

import android.content.Context
import java.io.File
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.AppSizeEvaluator
import ru.pelraro.utils.FileUtils

class AppSizeAnalyticsCommand(val context: Context) : Command<Void, Void>(null) {

    override fun onExecute(selector: ExecutorSelector): Void? {
        val file = File(context.applicationInfo.publicSourceDir)
        // Only the bucket is reported, not the raw byte count.
        val size = AppSizeEvaluator().sizeBucket(FileUtils.calculateSize(file))
        MailAppDependencies.analytics(context).sendAppSize(size)
        return null
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.commandGroupExecutor
    }
}
