package ru.pelraro.data.cmd.server;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.logic.cmd.AttachmentManagementCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Redirects an existing message to new recipients; no attachments are uploaded.
 */
public class TornadoRedirectCommand extends CommandGroup implements AttachmentManagementCommand {

    public TornadoRedirectCommand(Context context, MailboxContext mailboxContext, TornadoSendParams params, boolean usePostParams) {
        AccountInfo accountInfo = new AccountInfo(MailboxContextUtil.getLogin(mailboxContext), CommonDataManager.getInstance(context));
        addCommand(new RedirectRequest(context, new RedirectRequest.Params(accountInfo, mailboxContext, params), usePostParams));
    }

    @Override
    public long getTotalSize() {
        return 0;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (command instanceof RedirectRequest) {
            setResult(result);
        }
        return result;
    }

    @UrlPath(pathSegments = {"api", "v1", "messages", "redirect"})
    static class RedirectRequest extends PostServerRequest<RedirectRequest.Params, EmptyResult> {

        RedirectRequest(Context context, Params params, boolean usePostParams) {
            super(context, params, null, usePostParams);
        }

        @Override
        protected MailAuthorizationApiType getAuthorizationApiType() {
            return MailAuthorizationApiType.TORNADO_MPOP;
        }

        @Override
        protected NetworkCommand<Params, EmptyResult>.NetworkCommandBaseDelegate getCustomDelegate() {
            return new TornadoDelegate();
        }

        @Override
        protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) {
            return new EmptyResult();
        }

        static class Params extends ServerCommandEmailParams {
            @Param(method = HttpMethod.POST, name = "to")
            private final String to;
            @Param(method = HttpMethod.POST, name = "id")
            private final String messageId;

            Params(AccountInfo accountInfo, MailboxContext mailboxContext, TornadoSendParams params) {
                super(accountInfo, MailboxContextUtil.toFolderState(mailboxContext));
                to = params.getTo();
                messageId = params.getRedirect();
            }
        }
    }
}
