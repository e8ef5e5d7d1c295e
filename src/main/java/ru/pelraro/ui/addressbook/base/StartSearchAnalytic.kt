package ru.pelraro.ui.addressbook.base

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailboxSearch

/** Reports that a search was started from the contact card. */
class StartSearchAnalytic(private val search: MailboxSearch) {

    fun send(context: Context) {
        MailAppDependencies.analytics(context).searchEvent("StartSearch", "ContactCard")
    }
}
