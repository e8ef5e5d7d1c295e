/*
 * Builds the header text placed above a forwarded or replied-to message. It pulls fields from a
 * MessageContentEntity and hands address formatting, subject formatting and the choice of line
 * break to the HeaderFormatter.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import ru.pelraro.util.DateFormat;

public class MessageHeaderCreator {
    private final Context context;
    private final HeaderFormatter formatter;

    public MessageHeaderCreator(Context context, HeaderFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
    }

    /**
     * Skips the line entirely when the value is null or empty, so a message without CC produces no
     * CC line. Otherwise it writes the localized title, a space, the formatted value and the
     * formatter's line break.
     */
    private void appendHeaderLine(StringBuilder header, @StringRes int titleResId, String value) {
        if (!TextUtils.isEmpty(value)) {
            String formatAddress = formatter.formatAddress(value);
            header.append(context.getString(titleResId)).append(" ").append(formatAddress).append(formatter.newLineSequence());
        }
    }

    public String createForwardHeader(MessageContentEntity header) {
        StringBuilder formHeader = new StringBuilder();
        formHeader.append("-------- ").append(context.getString(R.string.forwarded_message)).append(" --------").append(formatter.newLineSequence());
        appendHeaderLine(formHeader, R.string.mailbox_from, header.getFromFull());
        appendHeaderLine(formHeader, R.string.mailbox_to, header.getTo());
        appendHeaderLine(formHeader, R.string.mailbox_cc, header.getCC());
        // The date and subject lines are written even when the subject is empty. The subject line
        // ends without a trailing line break.
        formHeader.append(context.getString(R.string.forward_header_date_symbol)).append(" ").append(DateFormat.getInstance().format(header.getFullDate(), context)).append(formatter.newLineSequence());
        formHeader.append(context.getString(R.string.forward_header_subject_symbol)).append(" ").append(formatter.formatSubject(header.getSubject()));
        return formHeader.toString();
    }

    /**
     * Produces a single line: the formatted date, the localized sender marker, the formatted full
     * sender address and a closing colon.
     */
    public String createReplyHeader(MessageContentEntity header) {
        String src = formatter.formatAddress(header.getFromFull());
        return DateFormat.getInstance().format(header.getFullDate(), context) + " " + context.getString(R.string.reply_header_sender_symbol) + " " + src + ":";
    }

}
