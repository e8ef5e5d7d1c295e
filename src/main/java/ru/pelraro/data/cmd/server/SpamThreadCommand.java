package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Collection;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.network.UrlPath;

/**
 * Marks threads as spam on the server.
 */
@UrlPath(pathSegments = {"api", "v1", "threads", "spam"})
public class SpamThreadCommand extends ThreadPostServerRequest<SpamThreadCommand.Params> {

    public SpamThreadCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    public static class Params extends ThreadPostBaseParams {
        public Params(MailboxContext mailboxContext, DataManager dataManager, Collection<MailThreadRepresentation> representations) {
            super(mailboxContext, dataManager, representations);
        }
    }
}
