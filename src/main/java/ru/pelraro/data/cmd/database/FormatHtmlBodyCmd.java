/*
 * Produces formatted HTML for a message content in one or two steps. If the given content already
 * has an HTML body, the constructor queues the format-and-store command right away. Otherwise it
 * first queues a select for the HTML content, and onExecuteCommand adds the format command once
 * that select yields content with a body. When the format command finishes, its string is copied
 * onto the current content and the group result is set to OK with that content.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FormatHtmlBodyCmd")
public class FormatHtmlBodyCmd extends CommandGroup {

    private static final Log log = Log.getLog(FormatHtmlBodyCmd.class);

    private final Context context;
    /**
     * Replaced by the selected content, so the final result refers to the object whose body was
     * formatted.
     */
    private MailMessageContent content;

    public FormatHtmlBodyCmd(Context context, MailMessageContent messageContent, String folderId) {
        this.context = context;
        this.content = messageContent;
        if(TextUtils.isEmpty(messageContent.getBodyHTML())) {
            addCommand(new SelectMailContent(context, new SelectMailContent.Params(messageContent.getId(), folderId, SelectMailContent.ContentType.HTML)));
        } else {
            addCommand(new FormatAndUpdateMailMessageBodyColumnCommand(context, messageContent));
        }
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        // If the select yields no content, or content without an HTML body, no format command is
        // added. In that case this class never sets the group result.
        if(command instanceof SelectMailContent && result != null) {
            AsyncDbHandler.CommonResponse selectResponse = (AsyncDbHandler.CommonResponse) result;
            MailMessageContent selected = (MailMessageContent) selectResponse.getItem();
            if(selected != null && selected.getBodyHTML() != null) {
                content = selected;
                addCommand(new FormatAndUpdateMailMessageBodyColumnCommand(context, selected));
            }
        } else if(command instanceof FormatAndUpdateMailMessageBodyColumnCommand && result != null) {
            AsyncDbHandler.CommonResponse formatResponse = (AsyncDbHandler.CommonResponse) result;
            // The formatted string that FormatAndUpdateMailMessageBodyColumnCommand placed in its
            // response.
            String formattedHtml = (String) formatResponse.getObj();
            if(formattedHtml != null) {
                content.setFormattedBody(formattedHtml);
            } else {
                // A null string leaves the content unformatted, but the result below is still OK
                // with that content.
                log.w("Formatted HTML is null", formatResponse.getException());
            }
            setResult(new CommandStatus.OK<>(content));
        }
        return result;
    }
}
