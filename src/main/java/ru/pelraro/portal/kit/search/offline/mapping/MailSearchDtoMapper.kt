/*
 * Builds a SearchResult.MailLetter from one search row, given as a map from column name to string
 * value and keyed by MailMessageField.fieldName. Each field goes through a small reader that
 * either returns the typed value or throws a FieldMappingException subtype. So a single missing or
 * malformed required column aborts the whole letter. The folder name comes from FolderCache, the
 * meta column is parsed as a JSON array, and the sender and recipient columns are split into RFC
 * 822 addresses.
 */
package ru.pelraro.portal.kit.search.offline.mapping

import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.logic.content.MailPriority
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.utils.rfc822.Rfc822Tokenizer

internal class MailSearchDtoMapper {

    /**
     * Thread id and transaction category are read directly and may be null. The three date fields
     * default to -1 when absent. Every other field is required and throws FieldNotFoundException
     * when missing.
     */
    @Throws(FieldMappingException::class)
    fun mapToMailLetter(
        fieldValues: Map<String, String>,
        folderNamesCache: FolderCache
    ): SearchResult.MailLetter = SearchResult.MailLetter(
        id = readString(fieldValues, MailMessageField.ID),
        folderId = readInt(fieldValues, MailMessageField.FOLDER),
        folderName = folderNamesCache.getFolderName(readInt(fieldValues, MailMessageField.FOLDER)),
        subject = readString(fieldValues, MailMessageField.THEME),
        dateMillis = readLong(fieldValues, MailMessageField.DATE),
        sendDateMillis = readLong(fieldValues, MailMessageField.SEND_DATE),
        snoozeDateMillis = readLong(fieldValues, MailMessageField.SNOOZE_DATE),
        snippet = readString(fieldValues, MailMessageField.SNIPPET),
        priority = readPriority(fieldValues, MailMessageField.PRIORITY),
        threadId = fieldValues[MailMessageField.THREAD.fieldName],
        attachmentsCount = readInt(fieldValues, MailMessageField.ATTACHMENTS_COUNT),
        transactionCategory = fieldValues[MailMessageField.CATEGORY.fieldName],
        isUnread = readBoolean(fieldValues, MailMessageField.IS_UNREAD),
        isFlagged = readBoolean(fieldValues, MailMessageField.IS_FLAGGED),
        isReply = readBoolean(fieldValues, MailMessageField.IS_REPLY),
        isForward = readBoolean(fieldValues, MailMessageField.IS_FORWARD),
        hasAttach = readBoolean(fieldValues, MailMessageField.HAS_ATTACH),
        isNewsletter = readBoolean(fieldValues, MailMessageField.IS_NEWSLETTER),
        meta = parseStringList(readString(fieldValues, MailMessageField.META)),
        isBimiMsg = readBoolean(fieldValues, MailMessageField.IS_BIMI_MSG),
        isBimiImportantMsg = readBoolean(fieldValues, MailMessageField.IS_BIMI_IMPORTANT_MSG),
        isOfficial = readBoolean(fieldValues, MailMessageField.IS_OFFICIAL),
        isOfficialNewsletter = readBoolean(fieldValues, MailMessageField.IS_OFFICIAL_NEWSLETTER),
        correspondentsFrom = parseCorrespondents(readString(fieldValues, MailMessageField.FROM)),
        correspondentsTo = parseCorrespondents(readString(fieldValues, MailMessageField.TO))
    )

    /**
     * Tokenizes the header into addresses in token order. A missing display name or address part
     * becomes an empty string, so a Correspondent never holds null.
     */
    private fun parseCorrespondents(correspondentString: String): List<SearchResult.MailLetter.Correspondent> {
        val addressList = Rfc822Tokenizer.tokenize(correspondentString)
        val correspondentsList = ArrayList<SearchResult.MailLetter.Correspondent>(addressList.size)
        for (address in addressList) {
            correspondentsList.add(
                SearchResult.MailLetter.Correspondent(address.name.orEmpty(), address.address.orEmpty())
            )
        }
        return correspondentsList
    }

    /**
     * Expects the text of a JSON array, so that, for example, ["a","b"] gives the list [a, b]. Any
     * JSONException, such as one from text that is not an array, is rethrown as
     * FieldInvalidFormatException, with the raw value in the message.
     */
    private fun parseStringList(meta: String): List<String> {
        return try {
            val metaJson = JSONArray(meta)
            val metaList = ArrayList<String>(metaJson.length())
            for (i in 0 until metaJson.length()) {
                metaList.add(metaJson.getString(i))
            }
            metaList
        } catch (e: JSONException) {
            throw FieldInvalidFormatException("Parse meta error: value='$meta'", e)
        }
    }

    /**
     * Returns the raw value unchanged, so an empty string passes and only a missing key throws.
     */
    private fun readString(fieldValues: Map<String, String>, key: MailMessageField): String {
        return fieldValues[key.fieldName] ?: throw FieldNotFoundException(key.fieldName)
    }

    /**
     * Only the exact string "1" is true, so "0", "true" and "" all map to false. A missing column
     * still throws.
     */
    private fun readBoolean(fieldValues: Map<String, String>, key: MailMessageField): Boolean {
        return (fieldValues[key.fieldName] ?: throw FieldNotFoundException(key.fieldName)) == "1"
    }

    /**
     * A missing column throws FieldNotFoundException. Text that is not a decimal Int, such as
     * "12a" or a value beyond Int range, throws FieldInvalidFormatException wrapping the
     * NumberFormatException.
     */
    private fun readInt(fieldValues: Map<String, String>, key: MailMessageField): Int {
        val value = fieldValues[key.fieldName] ?: throw FieldNotFoundException(key.fieldName)
        return try {
            value.toInt()
        } catch (e: NumberFormatException) {
            throw FieldInvalidFormatException("Field ${key.fieldName}; value='$value'", e)
        }
    }

    /**
     * Unlike the other readers, a missing column is not an error here and defaults to -1. So an
     * absent date comes out as -1 millis, and only unparsable text throws.
     */
    private fun readLong(fieldValues: Map<String, String>, key: MailMessageField): Long {
        val value = fieldValues[key.fieldName] ?: "-1"
        return try {
            value.toLong()
        } catch (e: NumberFormatException) {
            throw FieldInvalidFormatException("Field ${key.fieldName}; value='$value'", e)
        }
    }

    /**
     * The stored value must be a name that MailPriority.valueOf accepts, and it is stored as its
     * image code, which toMailMessage later reverses with fromImageCode. A name that valueOf
     * rejects with IllegalArgumentException is rethrown as FieldInvalidFormatException.
     */
    private fun readPriority(fieldValues: Map<String, String>, key: MailMessageField): Int {
        val value = fieldValues[key.fieldName] ?: throw FieldNotFoundException(key.fieldName)
        return try {
            MailPriority.Parser().toImageCode(MailPriority.valueOf(value))
        } catch (e: IllegalArgumentException) {
            throw FieldInvalidFormatException("Field ${key.fieldName}; value='$value'", e)
        }
    }

    /**
     * Reads just the ID column, with the same missing-column failure as the full mapping, without
     * building a whole letter.
     */
    fun getId(fieldValues: Map<String, String>): String {
        return readString(fieldValues, MailMessageField.ID)
    }

    companion object
}
