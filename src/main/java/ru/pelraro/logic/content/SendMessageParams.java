/*
 * Read-only view of what a send needs: account login, sender and recipient lists, subject, and
 * plain and HTML bodies. It also carries the send date, a set of Linked fields describing another
 * message (sender, recipients, subject, date, body, attachment metadata), and forward and reply
 * message ids. Send type, reason and draft type round it out.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.DraftType;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;

public interface SendMessageParams {

    String getLogin();

    String getForwardMessageId();

    String getReplyMessageId();

    String getLinkedCc();

    String getLinkedFrom();

    String getLinkedTo();

    String getLinkedBcc();

    String getFrom();

    String getTo();

    String getBcc();

    String getCc();

    long getSendDate();

    boolean isHasInlineAttaches();

    String getLinkedHtmlBodyPlain();

    String getLinkedAttachMetadata();

    String getMessageBodyPlain();

    String getMessageBodyHtml();

    String getLinkedHtmlBody();

    long getLinkedDate();

    String getLinkedFromFull();

    String getSubject();

    String getLinkedSubject();

    SendMessageType getSendMessageType();

    SendMessageReason getSendMessageReason();

    AttachmentsEditor createAttachmentsEditor();

    String getHtmlBodyFactory();

    DraftType getDraftType();

    String getSendingModeMessageId();
}
