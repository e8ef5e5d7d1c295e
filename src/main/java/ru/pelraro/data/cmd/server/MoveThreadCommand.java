package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Collection;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Moves threads into another folder on the server.
 */
@UrlPath(pathSegments = {"api", "v1", "threads", "move"})
public class MoveThreadCommand extends ThreadPostServerRequest<MoveThreadCommand.Params> {

    public MoveThreadCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    public static class Params extends ThreadPostBaseParams {
        @Param(method = HttpMethod.POST, name = "folder")
        private final long destinationFolderId;

        public Params(MailboxContext mailboxContext, DataManager dataManager, long destinationFolderId,
                      Collection<MailThreadRepresentation> representations) {
            super(mailboxContext, dataManager, representations);
            this.destinationFolderId = destinationFolderId;
        }

        public long getDestinationFolderId() {
            return destinationFolderId;
        }
    }
}
