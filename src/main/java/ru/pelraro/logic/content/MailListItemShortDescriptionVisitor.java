/*
 * Builds one-line descriptions of list items, giving each item's type name with its identifying
 * ids and its folder; describeAll joins them for a whole list.
 */
package ru.pelraro.logic.content;

import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;

public class MailListItemShortDescriptionVisitor implements MailListItemVisitor<String> {
    @Override
    public String visitMessage(MailMessage message) {
        return "MailMessage(id=" + message.getMailMessageId() +
                ", folderId=" + message.getFolderId() + ")";
    }

    @Override
    public String visitThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        return "MailThreadRepresentation(lastMessageId=" + threadRepresentation.getLastMessageId() + ", " +
                "threadId=" + threadRepresentation.getMailThreadId() +
                ", folderId=" + threadRepresentation.getFolderId() + ")";
    }

    @Override
    public String visitMetaThread(MetaThread metaThread) {
        // Meta threads are described by folder id only.
        return "MetaThread(" + metaThread.getFolderId() + ")";
    }

    @Override
    public String visitThread(MailThread thread) {
        return "MailThread(id=" + thread.getId() + ")";
    }

    /**
     * Uses one visitor for the whole list and appends each description followed by a newline, so
     * two items give two lines ending in a newline, and an empty list gives an empty string.
     */
    public static <V extends MailListItem<?>> String describeAll(List<V> items) {
        MailListItemShortDescriptionVisitor visitor = new MailListItemShortDescriptionVisitor();
        StringBuilder sb = new StringBuilder();
        for (V item : items) {
            sb.append(item.acceptVisitor(visitor)).append("\n");
        }
        return sb.toString();
    }
}
