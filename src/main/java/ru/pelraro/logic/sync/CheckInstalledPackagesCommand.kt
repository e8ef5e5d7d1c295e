/*
 * Looks up whether each configured package is installed and stores the string form of the answer
 * under the entry's name. It then sends the collected map to analytics and returns OK.
 */
package ru.pelraro.logic.sync

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.utils.safeutils.PackageManagerUtil

class CheckInstalledPackagesCommand(
    private val context: Context,
    packages: List<Configuration.PackageCheckerItem>
) : Command<List<Configuration.PackageCheckerItem>, CommandStatus<*>>(packages) {

    /**
     * This map is filled during onExecute and read back through getInstalledStatuses. Entries that
     * share a name overwrite each other, so the last one wins.
     */
    private val installedStatuses = hashMapOf<String, String>()

    override fun onExecute(selector: ExecutorSelector?): CommandStatus<*>? {
        val packageChecker = PackageManagerUtil.createInitiator(context)
        // If a lookup yields nothing, withDefault makes it fall back to false before the result is
        // turned into a string.
        params.forEach { item ->
            installedStatuses[item.name] =
                packageChecker.hasPackageInfo(item.packageName, 0).withDefault(false).execute().toString()
        }
        MailAppDependencies.analytics(context)
            .trackInstalledAppsAnalytic(getInstalledStatuses())
        return CommandStatus.OK<Any>()
    }

    /**
     * Returns the same map instance, not a copy, so it reflects the most recent execution.
     */
    fun getInstalledStatuses(): Map<String, String> = installedStatuses

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        // Sends execution to the single-command executor that the selector returns for "IPC".
        return selector.getSingleCommandExecutor("IPC")
    }
}
