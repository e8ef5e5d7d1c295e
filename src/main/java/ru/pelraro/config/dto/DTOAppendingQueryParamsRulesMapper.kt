/*
 * Turns a list of DTO query-param rules into read-only config rules and compiles each rule's
 * suffix as a regex. A rule whose suffix fails to compile is logged and skipped. The output can
 * therefore be shorter than the input, while the remaining rules keep their order.
 */
package ru.pelraro.config.dto

import java.util.Collections
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "DTOAppendingQueryParamsRulesMapper")
class DTOAppendingQueryParamsRulesMapper : DTOMapper<List<DTOConfiguration.Config.AppendingQueryParamsRule>,
        List<Configuration.AppendingQueryParamsRule>> {

    override fun map(from: List<DTOConfiguration.Config.AppendingQueryParamsRule>): List<Configuration.AppendingQueryParamsRule> {
        val preparedRules = mutableListOf<Configuration.AppendingQueryParamsRule>()
        from.forEach { rule ->
            try {
                val impl = AppendingQueryParamsRuleImpl(
                    name = rule.name,
                    requiredAttributes = rule.requiredAttributes.toSet(),
                    urlValidationPattern = Pattern.compile(rule.suffix),
                    targetUrlLocation = rule.targetUrlLocation,
                    queryParams = rule.queryParams)
                preparedRules.add(impl)
            } catch (e: PatternSyntaxException) {
                log.e("Parsing regex field failed!", e)
            }
        }
        // The list is returned as a read-only view, so callers that try to change it get
        // UnsupportedOperationException. An empty input gives an empty list.
        return Collections.unmodifiableList(preparedRules)
    }

    /**
     * Stores the compiled Pattern, so each regex is compiled once, here during mapping.
     */
    data class AppendingQueryParamsRuleImpl(
        override val name: String,
        override val requiredAttributes: Set<String>,
        override val urlValidationPattern: Pattern,
        override val targetUrlLocation: String,
        override val queryParams: Map<String, String>
    ) : Configuration.AppendingQueryParamsRule

    companion object {
        /**
         * This logger is shared by every instance and is used by map to report suffixes that fail
         * to compile.
         */
        private val log = Log.getLog(DTOAppendingQueryParamsRulesMapper::class.java)
    }
}
