package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.cmd.AttachmentManagementCommand;
import ru.pelraro.logic.cmd.DelayResolver;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;

/**
 * Sends, schedules or saves as draft one message through the mail API, then runs the follow-up
 * command (e.g. marking the original as replied) when the request succeeded. The files added to
 * the message are uploaded first, into a bundle that the request names.
 */
public class TornadoSendCommand extends CommandGroup implements AttachmentManagementCommand {

    /**
     * What the request does with the message; the value names the API method.
     */
    public enum RequestStrategy {
        SEND_NEW("send"),
        SAVE_DRAFT("draft"),
        SEND_LATER("send");

        private final String method;

        RequestStrategy(String method) {
            this.method = method;
        }

        public String getMethod() {
            return method;
        }
    }

    private final Context context;
    private final MailboxContext mailboxContext;
    private final TornadoSendEditableParams params;
    private final RequestStrategy requestStrategy;
    private final DelayResolver delay;
    @Nullable
    private final Command<?, ?> afterSendCommand;

    public TornadoSendCommand(Context context, MailboxContext mailboxContext, TornadoSendEditableParams params,
                              RequestStrategy requestStrategy, DelayResolver delay, @Nullable Command<?, ?> afterSendCommand) {
        this.params = params;
        this.requestStrategy = requestStrategy;
        this.delay = delay;
        this.afterSendCommand = afterSendCommand;
        this.context = context;
        this.mailboxContext = mailboxContext;
        AttachmentsEditor editor = params.getAttachmentsEditor();
        if (editor != null && !editor.getAddedAttachments2().isEmpty()) {
            addCommand(new CloudAttachmentsUploader(context, mailboxContext, editor.getAddedAttachments2(), params.getProgressListener()));
        } else {
            addCommand(sendRequest(null));
        }
    }

    /** The send itself, naming the bundle of the files uploaded for it (null: none). */
    private SendRequest sendRequest(@Nullable String bundle) {
        return new SendRequest(context, new SendRequest.Params(context, mailboxContext, params, requestStrategy, bundle));
    }

    public RequestStrategy getRequestStrategy() {
        return requestStrategy;
    }

    public DelayResolver getDelay() {
        return delay;
    }

    @Override
    public long getTotalSize() {
        AttachmentsEditor editor = params.getAttachmentsEditor();
        return editor == null ? 0 : editor.getTotalFileSize(editor.getCurrentAttachments());
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (command instanceof CloudAttachmentsUploader) {
            if (result instanceof CommandStatus.OK) {
                String bundle = (String) ((CommandStatus.OK<?>) result).getData();
                addCommand(sendRequest(bundle));
            } else {
                setResult(result);
            }
        } else if (command instanceof SendRequest) {
            setResult(result);
            if (NetworkCommand.statusOK(result) && afterSendCommand != null) {
                addCommand(afterSendCommand);
            }
        }
        return result;
    }

    /**
     * The request itself; the response names the id the message got on the server.
     */
    @UrlPath(pathSegments = {"api", "v1", "messages", "send"})
    static class SendRequest extends PostServerRequest<SendRequest.Params, String> {

        SendRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected MailAuthorizationApiType getAuthorizationApiType() {
            return MailAuthorizationApiType.TORNADO_MPOP;
        }

        @Override
        protected NetworkCommand<Params, String>.NetworkCommandBaseDelegate getCustomDelegate() {
            return new TornadoDelegate();
        }

        @Override
        protected String onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
            try {
                JSONObject body = new JSONObject(response.getText()).optJSONObject("body");
                return body == null ? "" : body.optString("message_id", "");
            } catch (JSONException e) {
                throw new PostExecuteException("json", e);
            }
        }

        static class Params extends ServerCommandBaseParams {
            @Param(method = HttpMethod.POST, name = "method")
            private final String method;
            @Param(method = HttpMethod.POST, name = "to")
            private final String to;
            @Param(method = HttpMethod.POST, name = "cc")
            private final String cc;
            @Param(method = HttpMethod.POST, name = "bcc")
            private final String bcc;
            @Param(method = HttpMethod.POST, name = "from")
            private final String from;
            @Param(method = HttpMethod.POST, name = "subject")
            private final String subject;
            @Param(method = HttpMethod.POST, name = "body_html")
            private final String bodyHtml;
            @Param(method = HttpMethod.POST, name = "body_text")
            private final String bodyText;
            @Param(method = HttpMethod.POST, name = "priority")
            private final int priority;
            @Param(method = HttpMethod.POST, name = "send_date")
            private final long sendDate;
            @Param(method = HttpMethod.POST, name = "id")
            private final String draft;
            @Param(method = HttpMethod.POST, name = "reply")
            private final String reply;
            @Param(method = HttpMethod.POST, name = "forward")
            private final String forward;
            @Param(method = HttpMethod.POST, name = "attaches")
            private final String attaches;
            @Param(method = HttpMethod.POST, name = "money")
            private final String money;
            @Param(method = HttpMethod.POST, name = "bundle")
            private final String bundle;

            Params(Context context, MailboxContext mailboxContext, TornadoSendParams params, RequestStrategy strategy, @Nullable String bundle) {
                super(new AccountInfo(MailboxContextUtil.getLogin(mailboxContext), CommonDataManager.getInstance(context)),
                        MailboxContextUtil.toFolderState(mailboxContext));
                method = strategy.getMethod();
                to = params.getTo();
                cc = params.getCc();
                bcc = params.getBcc();
                from = params.getFrom();
                subject = params.getSubject();
                bodyHtml = params.getBodyHtmlWithQuote() != null ? params.getBodyHtmlWithQuote() : params.getOriginalBodyHtml();
                bodyText = params.getBodyText();
                priority = params.getPriority().getValue();
                sendDate = strategy == RequestStrategy.SEND_LATER ? params.getSendDate() : 0;
                draft = params.getDraft();
                reply = params.getReply();
                forward = params.getForward();
                attaches = attachesJson(params.getAttachmentsEditor());
                money = moneyJson(params.getAttachmentsEditor());
                this.bundle = bundle;
            }

            private static String attachesJson(@Nullable AttachmentsEditor editor) {
                JSONArray array = new JSONArray();
                if (editor != null) {
                    for (MailAttacheEntry entry : editor.getActualAttachments()) {
                        array.put(entry.getFileId() != null ? entry.getFileId() : entry.getFullName());
                    }
                }
                return array.toString();
            }

            /** The transfers of the money form attached to the mail, by their transaction ids. */
            private static String moneyJson(@Nullable AttachmentsEditor editor) {
                JSONArray array = new JSONArray();
                if (editor != null) {
                    for (AttachMoney money : editor.getAttachMoneys2()) {
                        array.put(money.getTransactionId());
                    }
                }
                return array.toString();
            }
        }
    }
}
