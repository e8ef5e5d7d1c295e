/*
 * Extends the base field comparison of mail thread representations with the reminder flag, order
 * items and statement statuses metadata. Copies go through the copy constructor.
 */
package ru.pelraro.logic.eventcache.descriptor

import java.util.Objects
import ru.pelraro.data.entities.MailThreadRepresentation

class RepresentationDescriptor : BaseFieldDescriptor<MailThreadRepresentation>() {
    override fun equals(o1: MailThreadRepresentation, o2: MailThreadRepresentation): Boolean {
        if (super.equals(o1, o2) && o1.hasReminder() == o2.hasReminder()) {
            // When mailThread is null on both sides, each safe call yields null, so these checks
            // pass.
            if (o1.mailThread?.orderItems == o2.mailThread?.orderItems) {
                if (o1.mailThread?.statementStatusesMeta == o2.mailThread?.statementStatusesMeta) {
                    return true
                }
            }
        }
        return false
    }

    override fun copy(item: MailThreadRepresentation): MailThreadRepresentation {
        return MailThreadRepresentation(item)
    }

    @Suppress("CheckResult")
    override fun hashCode(o: MailThreadRepresentation): Int {
        // Hashes the same fields that equals compares, so items that compare equal also get equal
        // hashes.
        return Objects.hash(super.hashCode(o),
                o.hasReminder(), o.mailThread?.orderItems, o.mailThread?.statementStatusesMeta)
    }

}
