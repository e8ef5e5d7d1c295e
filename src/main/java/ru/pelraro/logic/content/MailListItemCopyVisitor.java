/*
 * Copies a list item by passing it to the constructor of its own class, so the result is a new
 * object of the same class as the input for each of the four item types.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

public class MailListItemCopyVisitor implements MailListItemVisitor<MailListItem<?>> {
    @Override
    public MailListItem<?> visitMessage(MailMessage message) {
        // How deep the copy goes is decided by the constructor being called.
        return new MailMessage(message);
    }

    @Override
    public MailListItem<?> visitMetaThread(MetaThread metaThread) {
        return new MetaThread(metaThread);
    }

    @Override
    public MailListItem<?> visitThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        return new MailThreadRepresentation(threadRepresentation);
    }

    @Override
    public MailListItem<?> visitThread(MailThread thread) {
        return new MailThread(thread);
    }
}
