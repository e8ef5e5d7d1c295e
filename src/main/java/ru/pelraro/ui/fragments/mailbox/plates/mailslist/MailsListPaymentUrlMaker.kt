/*
 * Builds the URL opened for a mail-list plate payment. Moneta-skin URLs are first rebuilt by
 * MonetaPaymentUrlMaker with the mails-list source, and then every URL gets the query parameter
 * from=list.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.net.Uri
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.MonetaPaymentUrlMaker
import ru.pelraro.utils.UriUtils

object MailsListPaymentUrlMaker {

    fun buildPaymentUrl(url: String, skin: String): String {
        return UriUtils.setQueryParameter(if (skin == PayFromLetterPlate.MONETA.skin) {
            Uri.parse(MonetaPaymentUrlMaker.buildPaymentUrl(url, MonetaPaymentUrlMaker.Source.MAILS_LIST_PLATE))
        } else {
            Uri.parse(url)
        }, "from", "list")
                .toString()
    }
}
