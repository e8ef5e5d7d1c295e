/*
 * Describes the mail_message entity to the search cache, keyed by the ID field, with one FieldInfo
 * per MailMessageField value carrying its snippet, FTS, grep and return flags.
 */
package ru.pelraro.portal.kit.search.offline

import ru.pelraro.portal.kit.search.offline.mapping.MailMessageField
import ru.pelraro.search.offline.data.EntityInfo
import ru.pelraro.search.offline.data.FieldInfo

class MailMessageEntityInfoProvider {

    fun createEntityInfo(): EntityInfo {
        return EntityInfo("mail_message",
                MailMessageField.ID.fieldName,
                MailMessageField.values().map {
                    FieldInfo(it.fieldName, it.returnSnippet, it.useFts, it.useGrep, it.returnValue)
                }
        )
    }
}
