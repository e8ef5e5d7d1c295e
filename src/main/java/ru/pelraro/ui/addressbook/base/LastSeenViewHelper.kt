package ru.pelraro.ui.addressbook.base

import com.fly.app.mail.R
import ru.pelraro.ui.addressbook.model.LastSeenClient

/** The icon that tells where a contact was last seen. */
class LastSeenViewHelper {

    fun getClientIconRes(client: LastSeenClient?): Int = when (client) {
        LastSeenClient.WEB -> R.drawable.ic_last_seen_web
        LastSeenClient.MOBILE -> R.drawable.ic_last_seen_mobile
        null -> 0
    }

    fun getIconRes(client: LastSeenClient?): Int = getClientIconRes(client)
}
