package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;

import ru.pelraro.logic.cmd.MoveOperation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Moves messages into a folder on the server.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "move"})
public class TornadoMoveMessage extends PostServerRequest<TornadoMoveMessage.Params, EmptyResult> implements MoveOperation {

    public TornadoMoveMessage(Context context, Params params, boolean usePostParams) {
        super(context, params, null, usePostParams);
    }

    @Override
    public String[] getMessageIds() {
        return getParams().messageIds;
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

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.POST, name = "folder")
        private final long folderId;
        @Param(method = HttpMethod.POST, name = "ids")
        private final String ids;
        private final String[] messageIds;

        public Params(MailboxContext mailboxContext, DataManager dataManager, long folderId, String[] messageIds) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.folderId = folderId;
            this.messageIds = messageIds;
            JSONArray array = new JSONArray();
            for (String id : messageIds) {
                array.put(id);
            }
            this.ids = array.toString();
        }
    }
}
