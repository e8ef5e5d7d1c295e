package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.MarkOperation;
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
 * Sends the read and flag marks changed locally on threads to the server.
 */
@UrlPath(pathSegments = {"api", "v1", "threads", "mark"})
public class MarkThreadCommand extends PostServerRequest<MarkThreadCommand.Params, EmptyResult> {

    public MarkThreadCommand(Context context, Params params, boolean usePostParams) {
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

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.POST, name = "marks")
        private final String marks;

        // Local _id of every thread whose marks are sent; not a request parameter, it tells the
        // sync which local marks to clear once the server accepted them.
        private final List<Integer> ids;

        Params(MailboxContext mailboxContext, DataManager dataManager, Map<MarkOperation, Map<Long, List<String>>> marks,
                List<Integer> ids) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.marks = MarkMessageCommand.toJson(marks);
            this.ids = Collections.unmodifiableList(new ArrayList<>(ids));
        }

        public Collection<Integer> getIds() {
            return ids;
        }

        public static class Builder {
            private final Map<MarkOperation, Map<Long, List<String>>> marks = new EnumMap<>(MarkOperation.class);
            private final List<Integer> ids = new ArrayList<>();

            public Builder add(MailThreadRepresentation thread) {
                if (thread.getGeneratedId() != null) {
                    ids.add(thread.getGeneratedId());
                }
                MarkMessageCommand.addMarks(marks, thread.getLocalChangesBitmask(), thread.isUnread(), thread.isFlagged(),
                        thread.getFolderId(), thread.getMailThreadId());
                return this;
            }

            public Params build(MailboxContext mailboxContext, DataManager dataManager) {
                return new Params(mailboxContext, dataManager, marks, ids);
            }
        }
    }
}
