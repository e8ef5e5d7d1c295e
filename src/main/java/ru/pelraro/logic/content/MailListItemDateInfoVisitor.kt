/*
 * Visitor that turns each mail list item's time into a MailListDateInfo holding a yyyy-MM-dd date,
 * the whole days elapsed since then, and the constant "1". Every visit converts to epoch
 * milliseconds first; MetaThread.date is multiplied by 1000, so it holds seconds.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.folders.interactor.MailListDateInfo

class MailListItemDateInfoVisitor : MailListItemVisitor<MailListDateInfo> {
    private fun formatDateInfo(time: Long): MailListDateInfo {
        val date = dateFormat.format(time)
        val diffDay = time.formatItemTime()
        return MailListDateInfo(date, diffDay, "1")
    }

    override fun visitMessage(mailMessage: MailMessage) = formatDateInfo(mailMessage.date.time)

    override fun visitMetaThread(metaThread: MetaThread) = formatDateInfo(metaThread.date * 1000)

    override fun visitThreadRepresentation(representation: MailThreadRepresentation) = formatDateInfo(representation.date.time)

    override fun visitThread(mailThread: MailThread) = formatDateInfo(mailThread.deliveryDate)

}
