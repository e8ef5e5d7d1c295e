package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.helpers.DTOHelper;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Sends one helper change (state, shown, closed, time) to the server, which answers with the
 * helper as it now stands.
 */
@UrlPath(pathSegments = {"api", "v1", "helpers", "update"})
public class SaveHelperOnServerCommand extends PostServerRequest<SaveHelperOnServerCommand.Params, DTOHelper> {

    public SaveHelperOnServerCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, DTOHelper>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected DTOHelper onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            return LoadHelpersFromServerCommand.parseHelper(new JSONObject(response.getText()).getJSONObject("body"));
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.POST, name = "id")
        private final int helperId;
        @Param(method = HttpMethod.POST, name = "state")
        private final Boolean state;
        @Param(method = HttpMethod.POST, name = "show")
        private final Boolean show;
        @Param(method = HttpMethod.POST, name = "close")
        private final Boolean close;

        public Params(MailboxContext mailboxContext, DataManager dataManager, HelperUpdateTransaction transaction) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.helperId = transaction.getHelperId();
            this.state = transaction.hasState() ? transaction.getState() : null;
            this.show = transaction.hasShow() ? transaction.getShow() : null;
            this.close = transaction.hasClose() ? transaction.getClose() : null;
        }
    }
}
