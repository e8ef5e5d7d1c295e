/*
 * Derives a long value for each list item: the hash code of the message id, the last message id or
 * the thread id, widened to long, and for meta threads the folder id.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

public class MailListItemUniqueIdVisitor implements MailListItemVisitor<Long> {
    @Override
    public Long visitMessage(MailMessage message) {
        return (long) message.getMailMessageId().hashCode();
    }

    @Override
    public Long visitMetaThread(MetaThread metaThread) {
        // A meta thread's value is its folder id, not a hash.
        return metaThread.getFolderId();
    }

    @Override
    public Long visitThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        return (long) threadRepresentation.getLastMessageId().hashCode();
    }

    @Override
    public Long visitThread(MailThread thread) {
        return (long) thread.getId().hashCode();
    }
}
