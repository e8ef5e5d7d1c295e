/*
 * Converts the raw link replacement rules into immutable rule objects, preserving rule order and
 * each rule's condition order.
 */
package ru.pelraro.config.dto

import java.util.Collections
import ru.pelraro.config.Configuration
import ru.pelraro.logic.markdown.Condition
import ru.pelraro.mailapp.DTOConfiguration

class DTOLinksReplacementRulesMapper : DTOMapper<List<DTOConfiguration.Config.LinksReplacementRule>, List<Configuration.LinksReplacementRule>> {
    override fun map(from: List<DTOConfiguration.Config.LinksReplacementRule>): List<Configuration.LinksReplacementRule> {
        val result = from.map { rule ->
            LinksReplacementRuleImpl(name = rule.name,
                    attrsMapping = rule.attributesMapping,
                    conditions = mapConditions(rule.conditions),
                    url = rule.url)
        }
        // The list is wrapped as unmodifiable, so callers cannot add, remove or replace rules.
        return Collections.unmodifiableList(result)
    }

    private fun mapConditions(conditions: List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions>): List<Condition> {
        // Each condition's key, operation and value are passed positionally to Condition in that
        // order.
        return conditions.map { Condition(it.key, it.operation, it.value) }
    }

    /**
     * Implements the rule interface. The attrsMapping parameter is exposed under the interface's
     * attributesMapping name.
     */
    class LinksReplacementRuleImpl(override val name: String,
                                   attrsMapping: Map<String, String>,
                                   override val conditions: List<Condition>,
                                   override val url: String) : Configuration.LinksReplacementRule {
        override val attributesMapping: Map<String, String> = attrsMapping
    }
}
