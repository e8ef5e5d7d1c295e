/*
 * Counts how many messages a list item stands for: a single message counts one, a thread
 * representation reports its own message count, and meta threads and threads count zero.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

public class MailListItemCountVisitor implements MailListItemVisitor<Integer> {
    @Override
    public Integer visitMessage(MailMessage message) {
        return 1;
    }

    @Override
    public Integer visitMetaThread(MetaThread metaThread) {
        return 0;
    }

    @Override
    public Integer visitThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        return threadRepresentation.getMessagesCount();
    }

    @Override
    public Integer visitThread(MailThread thread) {
        return 0;
    }
}
