/*
 * Resolves a URL against the configured mail-app deep links and turns the first match into a
 * pending action that starts an activity. The match supplies an optional action, an optional
 * component class and an optional rules id, and these shape an intent limited to a fixed package.
 * The intent is used only if the package manager finds an activity for it. Named rules can then
 * add to the intent or veto it. Mapped query parameters are added last, and a null result means
 * the URL is not handled here.
 */
package ru.pelraro.logic.navigation.segue

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction
import ru.pelraro.logic.navigation.segue.helper.SegueRules
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.safeutils.PackageManagerUtil

@LogConfig(logTag = "MailAppDeepLinkSegue", logLevel = Level.D)
class MailAppDeepLinkSegue(
    context: Context,
    private val rules: Map<String, SegueRules>
) : ContextualSegue(context) {

    companion object {
        private val log = Log.getLog(MailAppDeepLinkSegue::class.java)
    }

    /**
     * Only query parameters that have an entry in paramsMapping are copied, as strings under the
     * mapped key; the rest are logged and dropped. For example, "?id=5&x=1" with {id ->
     * "extra_id"} gives extra_id = "5". A non-hierarchical URI makes queryParameterNames throw,
     * and that yields an empty bundle.
     */
    private fun buildExtras(url: String, paramsMapping: Map<String, String>): Bundle {
        val extras = Bundle()

        val parsedUri = Uri.parse(url)
        try {
            for (key in parsedUri.queryParameterNames) {
                val paramKey = paramsMapping[key]
                if (paramKey == null) {
                    log.w("Mapping for param $key not found!")
                    continue
                }
                val value = parsedUri.getQueryParameter(key)
                log.d("Putting extra to bundle: $paramKey -> $value")
                extras.putString(paramKey, value)
            }
        } catch (e: UnsupportedOperationException) {
            log.e("Failed to parse query params!", e)
        }

        return extras
    }

    /**
     * GET_RESOLVED_FILTER asks for the matching intent filter in each ResolveInfo; resolve treats
     * a null result the same as an empty list.
     */
    private fun queryHandlers(intent: Intent): List<ResolveInfo>? {
        return PackageManagerUtil.createInitiator(context)
                .queryActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                .onErrorReturn2(null)
                .execute()
    }

    override fun resolve(url: String): NavigatorPendingAction? {
        // The links are checked in configured order, and the first pattern that matches the whole
        // URL wins; with no match the URL is not handled.
        val matchedDeepLink = ConfigurationRepository.from(context)
                .getConfiguration()
                .getMailAppDeepLinks()
                .asSequence()
                .find { it.pattern.matcher(url).matches() } ?: return null

        log.d("Deep link for original URL $url has been found! Pattern: ${matchedDeepLink.pattern}")

        // The action and component are set only when configured and non-empty; otherwise only the
        // package restriction narrows the intent. ComponentName(context, name) takes its package
        // name from the given context.
        val intent = Intent().apply {
            setPackage("com.fly.app.mail")

            val action = matchedDeepLink.intentAction
            if (!action.isNullOrEmpty()) {
                this.action = matchedDeepLink.intentAction
            }
            val className = matchedDeepLink.component
            if (!className.isNullOrEmpty()) {
                this.component = ComponentName(context, matchedDeepLink.component)
            }
        }
        // Runs before the rules and extras, so nothing more is built when no installed activity
        // can take the intent.
        val handlers = queryHandlers(intent)
        if (handlers.isNullOrEmpty()) {
            log.d("Handlers for $url not found!")
            return null
        }

        // A missing rules id, or one not in the map, skips the rules. Known rules with calls
        // disabled reject the URL, while enabled rules fill the intent first.
        val rulesId = matchedDeepLink.rulesName ?: ""
        if (rulesId.isNotEmpty()) {
            val rules = rules[rulesId]
            if (rules != null) {
                if (rules.isCallsEnabled()) {
                    rules.fillIntent(intent, url)
                } else {
                    return null
                }
            }
        }

        // Added after fillIntent, so a mapped extra replaces any extra with the same key that the
        // rules set.
        intent.putExtras(buildExtras(url, matchedDeepLink.paramsMapping))

        log.d("Deep link has been processed successfully")

        return StartActivityPendingAction(context, intent)
    }
}
