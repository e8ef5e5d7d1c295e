/*
 * Chooses, for each way of composing, which quoted header and attachment summary a new mail gets.
 * DEFAULT adds no header and an empty summary. REPLY builds a reply header but also an empty
 * summary. FORWARD builds a forward header plus a "<br>"-separated summary of link and cloud
 * attachments. Header text comes from a MessageHeaderCreator built from the context and the given
 * HeaderFormatter.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;

import ru.pelraro.data.entities.MailMessageContent;

public enum HeaderFactory {

    DEFAULT {
        @Override
        public FullAttachInfo createAttachInfo(Context context, MailMessageContent messageContent) {
            return FullAttachInfo.createDefault(context);
        }

        @Override
        public String createHeader(Context context, HeaderFormatter headerFormatter, MessageContentEntity messageContent) {
            return "";
        }
    },
    FORWARD {
        // Reachable only from this constant's own body, since HeaderFactory does not declare it.
        // The separator is set before the sections are appended, so every line break in the
        // summary is "<br>".
        public FullAttachInfo getFullAttachInfo(MailMessageContent messageContent, Context context) {
            return FullAttachInfo.builder(context, messageContent)
                    .setSeparator("<br>")
                    .appendLinks()
                    .appendCloudFiles()
                    .build();
        }

        @Override
        public FullAttachInfo createAttachInfo(Context context, MailMessageContent messageContent) {
            return getFullAttachInfo(messageContent, context);
        }


        @Override
        public String createHeader(Context context, HeaderFormatter headerFormatter, MessageContentEntity messageContent) {
            MessageHeaderCreator headerCreator = new MessageHeaderCreator(context, headerFormatter);
            return headerCreator.createForwardHeader(messageContent);
        }
    },
    REPLY {
        @Override
        public FullAttachInfo createAttachInfo(Context context, MailMessageContent messageContent) {
            return FullAttachInfo.createDefault(context);
        }

        @Override
        public String createHeader(Context context, HeaderFormatter headerFormatter, MessageContentEntity messageContent) {
            MessageHeaderCreator headerCreator = new MessageHeaderCreator(context, headerFormatter);
            return headerCreator.createReplyHeader(messageContent);
        }
    };

    /**
     * Создает описание аттачей-ссылок и файлов из облака
     */
    public abstract FullAttachInfo createAttachInfo(Context context, MailMessageContent messageContent);


    /**
     * The formatter decides escaping and line breaks, so one constant can produce either plain or
     * HTML header text.
     */
    public abstract String createHeader(Context context, HeaderFormatter headerFormatter, MessageContentEntity messageContent);
}
