/*
 * Turns the "tags" string array of a flags object into colored label entities for either a thread
 * or a message. Both public methods share parseLabels and differ only in how each tag string
 * becomes an entity. When colored tags are off, or the flags object has no "tags" key, an empty
 * list is returned.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.data.entities.ThreadLabel

class ColoredTagsParser(private val isColoredTagsOn: Boolean) {

    @Throws(JSONException::class)
    fun parseThreadLabels(flags: JSONObject, representation: MailThreadRepresentation): List<ThreadLabel> {
        return parseLabels(flags) { tag -> ThreadLabel(tag, representation, representation.mailThreadId) }
    }

    @Throws(JSONException::class)
    fun parseMessageLabels(flags: JSONObject, mail: MailMessage): List<MessageLabel> {
        return parseLabels(flags) { tag -> MessageLabel(tag, mail, mail.mailMessageId) }
    }

    @Throws(JSONException::class)
    private fun <T : ColoredLabels> parseLabels(flags: JSONObject, mapping: (String) -> T): List<T> {
        val tags = mutableListOf<T>()
        if (isColoredTagsOn && flags.has("tags")) {
            val tagsJson = flags.getJSONArray("tags")
            val length = tagsJson.length()
            for (i in 0 until length) {
                val tag = tagsJson.getString(i)

                tags.add(mapping(tag))
            }
        }
        return tags
    }

    companion object
}
