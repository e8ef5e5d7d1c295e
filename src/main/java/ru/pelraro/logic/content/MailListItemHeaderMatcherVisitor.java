/*
 * Decides whether a list item is the one a HeaderInfo describes: messages match on message id,
 * thread representations on thread id, and meta threads and threads never match.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.header.HeaderInfo;

public class MailListItemHeaderMatcherVisitor implements MailListItemVisitor<Boolean> {

    @NonNull
    private final HeaderInfo headerInfo;

    public MailListItemHeaderMatcherVisitor(@NonNull HeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    @Override
    public Boolean visitThreadRepresentation(MailThreadRepresentation threadRepresentation) {
        // A null or empty thread id in the header matches nothing, so a header without a thread
        // never matches a thread representation.
        return !TextUtils.isEmpty(headerInfo.getThreadId()) && headerInfo.getThreadId().equals(threadRepresentation.getMailThreadId());
    }

    @Override
    public Boolean visitMessage(MailMessage message) {
        // The comparison starts from the header's message id, so that id must not be null here.
        return headerInfo.getMailMessageId().equals(message.getMailMessageId());
    }

    @Override
    public Boolean visitMetaThread(MetaThread metaThread) {
        return false;
    }

    @Override
    public Boolean visitThread(MailThread thread) {
        return false;
    }

}
