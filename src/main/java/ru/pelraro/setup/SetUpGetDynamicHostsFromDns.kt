/*
 * On on-premise builds, refreshes server hosts for the stored on-premise domain during setup. The
 * refresh runs only when CommonDataManager already has a sync token and the default preferences
 * hold a domain; otherwise setUp changes nothing.
 */
package ru.pelraro.setup

import androidx.preference.PreferenceManager

import ru.pelraro.MailApplication
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "DynamicHostsFromDns")
class SetUpGetDynamicHostsFromDns : SetUp {

    private val log = Log.getLog(SetUpGetDynamicHostsFromDns::class.java)

    private fun updateHostsFromDns(app: MailApplication) {
        val commonDataManager = Locator.from(app).locate(CommonDataManager::class.java)
        // A null lastSyncToken skips the update entirely, and the preferences are not read at all.
        if (commonDataManager.lastSyncToken != null) {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
            val domain = defaultSharedPreferences.getString("ON_PREMISE_DOMAIN", null)
            // A missing ON_PREMISE_DOMAIN entry ends the method without logging or updating hosts.
            if (domain == null) {
                return
            }
            log.d("Hosts will update for $domain")
            commonDataManager.updateHostsForDomain(domain, null)
        }
    }

    override fun setUp(app: MailApplication) {
        if (BuildVariantHelper.isOnPremiseBuild()) {
            updateHostsFromDns(app)
        }
    }

}
