/*
 * Supplies the calls rules for segue navigation, gating calls links on the calls configuration and
 * preparing the intent that opens them.
 */
package ru.pelraro.logic.navigation.segue.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.pelraro.calls.CallsUi
import ru.pelraro.config.ConfigurationRepository

class CallsSegueRules(private val context: Context) : SegueRules {
    override fun isCallsEnabled(): Boolean {
        // Calls links open exactly when the calls configuration enables them.
        return ConfigurationRepository.from(context).configuration.callsConfig.isAppLinksEnabled
    }

    override fun fillIntent(intent: Intent, url: String) {
        intent.data = Uri.parse(url)
        // The extra holds the enum constant's name, so the receiving side must read it back as a
        // string.
        intent.putExtra("extra_way_to_open_calls", CallsUi.WayToOpenCalls.FROM_EMAIL.name)
    }
}
