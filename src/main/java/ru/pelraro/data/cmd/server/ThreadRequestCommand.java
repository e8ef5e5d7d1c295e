package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Loads a page of the messages of one thread.
 */
@UrlPath(pathSegments = {"api", "v1", "threads", "messages"})
public class ThreadRequestCommand extends ServerCommandBase<ThreadRequestCommand.Params, ThreadRequestCommand.Result> {

    public ThreadRequestCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, null, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, Result>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            JSONArray messagesJson = body.optJSONArray("messages");
            List<MailMessage> messages = new ArrayList<>();
            if (messagesJson != null) {
                for (int i = 0; i < messagesJson.length(); i++) {
                    MailMessage message = BatchSmartStatusCommand.parseMessage(messagesJson.getJSONObject(i), 0, getParams().getLogin());
                    message.setMailThreadId(getParams().threadId);
                    messages.add(message);
                }
            }
            Result result = new Result(messages, body.optLong("length", messages.size()));
            result.offset = getParams().offset;
            return result;
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.GET, name = "id")
        private final String threadId;
        @Param(method = HttpMethod.GET, name = "offset")
        private final int offset;
        @Param(method = HttpMethod.GET, name = "limit")
        private final int limit;
        private final RequestInitiator initiator;

        public Params(LoadMailsParams<String> loadParams, DataManager dataManager, int limit, RequestInitiator initiator) {
            super(MailboxContextUtil.createAccountInfoWithManager(loadParams.getMailboxContext(), dataManager),
                    MailboxContextUtil.toFolderState(loadParams.getMailboxContext()));
            this.threadId = loadParams.getContainerId();
            this.offset = loadParams.getOffset();
            this.limit = limit;
            this.initiator = initiator;
        }

        public RequestInitiator getInitiator() {
            return initiator;
        }
    }

    public static class Result implements RequestMailItemsResult<MailMessage, MailThread> {
        private final List<MailMessage> messages;
        private final long total;
        private int offset;

        public Result(List<MailMessage> messages, long total) {
            this.messages = messages;
            this.total = total;
        }

        @Override
        public Collection<MailMessage> getItems() {
            return messages;
        }

        @Override
        public Collection<MailThread> getExtraItems() {
            return Collections.emptyList();
        }

        @Override
        public boolean hasMore() {
            return total > offset + messages.size();
        }

        @Override
        public long getTotalCount() {
            return total;
        }
    }
}
