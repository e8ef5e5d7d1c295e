/*
 * Reports the remind state of a mail list item through visitor dispatch: messages and thread
 * representations return their own remind state, while meta threads and plain threads always yield
 * NO_REMIND whatever they contain.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

public class HasReminderVisitor implements MailListItemVisitor<MailItem.RemindState> {
    @Override
    public MailItem.RemindState visitMessage(MailMessage message) {
        return message.hasReminder();
    }

    @Override
    public MailItem.RemindState visitMetaThread(MetaThread metaThread) {
        return MailItem.RemindState.NO_REMIND;
    }

    @Override
    public MailItem.RemindState visitThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        return threadRepresentation.hasReminder();
    }

    @Override
    public MailItem.RemindState visitThread(MailThread mailThread) {
        return MailItem.RemindState.NO_REMIND;
    }
}
