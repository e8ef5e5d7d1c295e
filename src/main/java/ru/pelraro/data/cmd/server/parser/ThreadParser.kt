package ru.pelraro.data.cmd.server.parser

import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailPaymentsMetaUtils
import ru.pelraro.logic.content.MailPriority
import java.util.Date

/**
 * Reads the threads of a status answer: each thread with one representation per folder it has
 * messages in. With the extended parsing of the configuration, the per-folder counters are read
 * too.
 */
class ThreadParser(private val login: String?, private val extendedParsing: Boolean) {

    fun parse(threadsJson: JSONArray): List<MailThread> {
        val threads = ArrayList<MailThread>()
        for (i in 0 until threadsJson.length()) {
            threadsJson.optJSONObject(i)?.let { threads.add(parseThread(it)) }
        }
        return threads
    }

    private fun parseThread(json: JSONObject): MailThread {
        val thread = MailThread()
        thread.setId(json.optString("id"))
        thread.setAccountName(login)
        thread.setMessagesCount(json.optInt("length"))
        thread.setLastModified(json.optLong("last_modified"))
        thread.setDeliveryDate(json.optLong("date"))
        thread.setSnoozeDate(json.optLong("snooze"))
        thread.setPriority(MailPriority.Parser().fromImageCode(json.optInt("priority", 3)))
        val representations = ArrayList<MailThreadRepresentation>()
        val folders = json.optJSONArray("folders") ?: JSONArray()
        for (i in 0 until folders.length()) {
            folders.optJSONObject(i)?.let { representations.add(parseRepresentation(thread, json, it)) }
        }
        thread.setMailThreadRepresentations(representations)
        return thread
    }

    private fun parseRepresentation(thread: MailThread, threadJson: JSONObject, json: JSONObject): MailThreadRepresentation {
        val representation = MailThreadRepresentation()
        representation.setMailThread(thread)
        representation.setFolderId(json.optLong("folder"))
        representation.setLastMessageId(json.optString("last_message_id"))
        representation.setSubject(threadJson.optString("subject"))
        representation.setSnippet(json.optString("snippet", threadJson.optString("snippet")))
        representation.setFrom(json.optString("from", threadJson.optString("from")))
        representation.setDate(Date(json.optLong("date", threadJson.optLong("date")) * 1000))
        representation.setUnread(json.optBoolean("unread"))
        representation.setFlagged(json.optBoolean("flagged"))
        representation.setHasAttach(json.optBoolean("has_attach"))
        representation.setNewsletter(json.optBoolean("newsletter"))
        representation.setMessagesCount(json.optInt("length", thread.messagesCount))
        // the bills of the folder's last message, of the kinds the payment plates know
        representation.setMailPaymentsMeta(MailPaymentsMetaUtils.filterKnownMeta(json.optJSONArray("meta") ?: JSONArray()).toString())
        if (extendedParsing) {
            representation.setUnreadCount(json.optInt("unread_count"))
            representation.setFlaggedCount(json.optInt("flagged_count"))
        }
        return representation
    }
}
