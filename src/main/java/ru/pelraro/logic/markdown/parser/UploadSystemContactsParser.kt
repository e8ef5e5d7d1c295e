/*
 * Reports for /system_contact_upload_is_granted whether system contacts backup is enabled. Each
 * call locates the backuper factory for the context and creates a fresh backuper only to query it.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.utils.Locator
import java.util.regex.Matcher

class UploadSystemContactsParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    override fun createVariable(matcher: Matcher?): Variable? =
        BooleanVariable(
                Locator.locate(context, SystemContactsBackuperFactory::class.java)
                        .create()
                        .isBackupEnabled()
        )

    companion object {
        private const val PATTERN = "/system_contact_upload_is_granted"
    }

}
