/*
 * Maps each requested package name to an AppAccessibility value, keeping the input map's insertion
 * order. Each input value tells whether that package counts as usable without a launch intent. The
 * command runs on the executor named "IPC".
 */
package ru.pelraro.logic.sync

import android.content.Context
import ru.pelraro.logic.plates.taxi.AppAccessibility
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.utils.InstallationChecker
import ru.pelraro.utils.safeutils.PackageManagerUtil

class CheckAppStatusCommand(private val context: Context, packageName: LinkedHashMap<String, Boolean>)
    : Command<LinkedHashMap<String, Boolean>, LinkedHashMap<String, AppAccessibility>>(packageName) {

    override fun onExecute(selector: ExecutorSelector?): LinkedHashMap<String, AppAccessibility> {
        val pmUtil = PackageManagerUtil.createInitiator(context)
        val statusMap = LinkedHashMap<String, AppAccessibility>()
        // Each key is looked up separately, so the result holds exactly one entry per input key.
        params.entries.forEach { packageMap ->
            statusMap[packageMap.key] = getAppAccessibility(pmUtil, packageMap.key, packageMap.value)
        }
        return statusMap
    }

    private fun getAppAccessibility(pmUtil: PackageManagerUtil.RequestInitiator, packageName: String, hasServiceAction: Boolean): AppAccessibility {
        val isInstalled = pmUtil.hasPackageInfo(packageName, 0).withDefault(false).getResult()
        // A package counts as installed only if its package info exists and it either has the
        // service-action flag or has a launch intent. Example: installed, flag false and no launch
        // intent gives GO_TO_MARKET when a market is present, otherwise NO_PLAY_MARKET.
        return if (isInstalled!! && (hasServiceAction || pmUtil.getLaunchIntent(packageName).withDefault(null).getResult() != null)) AppAccessibility.APP_INSTALLED
        else if (isMarketAvailable()) AppAccessibility.GO_TO_MARKET else AppAccessibility.NO_PLAY_MARKET
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("IPC")
    }

    /**
     * Either Play Market or an alternative market is enough.
     */
    private fun isMarketAvailable(): Boolean {
        return InstallationChecker.hasPlayMarket(context) || InstallationChecker.hasAlternativeMarket(context)
    }
}
