/*
 * Builds header info for mail list items by visitor dispatch. Messages and thread representations
 * are handed to HeaderInfoBuilder, while plain threads and meta threads always yield null.
 */
package ru.pelraro.logic.header

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.MailListItemVisitor

class BuildHeaderInfoVisitor : MailListItemVisitor<HeaderInfo?> {
    override fun visitMessage(mailMessage: MailMessage): HeaderInfo? = HeaderInfoBuilder.fromMessage(mailMessage)
    override fun visitThreadRepresentation(representation: MailThreadRepresentation): HeaderInfo? = HeaderInfoBuilder.buildFromFirstThread(representation)
    override fun visitThread(mailThread: MailThread): HeaderInfo? = null
    override fun visitMetaThread(metaThread: MetaThread): HeaderInfo? = null
}
