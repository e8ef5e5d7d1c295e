package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads the body and attachments of one message.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "message"})
public class LoadMailMessageCommand extends ServerCommandBase<LoadMailMessageCommand.Params, MailMessageContent> {

    public LoadMailMessageCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, MailMessageContent>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected MailMessageContent onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject json = new JSONObject(response.getText()).getJSONObject("body");
            String login = getParams().getLogin();
            MailMessageContent content = new MailMessageContent();
            content.setId(json.getString("id"));
            content.setMailMessageId(json.getString("id"));
            content.setAccount(login);
            content.setFolderId(json.optLong("folder"));
            content.setSubject(json.optString("subject"));
            content.setFrom(json.optString("from"));
            content.setTo(json.optString("to"));
            content.setFromFull(json.optString("from"));
            content.setCC(json.optString("cc"));
            content.setReplyTo(json.optString("reply_to"));
            content.setReplyAllTo(json.optString("reply_all_to"));
            content.setReplyAllCC(json.optString("reply_all_cc"));
            content.setFullDate(json.optLong("date") * 1000);
            content.setIsRead(!json.optBoolean("unread"));
            content.setFlagged(json.optBoolean("flagged"));
            content.setSmartReply(json.optBoolean("smart_reply"));
            content.setBodyHTML(json.optString("body_html"));
            content.setBodyPlain(json.optString("body_text"));
            List<Attach> attaches = new ArrayList<>();
            JSONArray attachesJson = json.optJSONArray("attaches");
            for (int i = 0; attachesJson != null && i < attachesJson.length(); i++) {
                JSONObject a = attachesJson.getJSONObject(i);
                Attach attach = new Attach(a.getString("id"), a.optString("cid"));
                attach.setDisposition("inline".equals(a.optString("disposition"))
                        ? Attach.Disposition.INLINE : Attach.Disposition.ATTACHMENT);
                attach.setAttachName(a.optString("name"));
                attach.setAttachContentType(a.optString("content_type"));
                attach.setAttachBodyLength(a.optLong("size"));
                attach.setAccountName(login);
                attach.setMessageContent(content);
                attaches.add(attach);
            }
            content.setAttachments(attaches);
            // the big files the letter links to (a group at the file storage): named and sized as the letter lists them
            JSONObject linkGroup = json.optJSONObject("attach_links");
            if (linkGroup != null) {
                content.setAttachLinkGroupId(linkGroup.getString("id"));
                content.setAttachLinkDueDate(linkGroup.optString("due_date"));
                List<AttachLink> links = new ArrayList<>();
                JSONArray files = linkGroup.getJSONArray("files");
                for (int i = 0; i < files.length(); i++) {
                    JSONObject f = files.getJSONObject(i);
                    AttachLink link = new AttachLink(null, f.getString("name"), f.getLong("size"), null, f.getString("download_link"));
                    link.setContentType(f.optString("content_type"));
                    link.setMessageContent(content);
                    links.add(link);
                }
                content.setAttachLinks(links);
            }
            return content;
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.GET, name = "id")
        private final String messageId;

        public Params(MailboxContext mailboxContext, DataManager dataManager, String messageId) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.messageId = messageId;
        }
    }
}
