/*
 * Tells whether a mail list item is a single message: visitMessage returns true and every other
 * kind of item returns false.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread

class MailMessageItemVisitor : MailListItemVisitor<Boolean> {
    /**
     * The argument is never read, so a null message still yields true.
     */
    override fun visitMessage(mailMessage: MailMessage?): Boolean {
        return true
    }

    override fun visitMetaThread(metaThread: MetaThread?): Boolean {
        return false
    }

    override fun visitThreadRepresentation(representation: MailThreadRepresentation?): Boolean {
        return false
    }

    override fun visitThread(mailThread: MailThread?): Boolean {
        return false
    }

}
