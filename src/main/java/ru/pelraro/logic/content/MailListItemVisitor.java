/*
 * One method per concrete list item type, each returning a result of type R, so an operation can
 * be written once to cover all four types.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

public interface MailListItemVisitor<R> {
    R visitMessage(MailMessage message);
    R visitThread(MailThread thread);
    R visitMetaThread(MetaThread metaThread);
    R visitThreadRepresentation(MailThreadRepresentation threadRepresentation);
}
