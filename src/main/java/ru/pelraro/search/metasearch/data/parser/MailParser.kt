/*
 * Converts a mail search JSON response into SearchResult.MailLetter items. parse first decodes the
 * optional folder list under found.folders, then decodes every entry of the messages array with
 * one lenient kotlinx Json instance. It then maps each letter DTO to a result, taking the folder
 * name from the decoded folders and converting both correspondent lists through
 * convertCorrespondents.
 */
package ru.pelraro.search.metasearch.data.parser

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.search.metasearch.data.dto.MailFolderDto
import ru.pelraro.search.metasearch.data.dto.MailLetterDto
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Парсер для ответа на запрос поиска писем Mail
 *
 * @see MailLetterDto
 * @see SearchResult.MailLetter
 */
internal class MailParser : ResultParser<SearchResult.MailLetter>() {

    /**
     * Keeps the input order and copies only name and email, so an empty list gives an empty list.
     */
    private fun convertCorrespondents(list: List<MailLetterDto.Correspondents.Correspondent>): List<SearchResult.MailLetter.Correspondent> {
        return list.map {
            SearchResult.MailLetter.Correspondent(
                name = it.name,
                email = it.email
            )
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Throws(JSONException::class)
    override fun parse(result: JSONObject): List<SearchResult.MailLetter>? {
        // A new lenient Json is built on each parse call and shared by the folder and message
        // decoding below.
        val json = Json {
            isLenient = true
        }

        // When found or its folders array is missing, folders stays null and every letter gets an
        // empty folderName instead of failing.
        val folders = result.optJSONObject("found")
            ?.optJSONArray("folders")
            ?.let {
                (0 until it.length()).map { pos ->
                    val folderStr = it.getJSONObject(pos).toString()
                    // Each org.json object is turned back into a string so kotlinx can decode it
                    // into the DTO.
                    json.decodeFromString(json.serializersModule.serializer<MailFolderDto>(), folderStr)
                }
            }

        // A missing messages array returns null, while an empty array yields an empty list.
        val dtoList = result.optJSONArray("messages")?.let { array ->
            (0 until array.length()).map {
                val msgObj = array.getJSONObject(it).toString()
                json.decodeFromString(json.serializersModule.serializer<MailLetterDto>(), msgObj)
            }
        } ?: return null

        // Dates are multiplied by 1000, treating them as seconds, so 1700000000 becomes
        // 1700000000000 ms. The first folder with a matching id supplies the name, and an unknown
        // id gives "".
        return dtoList.map {
            SearchResult.MailLetter(
                id = it.id,
                folderId = it.folder,
                folderName = folders?.firstOrNull { folder -> folder.id == it.folder }?.name.orEmpty(),
                subject = it.subject,
                dateMillis = it.date * 1000,
                sendDateMillis = it.sendDate * 1000,
                snoozeDateMillis = it.snoozeDate * 1000,
                snippet = it.searchSnippet.value,
                priority = it.priority,
                threadId = it.threadId,
                attachmentsCount = it.attachmentsCount,
                transactionCategory = it.transactionCategory,

                isUnread = it.flags.isUnread,
                isFlagged = it.flags.isFlagged,
                isReply = it.flags.isReply,
                isForward = it.flags.isForward,
                hasAttach = it.flags.isAttach,
                isNewsletter = it.flags.isNewsletter,
                isBimiMsg = it.flags.isBimiMsg,
                isBimiImportantMsg = it.flags.isBimiImportantMsg,
                isOfficial = it.flags.isOfficial,
                isOfficialNewsletter = it.flags.isOfficialNewsletter,

                meta = it.meta?.map { meta -> meta.type },

                correspondentsFrom = convertCorrespondents(it.correspondents.from),
                correspondentsTo = convertCorrespondents(it.correspondents.to)
            )
        }
    }
}
