/*
 * Turns a message's link attachments and cloud attachments into one numbered text block, either
 * plain or HTML depending on the separator. A Builder holds the message content and the separator.
 * Its appendLinks and appendCloudFiles methods each render one section into a field, and the
 * constructor joins the two sections. Set the separator first, because both append methods and the
 * constructor read it at the moment they run.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.util.Collection;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachInformation;

public class FullAttachInfo {
    private String text;

    private FullAttachInfo(Builder builder) {
        StringBuilder attachmentInfo = new StringBuilder()
                .append(builder.linksText);
        // The two sections are split by two separators only when both are non-empty. For example,
        // linksText "A", cloudText "B" and separator "<br>" give "A<br><br>B", while a single
        // section adds no separator. Links always come first, whatever order the append methods
        // ran in.
        if (!TextUtils.isEmpty(builder.linksText)
                && !TextUtils.isEmpty(builder.cloudText)) {
            attachmentInfo.append(builder.separator)
                    .append(builder.separator);
        }
        attachmentInfo.append(builder.cloudText);
        text = attachmentInfo.toString();
    }

    /**
     * Nothing is appended, so both sections keep their empty defaults and the resulting text is
     * the empty string.
     */
    public static FullAttachInfo createDefault(Context context) {
        return builder(context, new MailMessageContent())
                .build();
    }

    public static Builder builder(Context context, MailMessageContent content) {
        return new Builder(context, content);
    }

    @Override
    public String toString() {
        return text;
    }

    static class Builder {
        private String separator = "\n";
        private String linksText = "";
        private String cloudText = "";
        private MailMessageContent content;
        private Context context;

        public Builder(Context context, MailMessageContent content) {
            this.context = context;
            this.content = content;
        }

        /**
         * Each line starts with the separator. For example, counter 2 and name "a.pdf" produce
         * separator + "2. a.pdf(" + formatted size + ")", with no space before the parenthesis.
         */
        private void appendAttachLine(StringBuilder sb, int counter, AttachInformation attach) {
            sb.append(separator)
                    .append(counter).append(". ").append(attach.getFullName())
                    .append("(").append(Attach.getFormattedSize(attach.getFileSizeInBytes(), context.getApplicationContext())).append(")");
        }

        private String buildFileUri(String path) {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(context.getString(R.string.files_default_scheme));
            builder.authority(context.getString(R.string.files_default_host));
            builder.appendPath(path);
            return builder.toString();
        }

        /**
         * Returns an empty string when the message has no link list or no group id, so the
         * download line then ends right after its label and a space.
         */
        private String buildLinkGroupUri() {
            Collection<AttachLink> links = content.getAttachLinksList();
            String path = content.getAttachLinkGroupId();
            if (links != null && path != null) {
                return buildFileUri(path);
            }
            return "";
        }

        public Builder appendLinks() {
            Collection<AttachLink> attachLinks = content.getAttachLinksList();
            // The output order is: a "--" line, the header string, one numbered line per link, the
            // download line, then the expiry line.
            if (!attachLinks.isEmpty()) {
                StringBuilder attachmentInfo = new StringBuilder()
                        .append("--").append(separator)
                        .append(context.getString(R.string.files_mail_ru_header));
                int counter = 1;
                for (AttachLink attach : attachLinks) {
                    appendAttachLine(attachmentInfo, counter, attach);
                    counter++;
                }
                attachmentInfo.append(separator)
                        .append(context.getString(R.string.files_mail_ru_download_link)).append(' ')
                        .append(buildLinkGroupUri());
                // Keeps only the text before the first comma of the due date; if there is no
                // comma, the whole string is used.
                String linkDate = content.getAttachLinkDueDate().split(",")[0];
                linksText = attachmentInfo.append(separator)
                        .append(context.getString(R.string.files_mail_ru_expires)).append(" ").append(linkDate)
                        .toString();
            }
            return this;
        }

        public Builder appendCloudFiles() {
            Collection<AttachCloud> attachmentsCloud = content.getAttachmentsCloud();
            if (!attachmentsCloud.isEmpty()) {
                StringBuilder attachmentInfo = new StringBuilder()
                        .append("--").append(separator)
                        .append(context.getString(R.string.files_cloud_header));
                int counter = 1;
                for (AttachCloud attach : attachmentsCloud) {
                    appendAttachLine(attachmentInfo, counter, attach);
                    counter++;
                    // Each cloud file gets a second line, right after its numbered line, holding
                    // its referer.
                    attachmentInfo.append(separator)
                            .append(attach.getReferer(context));
                }
                cloudText = attachmentInfo.toString();
            }
            return this;
        }

        public FullAttachInfo build() {
            return new FullAttachInfo(this);
        }

        public Builder setSeparator(String separator) {
            this.separator = separator;
            return this;
        }
    }
}
