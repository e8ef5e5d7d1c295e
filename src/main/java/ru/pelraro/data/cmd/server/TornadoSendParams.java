package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;

/**
 * Everything the message sending request carries.
 */
public interface TornadoSendParams {

    enum Priority {
        LOW(5),
        NORMAL(3),
        HIGH(1);

        private final int value;

        Priority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    MailboxContext getMailboxContext();

    String getTo();

    String getCc();

    String getBcc();

    String getFrom();

    String getSubject();

    String getOriginalBodyHtml();

    String getBodyText();

    String getBodyHtmlWithQuote();

    String getBlockQuote();

    Priority getPriority();

    AttachmentsEditor getAttachmentsEditor();

    boolean getHasInlineAttaches();

    long getSendDate();

    String getForward();

    String getReply();

    String getDraft();

    String getRedirect();

    ProgressListener<ProgressData> getProgressListener();
}
