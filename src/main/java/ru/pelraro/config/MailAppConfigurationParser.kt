/*
 * Turns a configuration JSONObject into DTOConfigurationImpl. One path first converts the JSON
 * through JsonFormatModifier and rejects duplicate keys, and the other parses directly.
 */
package ru.pelraro.config

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfigurationImpl
import ru.pelraro.mailapp.DTOConfigurationJsonParser
import ru.pelraro.mailapp.RequiredFieldException
import ru.pelraro.utils.json.modifier.DuplicateKeyException
import ru.pelraro.utils.json.modifier.JsonFormatModifier

class MailAppConfigurationParser(
    private val analyticsSender: AnalyticsSender
) {

    /*
    Парсинг с предварительной проверкой на дублирующиеся ключи
     */
    @Throws(JSONException::class, RequiredFieldException::class)
    fun parseConfiguration(json: JSONObject): DTOConfigurationImpl {
        try {
            // The parser receives the converted object, not the original json.
            val modifiedJson = JsonFormatModifier().convert(json)
            return DTOConfigurationJsonParser(analyticsSender).parseConfiguration(modifiedJson)
        } catch (e: DuplicateKeyException) {
            // A duplicate key is reported to analytics with the key itself, then rethrown as
            // JSONException, so callers only handle the declared exception types.
            analyticsSender.sendParsingConfigError(e.key, "key_duplication", "configuration_not_accepted")
            throw JSONException("Key '${e.key}' duplication")
        }
    }

    /*
    При возможности, лучше использовать parseConfiguration, так как в нем происходит валидация
     */
    @Throws(JSONException::class, RequiredFieldException::class)
    fun parseRawConfiguration(json: JSONObject): DTOConfigurationImpl {
        // Skips JsonFormatModifier, so duplicate keys are neither detected nor reported on this
        // path.
        return DTOConfigurationJsonParser(analyticsSender).parseConfiguration(json)
    }
}
