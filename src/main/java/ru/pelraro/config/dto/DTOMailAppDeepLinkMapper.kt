/*
 * Converts a list of deep-link DTO entries into read-only MailAppDeepLink objects. map walks the
 * entries in order and uses compilePattern to turn each entry's text into a Pattern. An entry is
 * logged and dropped when its regex fails to compile or when its action and component are both
 * blank. Entries that pass keep their input order.
 */
package ru.pelraro.config.dto

import java.util.Collections
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import ru.pelraro.config.Configuration.MailAppDeepLink
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "DTOMailAppDeepLinkMapper")
internal class DTOMailAppDeepLinkMapper : DTOMapper<List<DTOConfiguration.Config.MailAppDeepLink>, List<MailAppDeepLink>> {

    override fun map(from: List<DTOConfiguration.Config.MailAppDeepLink>): List<MailAppDeepLink> {
        val list = mutableListOf<MailAppDeepLink>()
        from.forEach { ml ->
            val pattern = compilePattern(ml.pattern) ?: return@forEach
            val action = ml.action
            val component = ml.component
            val rulesName = ml.rulesName
            // The entry is rejected only when both are blank, so a kept link may still have one of
            // the two blank.
            if (action.isNullOrBlank() && component.isNullOrBlank()) {
                log.e("Either action or component must not be empty! ")
                return@forEach
            }
            val paramsMapping = ml.paramsMapping

            list.add(
                MailAppDeepLinkImpl(
                    pattern = pattern,
                    intentAction = action,
                    component = component,
                    paramsMapping = paramsMapping,
                    rulesName = rulesName
                )
            )
        }
        // The list is wrapped so callers can't add or remove links; input where every entry fails
        // gives an empty list.
        return Collections.unmodifiableList(list)
    }

    private fun compilePattern(regex: String): Pattern? {
        return try {
            Pattern.compile(regex)
        } catch (ex: PatternSyntaxException) {
            log.e("Failed to parse URL pattern!", ex)
            null
        }
    }

    class MailAppDeepLinkImpl(
        override val pattern: Pattern,
        override val intentAction: String,
        override val component: String,
        override val paramsMapping: Map<String, String>,
        override val rulesName: String
    ) : MailAppDeepLink

    companion object {
        private val log = Log.getLog(DTOMailAppDeepLinkMapper::class.java)
    }
}
